/*
 * Robolectric tests of the notice screen, run against the stub backend. Each test signs in as a
 * seeded user and opens screens through the NoticeTestSupport helpers, which also close them after
 * the test. It waits for the tab lists to load, then checks each row's red point, its texts, and
 * the intent a tap on the row starts. Server-side effects are read back through the inherited
 * server object, for example the status of a notice once it has been opened. One test posts a chat
 * message straight to the stub server over HTTP, then pulls the list to refresh it.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.NotifyActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketDetailActivity;
import com.bradevia.wandawenwen.ui.activity.StartActivity;
import com.bradevia.wandawenwen.ui.activity.SystemNotifyActivity;
import com.bradevia.wandawenwen.ui.activity.TransactionRecordActivity;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubserver.AccountApi;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends NoticeTestSupport {

    /**
     * Rows are addressed by child index, so only rows already laid out in the RecyclerView can be
     * read.
     */
    private static View point(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.notify_redpoint);
    }

    /**
     * Scans the notices the stub server stores for uid and returns the one with this id, or null
     * when uid has no notice with that id.
     */
    private static AccountApi.Notice notice(String uid, String id) {
        for (AccountApi.Notice n : server.accounts.user(uid).notices) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void noticesShowUnreadPointsAndOpenWhatTheyTellOf() throws Exception {
        signInAs("13101");
        NotifyActivity screen = open(NotifyActivity.class, null).get();
        // After the system tab is clicked, notifyList(screen, 2, 3) waits for the type-2 fragment
        // to lay out three rows plus the footer, so children 0 to 2 are notices.
        click(screen.findViewById(R.id.notify_system));
        RecyclerView list = notifyList(screen, 2, 3);
        assertEquals("平台将于本周六凌晨维护", ((TextView) list.getChildAt(0).findViewById(R.id.notify_content)).getText().toString());
        // The seeded data leaves the first two system notices unread and the third read.
        assertTrue(point(list, 0).isShown() && point(list, 1).isShown());
        assertFalse(point(list, 2).isShown());

        // Opening a notice hides its point locally at once. The server's status for notice 13403
        // is polled because its change to "1" may arrive after the click returns.
        list.getChildAt(0).performClick();
        SystemNotifyActivity system = follow(screen, SystemNotifyActivity.class);
        assertEquals("平台将于本周六凌晨维护", ((TextView) system.findViewById(R.id.tv_content)).getText().toString().trim());
        assertFalse(point(list, 0).isShown());
        waitUntil(() -> "1".equals(notice("13101", "13403").status));

        // The second notice leads to the transaction record rather than to a notice page.
        list.getChildAt(1).performClick();
        assertEquals(TransactionRecordActivity.class, waitForStarted(screen));

        // The packet tab is type 1 with one row. Its intent carries type 0 and the packet's rid.
        click(screen.findViewById(R.id.notify_packet));
        notifyList(screen, 1, 1).getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class, classOf(detail));
        assertEquals(0, detail.getIntExtra("type", -1));
        assertEquals("13301", detail.getStringExtra("rid"));
    }

    @Test
    public void theSystemTabExtraOpensTheSystemPage() throws Exception {
        signInAs("13101");
        // An "openid" extra of "2" selects pager item 1, the system tab, rather than the first
        // tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyActivity.class).putExtra("openid", "2");
        NotifyActivity screen = open(NotifyActivity.class, intent).get();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.v_viewpager)).getCurrentItem());
    }

    @Test
    public void unreadPacketNoticePointsTheMineTabAndItsNoticeTab() throws Exception {
        signInAs("13102");
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        MainActivity main = controller.get();
        click(main.findViewById(R.id.main_tab_mine));
        View notify = main.findViewById(R.id.rbv_notify);
        // The unread mark on the mine tab's notice entry is only awaited after a pause and resume
        // of the main screen.
        controller.pause().resume();
        waitUntil(() -> notify.findViewById(R.id.my_radiobutton_redicon).isShown());

        notify.performClick();
        NotifyActivity screen = follow(main, NotifyActivity.class);
        assertTrue(screen.findViewById(R.id.notify_packet).findViewById(R.id.red_point).isShown());
    }

    @Test
    public void consultRowCountsTheOtherSidesMessagesAndOpensTheChat() throws Exception {
        signInAs("13101");
        // The start screen has to reach MainActivity before the notice screen is opened here; the
        // consult tab is type 3 with one row, and its count point is hidden before any message.
        StartActivity start = open(StartActivity.class, null).get();
        assertEquals(MainActivity.class, waitForStarted(start));
        NotifyActivity screen = open(NotifyActivity.class, null).get();
        RecyclerView list = notifyList(screen, 3, 1);
        assertEquals("王老师", ((TextView) list.getChildAt(0).findViewById(R.id.notify_nicename)).getText().toString());
        assertFalse(point(list, 0).isShown());

        // One private text message is form-encoded in UTF-8, sent as user 1001 with that user's
        // rytoken to target 13101.
        String form = "token=" + URLEncoder.encode(server.accounts.user("1001").rytoken, "UTF-8")
                + "&targetId=13101&type=private&objectName=RC:TxtMsg&flag=3&content="
                + URLEncoder.encode("{\"content\":\"您好\"}", "UTF-8");
        // The message goes straight to the stub server on loopback at its default port, not
        // through the app.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/im/send").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals(200, http.getResponseCode());
        // Walks up the parents of the RecyclerView to the PullRecyclerView that wraps it, whose
        // onRefresh reloads the rows so the new count can show.
        View pull = list;
        while (!(pull instanceof PullRecyclerView)) {
            pull = (View) pull.getParent();
        }
        ((PullRecyclerView) pull).onRefresh();
        waitUntil(() -> point(list, 0).isShown());
        // The point is a TextView holding the unread count: one message from the other side gives
        // "1".
        assertEquals("1", ((TextView) point(list, 0)).getText().toString());

        // Tapping the consult row starts a chat through a "rong" scheme URI aimed at the other
        // side, 1001, and passes the consult order id as an extra.
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("1001", chat.getData().getQueryParameter("targetId"));
        assertEquals("13303", chat.getStringExtra("consultorderid"));
    }
}
