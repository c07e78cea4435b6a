/*
 * Plays, buys, shares and deletes audio items through PlayAudioActivity and AudioActivity, with
 * Robolectric's ShadowMediaPlayer fed media info per source. Robolectric's ShadowMediaPlayer needs
 * media info registered for a source before the player sets it. For that reason the static helpers
 * look an item up in the stub server's State, build the DataSource the player will request, and
 * register the info before the screen is built. Opening then waits until the screen shows a title
 * or finishes. Each test signs in first, and after each test the main screens opened through
 * ResourceTabTest are closed.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradevia.wandawenwen.myaudioplayer.AudioPlayer;
import com.bradevia.wandawenwen.ui.activity.AudioActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PlayAudioActivity;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.ui.view_items.TabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;
import stubserver.State;

/** Audio: details, free and paid playing, paying, sharing, one's own list (issue 8). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ResourceAudioTest extends AppTestSupport {

    @After
    public void closeMain() {
        ResourceTabTest.closeMainScreens();
    }
    private static final String PAID_AUDIO = "8313"; // 6.00, free_time 15, by 8102

    /**
     * A linear scan over State that returns null for an unknown id. source dereferences the
     * result, so only ids present in State may reach it.
     */
    static State.Resource resource(String id) {
        for (State.Resource r : server.state.resources) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Lets the player play the item's file: 180 seconds, ready at once. */
    static void playable(String id) {
        ShadowMediaPlayer.addMediaInfo(source(id), new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    static DataSource source(String id) {
        String stored = resource(id).url; // a published item's url is already whole
        return DataSource.toDataSource(stored.startsWith("http") ? stored : "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/" + stored);
    }

    /**
     * This overload takes custom media info, such as a file set to fail partway through.
     */
    static PlayAudioActivity open(String id, ShadowMediaPlayer.MediaInfo file) throws InterruptedException {
        ShadowMediaPlayer.addMediaInfo(source(id), file);
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class).putExtra("audioId", id));
    }

    static PlayAudioActivity open(Intent intent) throws InterruptedException {
        PlayAudioActivity play = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        // Finishing also ends the wait, so a screen that closes itself does not hang the test.
        waitUntil(() -> text(play, R.id.audio_title).length() > 0 || play.isFinishing());
        return play;
    }

    static PlayAudioActivity open(String id) throws InterruptedException {
        playable(id);
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class).putExtra("audioId", id));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * PullRecyclerView wraps the RecyclerView that actually holds the rows.
     */
    static RecyclerView list(android.app.Activity activity) {
        return ((PullRecyclerView) activity.findViewById(R.id.view_recyclerview)).getRecyclerView();
    }

    static String money(String uid) {
        return server.accounts.user(uid).money;
    }

    @Test
    public void audioRowShowsDetailsAndPlayingAFreeAudioRecordsIt() throws Exception {
        signInAs("8125");
        MainActivity main = ResourceTabTest.resourceTab();
        ((TabView) main.findViewById(R.id.v_tabview)).setSelectedPosition(3);
        RecyclerView audios = ResourceTabTest.page(main, 3);
        waitUntil(() -> audios.getChildCount() > 1);
        audios.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        State.Resource r = resource(intent.getStringExtra("audioId"));
        // The play count is read from State before playing, because playing raises both the label
        // and the count by one.
        int played = Integer.parseInt(r.playednum);
        playable(r.id);
        PlayAudioActivity play = open(intent);
        assertEquals("语音详情", text(play, R.id.tv_title_center));
        assertEquals(r.title, text(play, R.id.audio_title));
        assertEquals("免费", text(play, R.id.audio_freeorcharge));
        assertEquals("听过" + played, text(play, R.id.audio_played_num));

        play.findViewById(R.id.audio_control).performClick();
        AudioPlayer player = play.findViewById(R.id.audio_player);
        waitUntil(player::isPlaying);
        assertEquals("听过" + (played + 1), text(play, R.id.audio_played_num));
        assertTrue(r.players.contains("8125"));

        // startAction with 3 opens the listening history, which must now list the item.
        AudioActivity.startAction(play, 3);
        AudioActivity history = Robolectric.buildActivity(AudioActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        waitUntil(() -> ResourceTabTest.texts(list(history)).contains(r.title));
        assertEquals("音频观看记录", ((TextView) history.findViewById(R.id.tv_title_center)).getText().toString());
    }

    @Test
    public void paidAudioStopsAtItsFreeTimeAndShakesTheHint() throws Exception {
        signInAs("8126");
        PlayAudioActivity play = open(PAID_AUDIO);
        assertEquals("付费", text(play, R.id.audio_freeorcharge));
        // The hint is built from the item's free time of 15 seconds and its price of 6.00.
        assertEquals("可试听15秒，付费6.00元，可收听完整音频", text(play, R.id.tv_free_time));
        play.findViewById(R.id.audio_control).performClick();
        AudioPlayer player = play.findViewById(R.id.audio_player);
        waitUntil(player::isPlaying);
        // Advancing the clock 16 seconds passes the 15-second free time, so the player must pause
        // and the hint must get an animation.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        waitUntil(player::isPaused);
        View hint = play.findViewById(R.id.tv_free_time);
        assertFalse(shadowOf(hint).getAnimations().isEmpty());
    }

    @Test
    public void unreachableOrBrokenFileShowsItIsDamagedAndStaysStopped() throws Exception {
        signInAs("8126");
        // addException makes the player throw an IOException when it sets this source. The wait
        // ends once the status leaves STATUS_RELEASE, and the label then reads damaged.
        ShadowMediaPlayer.addException(source("8315"), new IOException("unreachable"));
        PlayAudioActivity unreachable = open(new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class).putExtra("audioId", "8315"));
        unreachable.findViewById(R.id.audio_control).performClick();
        AudioPlayer stopped = unreachable.findViewById(R.id.audio_player);
        waitUntil(() -> stopped.getCurrentStatus() != AudioPlayer.STATUS_RELEASE);
        assertEquals("文件损坏", text(unreachable, R.id.audio_playingtime));

        ShadowMediaPlayer.MediaInfo breaks = new ShadowMediaPlayer.MediaInfo(180000, 0);
        // The error fires 5000 ms into playback, so advancing 6 seconds and idling the main looper
        // delivers the error callback.
        breaks.scheduleErrorAtOffset(5000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        PlayAudioActivity play = open("8316", breaks);
        play.findViewById(R.id.audio_control).performClick();
        AudioPlayer player = play.findViewById(R.id.audio_player);
        waitUntil(player::isPlaying);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioPlayer.STATUS_ERROR, player.getCurrentStatus());
        assertEquals("文件损坏", text(play, R.id.audio_playingtime));
    }

    @Test
    public void draggingThePlayingBarSeeksToWhereTheFingerLifts() throws Exception {
        signInAs("8126");
        PlayAudioActivity play = open("8314");
        play.findViewById(R.id.audio_control).performClick();
        AudioPlayer player = play.findViewById(R.id.audio_player);
        waitUntil(player::isPlaying);
        SeekBar bar = play.findViewById(R.id.audio_seekbar);
        // The bar is measured and laid out at 1000 by 40 pixels, so touch x positions map onto
        // progress across the track, not counting the padding.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 40);
        float left = bar.getPaddingLeft(), width = 1000 - left - bar.getPaddingRight();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Events land at 10%, 30%, 50% and 50% of the track. Lifting at 50% of 180000 ms should
        // give 90000, within a tolerance of 1000.
        float[] at = {0.1f, 0.3f, 0.5f, 0.5f};
        for (int i = 0; i < actions.length; i++) {
            // Each event is 50 ms after the previous one, and y 20 is the bar's vertical middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], left + width * at[i], 20, 0));
        }
        assertEquals(90000, bar.getProgress(), 1000);
        assertTrue(player.isPlaying());
    }

    /**
     * Tapping the hint opens the PayDialog, which is found by its "paydialog" tag. The wait holds
     * until the dialog's view exists too, because typing needs it.
     */
    private static PayDialog payDialog(PlayAudioActivity play) throws InterruptedException {
        play.findViewById(R.id.tv_free_time).performClick();
        PayDialog[] dialog = new PayDialog[1];
        waitUntil(() -> (dialog[0] = (PayDialog) play.getSupportFragmentManager().findFragmentByTag("paydialog")) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    private static void type(PayDialog dialog, String password) {
        ((PasswordInputView) dialog.getView().findViewById(R.id.df_paypassword_inputview)).getEditText().setText(password);
    }

    @Test
    public void payingWithThePayPasswordUnlocksTheAudio() throws Exception {
        signInAs("8121");
        // Both balances are read before paying. BigDecimal.equals also compares scale, so the
        // strings must keep two decimals; for example 50.00 minus 6.00 gives 44.00.
        BigDecimal buyer = new BigDecimal(money("8121")), publisher = new BigDecimal(money("8102"));
        PlayAudioActivity play = open(PAID_AUDIO);
        type(payDialog(play), "123456");
        waitUntil(() -> "已购买".equals(text(play, R.id.tv_free_time)));
        waitUntil(((AudioPlayer) play.findViewById(R.id.audio_player))::isPlaying);
        assertEquals(buyer.subtract(new BigDecimal("6.00")), new BigDecimal(money("8121")));
        assertEquals(publisher.add(new BigDecimal("6.00")), new BigDecimal(money("8102")));
        assertTrue(resource(PAID_AUDIO).buyers.contains("8121"));
        // The publisher's purchase notice arrives asynchronously, so it is polled.
        waitUntil(() -> server.accounts.user("8102").notices.stream().anyMatch(n -> n.title.equals("小买购买了您的《睡眠调理讲座》")));
    }

    @Test
    public void wrongPasswordAndShortBalanceLeaveTheAudioUnpaid() throws Exception {
        signInAs("8123");
        PlayAudioActivity play = open(PAID_AUDIO);
        PayDialog dialog = payDialog(play);
        type(dialog, "654321");
        TextView title = dialog.getView().findViewById(R.id.df_paypassword_title);
        // A wrong password changes the dialog title and shows 2 attempts left, and the balance
        // stays at 50.00.
        waitUntil(() -> "密码错误，请重新输入！".equals(title.getText().toString()));
        assertEquals("还有2次输入机会！", ((TextView) dialog.getView().findViewById(R.id.df_paypassword_alert)).getText().toString());
        assertEquals("50.00", money("8123"));

        signInAs("8122");
        PlayAudioActivity poor = open(PAID_AUDIO);
        type(payDialog(poor), "123456");
        // With a balance of 1.00 against a price of 6.00, the insufficient-balance center dialog
        // shows, and the user is not added as a buyer.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_title) != null
                && "账户余额不足".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_title)).getText().toString()));
        assertEquals("1.00", money("8122"));
        assertFalse(resource(PAID_AUDIO).buyers.contains("8122"));
        assertFalse("已购买".equals(text(poor, R.id.tv_free_time)));
    }

    @Test
    public void unknownAudioToastsThatItWasDeleted() throws Exception {
        signInAs("8126");
        // Id 8999 is not in State, so the screen is built directly rather than through open, whose
        // source lookup needs a known id.
        Robolectric.buildActivity(PlayAudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayAudioActivity.class).putExtra("audioId", "8999")).setup();
        waitForToast("该语音被发布者删除了");
    }

    @Test
    public void shareToAFriendSaysWeChatIsMissing() throws Exception {
        signInAs("8126");
        PlayAudioActivity play = open(PAID_AUDIO);
        play.findViewById(R.id.iv_title_rightImage).performClick();
        ViewGroup share = play.findViewById(R.id.v_share_item);
        // Idling the main looper runs the posted work that shows the share panel before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        ViewGroup targets = (ViewGroup) share.getChildAt(0);
        assertEquals("发送给朋友", ((TextView) targets.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        targets.getChildAt(0).performClick();
        // The test device has no WeChat client, so the first share target only shows a toast.
        waitForToast("未安装微信客户端");
    }

    @Test
    public void publisherDeletesOneOfHisFreeAudios() throws Exception {
        signInAs("8104");
        MainActivity main = ResourceTabTest.resourceTab();
        // startAction with 1 opens the signed-in publisher's own list.
        AudioActivity.startAction(main, 1);
        AudioActivity mine = Robolectric.buildActivity(AudioActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list(mine);
        waitUntil(() -> ResourceTabTest.texts(rows).containsAll(List.of("时间管理入门", "读书方法分享")));
        View second = rows.getChildAt(1);
        assertEquals("读书方法分享", ((TextView) second.findViewById(R.id.audio_title)).getText().toString());
        second.findViewById(R.id.audio_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除？", ((TextView) dialog.findViewById(R.id.center_dialog_title)).getText().toString());
        // btn1 of the confirm dialog carries out the delete. After the toast the looper is idled
        // so that the list redraws before its rows are checked.
        dialog.findViewById(R.id.center_dialog_btn1).performClick();
        waitUntil(() -> ShadowToast.showedToast("删除成功"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ResourceTabTest.texts(rows).contains("读书方法分享"));
        assertTrue(ResourceTabTest.texts(rows).contains("时间管理入门"));
        // The stub server's query must also return only the title that is left.
        assertEquals(List.of("时间管理入门"), ResourceTabTest.titles("8604", "1", false));
    }
}
