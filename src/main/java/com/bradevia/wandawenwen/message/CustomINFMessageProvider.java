/*
 * Reuses the chat library's info-notification rendering for CustomInfomationNotificationMessage,
 * shown centered without portrait, progress or warning, and without the sender name in summaries.
 */
package com.bradevia.wandawenwen.message;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;

@ProviderTag(messageContent = CustomInfomationNotificationMessage.class,
        centerInHorizontal = true,
        showPortrait = false,
        showProgress = false,
        showWarning = false,
        showSummaryWithName = false)
public class CustomINFMessageProvider extends InfoNotificationMsgItemProvider {

}
