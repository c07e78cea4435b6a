/*
 * Exercises red packets: sending them from the packet menu, grabbing shares, the received and sent
 * records, and the form that opens from chat. Small helpers read the stub server's State directly.
 * latestPacket picks a sender's last packet, sum adds decimal strings exactly, and fill types the
 * amount and count and then submits. The tests mix screen driving through inherited helpers such
 * as open, follow, enterPayPass and dialogView with direct Request calls that skip the screens.
 * They then assert both the visible text and the server-side balances, packet parts and notices.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.ConversationActivity;
import com.bradevia.wandawenwen.ui.activity.MyWalletActivity;
import com.bradevia.wandawenwen.ui.activity.NotifyActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.ROSendRedPacketsActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketDetailActivity;
import com.bradevia.wandawenwen.ui.activity.SendRedPacketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.fragment.ConversationFragment;

import java.math.BigDecimal;

import stubserver.AccountApi;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends NoticeTestSupport {

    /**
     * Every packet is scanned and the match is overwritten each time, so the result is the last
     * packet in list order with this mid, or null if there is none.
     */
    private static State.Packet latestPacket(String mid) {
        State.Packet last = null;
        for (State.Packet p : server.state.packets) {
            last = p.mid.equals(mid) ? p : last;
        }
        return last;
    }

    /**
     * BigDecimal keeps the sum exact, so "3.33", "3.33" and "3.34" add up to exactly 10.00. An
     * empty iterable gives ZERO.
     */
    private static BigDecimal sum(Iterable<String> amounts) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String a : amounts) {
            sum = sum.add(new BigDecimal(a));
        }
        return sum;
    }

    /**
     * Each call overwrites both fields before it submits, so every attempt in a test stands on its
     * own values only.
     */
    private static void fill(SendRedPacketActivity screen, String money, String num) {
        ((EditText) screen.findViewById(R.id.v_money)).setText(money);
        ((EditText) screen.findViewById(R.id.v_num)).setText(num);
        click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void expertSendsAPacketSplitAmongFollowers() throws Exception {
        // For this user the send item opens a dialog rather than the form. The dialog's texts are
        // matched as texts joins them, with "|" after each one.
        signInAs("13104");
        RedPacketActivity menu = open(RedPacketActivity.class, null).get();
        menu.findViewById(R.id.redpacket_send).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(texts(open.getWindow().getDecorView()).contains("未开通值者|成为值者才可以发红包|"));

        signInAs("13100");
        menu = open(RedPacketActivity.class, null).get();
        menu.findViewById(R.id.redpacket_send).performClick();
        SendRedPacketActivity screen = follow(menu, SendRedPacketActivity.class);
        TextView notEnough = screen.findViewById(R.id.tv_not_enough_money);
        // A count of 0 is rejected inline on the not-enough label, not with a toast.
        fill(screen, "10", "0");
        assertEquals("红包数量必须大于1", notEnough.getText().toString());
        assertTrue(notEnough.isShown());
        fill(screen, "0.5", "3");
        waitForToast("红包金额必须大于1元");
        // 1.5 yuan over 151 packets, about 0.0099 each, brings up the low-amount hint.
        fill(screen, "1.5", "151");
        assertTrue(screen.findViewById(R.id.tv_money_low).isShown());
        // 200 passes the form checks, so the refusal for a short balance comes only after the pay
        // password is entered.
        fill(screen, "200", "3");
        enterPayPass(screen, "123456");
        waitForToast("余额不足，请先充值");
        fill(screen, "10", "3");
        enterPayPass(screen, "123456");
        waitForToast("红包发送成功");
        assertTrue(screen.isFinishing());

        AccountApi.User expert = server.accounts.user("13100");
        State.Packet packet = latestPacket("13600");
        // The balance must reflect only the successful 10.00 packet, so the earlier attempts that
        // were refused charged nothing.
        assertEquals("90.00", expert.money);
        assertEquals(3, packet.parts.size());
        // compareTo ignores scale, whereas BigDecimal.equals would treat "10.00" and "10.0" as
        // different.
        assertEquals(0, new BigDecimal("10.00").compareTo(sum(packet.parts)));
        // The expert's newest transaction must be the type "2" expense of 10.00.
        AccountApi.Txn expense = expert.transactions.get(expert.transactions.size() - 1);
        assertEquals("2", expense.type);
        assertEquals("10.00", expense.money);
        for (String follower : new String[]{"13104", "13105"}) {
            // The lambda captures the loop variable; each pass of the enhanced for loop has its
            // own effectively final copy.
            waitUntil(() -> {
                AccountApi.User u = server.accounts.user(follower);
                return !u.notices.isEmpty() && packet.id.equals(u.notices.get(u.notices.size() - 1).jump_id);
            });
            assertEquals("7", server.accounts.user(follower).notices.get(0).type);
        }

        // A second packet is refused while the previous one still has unclaimed parts, and the
        // balance stays the same.
        menu.findViewById(R.id.redpacket_send).performClick();
        screen = follow(menu, SendRedPacketActivity.class);
        fill(screen, "5", "1");
        enterPayPass(screen, "123456");
        waitForToast("您发的红包还没领完");
        assertEquals("90.00", expert.money);
    }

    @Test
    public void followersGrabEveryPartAndSeeTheirShare() throws Exception {
        signInAs("13110");
        // requestSendRedPacket returns an array whose element 1 is the packet id. That id is
        // pushed to the followers and later used for the direct grabs.
        String rid = new Request().requestSendRedPacket("13610", "10.0", "3", "123456")[1];
        new Request().requestPushSendPacket(rid);
        waitUntil(() -> !server.accounts.user("13111").notices.isEmpty());

        signInAs("13111");
        PersonActivity page = open(PersonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("mid", "13610")).get();
        waitUntil(() -> "林老师".equals(((TextView) page.findViewById(R.id.tv_nicename)).getText().toString()));
        page.findViewById(R.id.iv_redpacket).performClick();
        // dialogView finds a dialog fragment by its tag. Submitting in "redpacketfragment" grabs a
        // share, and the result then shows in "redpacketmoney".
        dialogView(page, "redpacketfragment").findViewById(R.id.btn_submit).performClick();
        View money = dialogView(page, "redpacketmoney");
        State.Packet packet = latestPacket("13610");
        // The stub server's first grab record gives the share. The screen must show it with 元, and
        // the grabber's whole balance must equal it.
        String share = packet.grabs.get(0).money;
        assertEquals(share + "元", ((TextView) money.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(share, server.accounts.user("13111").money);

        NotifyActivity notices = open(NotifyActivity.class, null).get();
        click(notices.findViewById(R.id.notify_packet));
        notifyList(notices, 1, 1).getChildAt(0).performClick();
        RedPacketDetailActivity detail = follow(notices, RedPacketDetailActivity.class);
        waitUntil(() -> texts(detail).contains("林老师的红包|"));
        String shown = texts(detail);
        // The remaining amount is the sum of the parts still unclaimed, so parts of 3.00 and 4.00
        // would read "剩余7.00元". toPlainString keeps the number out of exponent form.
        assertTrue(shown, shown.contains("领取1/3,剩余" + sum(packet.parts).toPlainString() + "元|"));
        assertTrue(shown, shown.contains("|" + share + "|") && shown.contains("小何|") && shown.contains(share + "元|"));

        // The other two grabs go through Request directly, and element 0 must be "1" for each one.
        assertEquals("1", new Request().requestGetRedPacket("13112", rid)[0]);
        assertEquals("1", new Request().requestGetRedPacket("13113", rid)[0]);
        // Once every part is taken, the three grabbers' balances must add up to exactly 10.00, so
        // no cents are lost in the split.
        assertTrue(packet.parts.isEmpty());
        BigDecimal grabbed = BigDecimal.ZERO;
        for (String uid : new String[]{"13111", "13112", "13113"}) {
            grabbed = grabbed.add(new BigDecimal(server.accounts.user(uid).money));
        }
        assertEquals("10.00", grabbed.toPlainString());
    }

    @Test
    public void recordsSumWhatWasReceivedAndSent() throws Exception {
        signInAs("13101");
        RedPacketActivity menu = open(RedPacketActivity.class, null).get();
        menu.findViewById(R.id.redpacket_getrecord).performClick();
        RedPacketDetailActivity received = follow(menu, RedPacketDetailActivity.class);
        // The received record for this user must total 11.00 over 2 packets, and its account link
        // must start the wallet screen.
        waitUntil(() -> texts(received).contains("我共收到|11.00|2个|"));
        received.findViewById(R.id.tv_goto_account).performClick();
        assertEquals(MyWalletActivity.class, waitForStarted(received));

        signInAs("13120");
        RedPacketActivity expertMenu = open(RedPacketActivity.class, null).get();
        expertMenu.findViewById(R.id.redpacket_sendrecord).performClick();
        RedPacketDetailActivity sent = follow(expertMenu, RedPacketDetailActivity.class);
        waitUntil(() -> texts(sent).contains("我共发出|5.00|1个|"));
    }

    @Test
    public void chatPluginOpensTheInChatPacketForm() throws Exception {
        signInAs("13104");
        // The conversation is opened from a rong URI whose targetId names the chat partner. The
        // form later receives that id as its userid extra.
        Uri uri = Uri.parse("rong://com.bradevia.wandawenwen/conversation/private?targetId=13100&title=陈老师");
        ConversationActivity chat = open(ConversationActivity.class, new Intent(Intent.ACTION_VIEW, uri)).get();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The extension's first child opens the plugin menu as an AlertDialog, and the packet item
        // is clicked by the index of its label.
        fragment.getRongExtension().getChildAt(0).performClick();
        AlertDialog plugins = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(plugins).clickOnItem(java.util.Arrays.asList(shadowOf(plugins).getItems()).indexOf("发红包"));
        // The form is started for a result, so the chat screen receives its outcome.
        Intent form = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ROSendRedPacketsActivity.class, classOf(form));
        assertEquals("13100", form.getStringExtra("userid"));

        ROSendRedPacketsActivity screen = open(ROSendRedPacketsActivity.class, form).get();
        EditText amount = screen.findViewById(R.id.sendredpackets_ed_amount);
        View send = screen.findViewById(R.id.sendredpackets_send);
        // An amount above the balance repeats the typed amount in the shortfall message and
        // disables sending.
        amount.setText("12.5");
        assertEquals("当前余额不足12.5元，点我前去充值？",
                ((TextView) screen.findViewById(R.id.sendredpackets_not_enough_content)).getText().toString());
        assertFalse(send.isEnabled());
        // The amount is shown with two decimals, so 5 reads "¥ 5.00", and sending is enabled
        // again.
        amount.setText("5");
        assertEquals("¥ 5.00", ((TextView) screen.findViewById(R.id.sendredpackets_tv_amount)).getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(screen.isFinishing());
    }
}
