// Stand-in for the RongCloud IM kit: draws a notice message as a small grey line, its text the "message" field of the encoded body.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Accepts any MessageContent and shows the "message" field of its encoded JSON, or "" when
 * unparseable; RongCloud's provider is typed to InformationNotificationMessage and reads its
 * getMessage().
 */
public class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setTextSize(12);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFC8C8C8);
        view.setPadding(16, 4, 16, 4);
        return view;
    }

    @Override
    public void bindView(View view, int position, MessageContent content, UIMessage message) {
        ((TextView) view).setText(text(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return new SpannableString(text(content));
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }

    private static String text(MessageContent content) {
        try {
            return new JSONObject(new String(content.encode(), StandardCharsets.UTF_8)).optString("message");
        } catch (JSONException e) {
            return "";
        }
    }
}
