/*
 * Tests where StartActivity sends the app: to login when signed out or when a saved login names an
 * unknown uid, to MainActivity when the saved user loads, and to the system app-details settings
 * after storage permissions are denied for good. Each test asserts the class that waitForStarted
 * reports for the started screen.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Button;

import com.bradevia.wandawenwen.ui.activity.LoginActicity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.StartActivity;

import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test starts from the state the support class prepares, with only what the test itself sets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestSupport {

    @Test
    public void signedOutOpensLogin() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LoginActicity.class, waitForStarted(start));
    }

    @Test
    public void savedLoginOpensMainWhenUserLoads() throws Exception {
        signInAs("1001");
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(MainActivity.class, waitForStarted(start));
    }

    @Test
    public void savedLoginOfUnknownUserOpensLogin() throws Exception {
        // The saved login is written directly with this uid instead of through signInAs.
        UserInfoUtil.saveUid("424242");
        UserInfoUtil.saveIsLogin(true);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LoginActicity.class, waitForStarted(start));
    }

    @Test
    public void storageDeniedForGoodLeadsToSettings() throws Exception {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // The callback is invoked by hand, with request code 2 and both permissions denied.
        start.onRequestPermissionsResult(2, perms,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button open = dialog.findViewById(R.id.center_dialog_btn1);
        assertEquals("前去开启", open.getText().toString());
        open.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
        // Opening the settings must also finish the start screen.
        assertTrue(start.isFinishing());
    }
}
