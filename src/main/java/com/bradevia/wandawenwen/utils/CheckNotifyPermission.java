/*
 * Sends the user to this app's own details page in the system settings, addressed by a package:
 * URI built from the activity's package name.
 */
package com.bradevia.wandawenwen.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class CheckNotifyPermission {
    /** Opens this app's page in the system settings. */
    public static void toSettingPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
