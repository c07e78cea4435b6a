/*
 * Robolectric tests of SettingActivity, AboutUsActivity and ContactUsActivity with user 14101
 * signed in. They drive the screens with clicks and check several results: the toasts, the push
 * alias kept in the "jpush" SharedPreferences, and how the push switch draws on a ShadowCanvas.
 * They also check the activities recorded as started, and the permission request that must come
 * before a phone call.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import com.bradevia.wandawenwen.ui.activity.AboutUsActivity;
import com.bradevia.wandawenwen.ui.activity.ContactUsActivity;
import com.bradevia.wandawenwen.ui.activity.LoginActicity;
import com.bradevia.wandawenwen.ui.activity.PlayVideoActivity;
import com.bradevia.wandawenwen.ui.activity.SettingActivity;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and the about and contact pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestSupport {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pushCacheUpdateAndLogout() throws Exception {
        signInAs("14101");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences jpush = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0);
        click(settings.findViewById(R.id.v_push_view));
        assertEquals("已禁止接受推送", ShadowToast.getTextOfLatestToast());
        // Turning push off stores an empty alias rather than removing the key; turning it back on
        // stores the uid.
        assertEquals("", jpush.getString("alias", null));
        assertFalse(MineTest.switchedOn(settings.findViewById(R.id.v_push_view)));
        click(settings.findViewById(R.id.v_push_view));
        assertEquals("已允许接收推送", ShadowToast.getTextOfLatestToast());
        assertEquals("14101", jpush.getString("alias", null));
        assertTrue(MineTest.switchedOn(settings.findViewById(R.id.v_push_view)));

        click(settings.findViewById(R.id.setting_clearcache));
        waitForToast("清除缓存成功");
        TextView update = settings.findViewById(R.id.setting_check_new_version);
        // The label is compared exactly, including its run of spaces.
        assertEquals("检查更新      当前版本 V1.0", text(update));
        click(update);
        waitForToast("已经是最新版本");

        click(settings.findViewById(R.id.setting_exit));
        // Logging out must start the login screen and clear the login flag.
        assertEquals(LoginActicity.class, classOf(shadowOf(settings).getNextStartedActivity()));
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void pushSwitchSetOnAtOpeningShowsItsKnobOnTheRight() throws Exception {
        signInAs("14101");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        View push = settings.findViewById(R.id.v_push_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(push.getWidth(), push.getHeight(), Bitmap.Config.ARGB_8888));
        push.draw(canvas);
        // A knob centre right of the middle means the switch is drawn as on when the screen opens.
        assertTrue(shadowOf(canvas).getDrawnCircle(0).centerX > push.getWidth() / 2f);
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
    }

    @Test
    public void aboutUsShowsTheTextAndPlaysTheVideo() throws Exception {
        signInAs("14101");
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        TextView content = about.findViewById(R.id.aboutus_content);
        // trim() lets surrounding whitespace in the loaded text pass.
        waitUntil(() -> text(content).trim().equals("这里是专家与求助者交流的社区。"));
        click(about.findViewById(R.id.iv_introduce_video));
        assertEquals(PlayVideoActivity.class, waitForStarted(about));
    }

    @Test
    public void contactUsCallsOnceAllowedAndWantsQq() throws Exception {
        signInAs("14101");
        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        TextView qq = contact.findViewById(R.id.contactus_qqnum);
        waitUntil(() -> text(qq).equals("客服QQ：800014001"));
        assertEquals("服务投诉电话：4000141400", text(contact.findViewById(R.id.contactus_telnum)));

        click(contact.findViewById(R.id.aboutus_qq));
        assertEquals("未检测到您手机中的QQ聊天软件", ShadowToast.getTextOfLatestToast());
        click(contact.findViewById(R.id.aboutus_phone));
        // Without the CALL_PHONE permission, the phone click starts no call and records a
        // permission request instead.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(contact).getNextStartedActivity().getAction());
        String[] call = {Manifest.permission.CALL_PHONE};
        assertTrue(Arrays.equals(call, shadowOf(contact).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        // Robolectric does not answer the request itself, so the permission is granted and the
        // result is delivered by hand, with the request code that was recorded.
        contact.onRequestPermissionsResult(shadowOf(contact).getLastRequestedPermission().requestCode, call,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000141400", dial.getDataString());
    }
}
