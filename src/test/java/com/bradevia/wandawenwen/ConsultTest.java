/*
 * Drives the consult and fans-group screens under Robolectric against the local backend server,
 * switching between users mid-test. Each switch is done by connect, which signs in and connects
 * the IM client, or by signInAs when only the backend matters. Screens are opened through open and
 * closed in closeScreens, and every wait spins the main looper through waitUntil, which gives up
 * after ten seconds. Assertions read texts found by walking view trees, and balances and ratings
 * from the server's account and expert state.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradevia.wandawenwen.adapter.holder.ConsultHolder;
import com.bradevia.wandawenwen.bean.Consult;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.myinterface.MyCallback;
import com.bradevia.wandawenwen.sever.RongCloudConnect;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.ConsultHistoryActivity;
import com.bradevia.wandawenwen.ui.activity.ConversationActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.MyGroupActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.fragment.ConversationFragmentEX;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.HintUnOpenGroupDialog;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.utils.JsonMananger;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stubserver.BackendServer;

/** Paid consults (ask, chat, end and rate, history) and fans groups, each side signed in on the IM client in turn. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends AppTestSupport {

    /**
     * The asker's closing text. When it arrives from the other side, the expert's chat shows the
     * end toast and hides its input.
     */
    private static final String END_TEXT = "我已经结束了本次的会话内容，很感谢您的解答。";

    /** What the app posts on its bus while a test listens. */
    public static class Events {
        /**
         * Copy-on-write because subscribers run on the posting thread, so events posted off the
         * main thread are added while posted() iterates on the test thread.
         */
        final List<MessageEvent> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            seen.add(event);
        }

        /**
         * Matches both the code and the data with equals, so posted(28711, 3) needs boxed Integer
         * 3; a Long 3 would not match.
         */
        boolean posted(int code, Object data) {
            for (MessageEvent e : seen) {
                if (e.getMessage_int() == code && data.equals(e.getData())) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen, to be closed after the test so that it takes no later test's events. */
    private static <T extends Activity> T open(ActivityController<T> screen) {
        opened.add(screen);
        // setup() takes the screen through create, start and resume, so it is visible and
        // subscribed before the caller touches it.
        return screen.setup().get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Lifecycle order matters: destroy lets each screen unregister from the bus and drop
            // listeners, so it reacts to no later test's traffic.
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first: a view's own text comes before its children's. The instanceof check in the
        // loop condition ends the loop at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The list row (a RecyclerView's item) that shows this text, or null. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matching TextView until the parent is the RecyclerView, yielding the
        // whole item view. The result is null if no TextView shows the text.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        // Exact, whole-text match; the first hit in pre-order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs in and connects the IM client as this user, as goToMain does. */
    private static void connect(String uid) throws Exception {
        // The IM token is read back from what signInAs saved, so the sign-in must come first.
        signInAs(uid);
        boolean[] connected = {false};
        RongCloudConnect.connect(RuntimeEnvironment.getApplication(), UserInfoUtil.getRotoken(), new MyCallback<String, RongIMClient.ErrorCode>() {
            @Override
            public void onSuccessed(String userId) {
                // The flag is set only when the reported user matches uid. A failure, or a
                // connection as someone else, leaves it false until waitUntil times out.
                connected[0] = uid.equals(userId);
            }

            @Override
            public void onFailed(RongIMClient.ErrorCode e) {
            }
        });
        waitUntil(() -> connected[0]);
    }

    /** A live text from another user, sent straight to the IM service with their token. */
    private static void imSend(String fromUid, String type, String targetId, String text) throws Exception {
        // Only the JSON content is URL-encoded, and the text is placed in it unescaped, so the
        // text must hold no quotes or backslashes. The type is "private" or "group", as the tests
        // use it.
        String body = "token=" + server.accounts.user(fromUid).rytoken + "&type=" + type + "&targetId=" + targetId
                + "&objectName=RC:TxtMsg&flag=3&content=" + URLEncoder.encode("{\"content\":\"" + text + "\"}", "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/im/send").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The send must be accepted before the test goes on to wait for the message on the
        // receiving side.
        assertEquals(200, conn.getResponseCode());
    }

    private static PersonActivity profile(String mid, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("mid", mid);
        PersonActivity page = open(Robolectric.buildActivity(PersonActivity.class, intent));
        // The nickname view fills only once the profile has loaded from the server. For example,
        // profile("12602", "刘律师") returns after that name appears.
        waitUntil(() -> name.equals(text(page.getWindow().getDecorView(), R.id.tv_nicename)));
        return page;
    }

    /** The center dialog now shown, once its content reads so. */
    private static CenterDialog centerDialog(String content) throws Exception {
        // Uses contains, not equals, because the dialog content can carry more than the given
        // fragment.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.center_dialog_content).contains(content));
        return (CenterDialog) ShadowDialog.getLatestDialog();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws Exception {
        // Waits for both the fragment's addition under its tag and its view, since callers look up
        // children of getView() at once.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The conversation screen that the app has just asked to open. */
    private static ConversationActivity nextChat() throws Exception {
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes the intent it returns. Started screens without
        // a rong data scheme are therefore dropped on the way to the conversation intent.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getData() != null && "rong".equals(next[0].getData().getScheme()));
        return open(Robolectric.buildActivity(ConversationActivity.class, next[0]));
    }

    /** The expert's side of a consult, opened as the consult list opens it. */
    private static ConversationActivity openConsultAsExpert(String askerUid, String name, String orderId) throws Exception {
        Bundle bundle = new Bundle();
        // The same extras the consult list passes. The complete button is hidden on this side, and
        // orderId may be null, as the first test passes.
        bundle.putBoolean("booleanshowbuttoncomplete", false);
        bundle.putString("consultorderid", orderId);
        bundle.putString("consulttargetuid", askerUid);
        // startConversation emits the rong-scheme intent that nextChat then picks up and opens.
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, askerUid, name, bundle);
        return nextChat();
    }

    private static ConversationFragmentEX fragment(ConversationActivity chat) {
        return (ConversationFragmentEX) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
    }

    private static List<String> chatTexts(ConversationActivity chat) {
        // Assumes the message list is the first child of the fragment's view. getView with a null
        // convertView builds fresh rows, so off-screen messages are read too.
        ListView list = (ListView) ((ViewGroup) fragment(chat).getView()).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private static boolean inputShown(ConversationActivity chat) {
        // The tests use this to tell an open consult (input shown) from an ended or read-only one.
        return fragment(chat).getRongExtension().getVisibility() == View.VISIBLE;
    }

    @Test
    public void askerPaysAndOpensAConsultThatTheExpertSees() throws Exception {
        connect("12103");
        PersonActivity page = profile("12602", "刘律师");
        click(page.findViewById(R.id.LL_consult_me));
        // 12103 has no open consult with this expert, so tapping the profile asks for payment.
        click(centerDialog("发起咨询需支付30.00元").findViewById(R.id.center_dialog_btn1));
        PasswordInputView password = dialog(page, "paydialog").getView().findViewById(R.id.df_paypassword_inputview);
        // Setting the six-digit text is the only step before the chat opens, so a full password
        // submits the payment.
        password.getEditText().setText("123456");
        ConversationActivity chat = nextChat();
        assertEquals("刘律师", text(chat.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.conversation_complete).getVisibility());
        // 70.00 left for the asker and 30.00 on the expert's account: the 30.00 price moved
        // between the two.
        assertEquals("70.00", server.accounts.user("12103").money);
        assertEquals("30.00", server.accounts.user("12102").money);
        waitUntil(() -> inputShown(chat));
        // The consult notice is not shown to the asker, but it does appear on the expert's side
        // below.
        assertFalse(chatTexts(chat).contains("赵先生向您发起了咨询"));

        connect("12102");
        ConversationActivity expertChat = openConsultAsExpert("12103", "赵先生", null);
        waitUntil(() -> chatTexts(expertChat).contains("赵先生向您发起了咨询"));
        // The expert 12102 opening profile 12602 gets the self-consult toast, so that profile is
        // 12102's own.
        click(profile("12602", "刘律师").findViewById(R.id.LL_consult_me));
        waitForToast("不能咨询自己");

        signInAs("12106");
        // signInAs without connect is enough here: the balance check needs only the backend.
        click(profile("12602", "刘律师").findViewById(R.id.LL_consult_me));
        CenterDialog dialog = centerDialog("发起咨询需支付30.00元");
        click(dialog.findViewById(R.id.center_dialog_btn1));
        // The dialog's content is replaced in place with the shortfall prompt, which reads 30.0
        // rather than 30.00. The 5.00 balance stays untouched.
        assertEquals("账户余额不足30.0元，请先前去充值", text(dialog.getWindow().getDecorView(), R.id.center_dialog_content));
        assertEquals("5.00", server.accounts.user("12106").money);
    }

    @Test
    public void askersTextReachesTheExpert() throws Exception {
        connect("12107");
        // 12107 already has an unfinished consult with this expert, so the confirm dialog
        // re-enters it instead of charging.
        click(profile("12608", "林医生").findViewById(R.id.LL_consult_me));
        click(centerDialog("咨询未完成，点击确定进入").findViewById(R.id.center_dialog_btn1));
        ConversationActivity chat = nextChat();
        ViewGroup input = fragment(chat).getRongExtension();
        ((EditText) input.getChildAt(1)).setText("最近总是失眠怎么办");
        click(input.getChildAt(2));
        waitUntil(() -> chatTexts(chat).contains("最近总是失眠怎么办"));

        connect("12108");
        Events events = new Events();
        // Registered before MainActivity opens so that the posting is not missed. The finally
        // block unregisters even when the wait times out.
        EventBus.getDefault().register(events);
        try {
            open(Robolectric.buildActivity(MainActivity.class));
            // The expert side goes on only after MainActivity has posted code 28726 with data 1.
            waitUntil(() -> events.posted(28726, 1));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        ConversationActivity expertChat = openConsultAsExpert("12107", "郑先生", "12320");
        waitUntil(() -> chatTexts(expertChat).contains("最近总是失眠怎么办"));
    }

    @Test
    public void askerEndsAndRatesTheExpertSeesTheEnd() throws Exception {
        connect("12110");
        // MainActivity is open on the expert side while the asker's closing text arrives.
        open(Robolectric.buildActivity(MainActivity.class));
        ConversationActivity expertChat = openConsultAsExpert("12109", "何女士", "12330");
        waitUntil(() -> inputShown(expertChat));
        imSend("12109", "private", "12110", END_TEXT);
        waitForToast("对方结束了咨询");
        assertFalse(inputShown(expertChat));

        connect("12109");
        click(profile("12610", "高律师").findViewById(R.id.LL_consult_me));
        click(centerDialog("咨询未完成，点击确定进入").findViewById(R.id.center_dialog_btn1));
        ConversationActivity chat = nextChat();
        waitUntil(() -> inputShown(chat));
        // Ending the consult takes three steps: the complete button, btn2 on the confirm dialog,
        // then btn1 on the rating prompt. The input is already hidden when the appraise dialog
        // shows.
        click(chat.findViewById(R.id.conversation_complete));
        click(centerDialog("确定结束当前咨询吗？").findViewById(R.id.center_dialog_btn2));
        click(centerDialog("快去给值者做出一个评价吧").findViewById(R.id.center_dialog_btn1));
        assertFalse(inputShown(chat));
        View appraise = dialog(chat, "appraiseconsult").getView();
        click(appraise.findViewById(R.id.appraise_badicon));
        click(appraise.findViewById(R.id.appraise_btn_submit));
        waitForToast("评价成功！");
        assertTrue(chat.isFinishing());
        // After the bad rating, the server holds 1 unsatisfied and 5 satisfied for expert 12610.
        assertEquals("1", server.state.expert("12610").no_manyi);
        assertEquals("5", server.state.expert("12610").manyi);
    }

    @Test
    public void ratedConsultIsListedAndOpensReadOnly() throws Exception {
        connect("12111");
        ConsultHistoryActivity history = open(Robolectric.buildActivity(ConsultHistoryActivity.class));
        // The history list loads in the background, so the row is awaited before its texts are
        // read.
        waitUntil(() -> row(history, "刘律师") != null);
        View row = row(history, "刘律师");
        assertEquals("历史咨询", text(history.getWindow().getDecorView(), R.id.tv_title_center));
        assertEquals("回答太简略", text(row, R.id.consult_appraise));
        assertEquals("不满意", text(row, R.id.consult_satisfied));
        click(row);
        ConversationActivity chat = nextChat();
        // A rated consult reopens read-only: no input and no complete button.
        waitUntil(() -> !inputShown(chat));
        assertEquals(View.GONE, chat.findViewById(R.id.conversation_complete).getVisibility());
    }

    @Test
    public void consultRowReusedBeforeItsNewestMessageArrivesShowsOnlyItsOwnConsult() throws Exception {
        connect("12113");
        // Gives conversation 12114 a newest message that could land in the wrong row.
        imSend("12114", "private", "12113", "想问个问题");
        ConsultHolder holder = ConsultHolder.getHolder(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        List<Consult> consults = JsonMananger.jsonToList("[{\"id\":\"1\",\"uid\":\"12114\",\"targetid\":\"12114\",\"name\":\"宋老师\",\"addtime\":\"0\"},"
                + "{\"id\":\"2\",\"uid\":\"12113\",\"targetid\":\"12100\",\"name\":\"陈老师\",\"addtime\":\"0\"}]", Consult.class);
        // Binds the holder to consult 1 (target 12114) and at once rebinds it to consult 2 (target
        // 12100), before the first row's message lookup answers.
        holder.bindData(RuntimeEnvironment.getApplication(), consults, 0);
        holder.bindData(RuntimeEnvironment.getApplication(), consults, 1);
        boolean[] answered = {false}; // the IM client answers in order, so both rows' answers come first
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "12114", 1, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                answered[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        waitUntil(() -> answered[0]);
        // The holder must keep only its last binding: 陈老师 with empty content, not 12114's text.
        assertEquals("陈老师", text(holder.itemView, R.id.notify_nicename));
        assertEquals("", text(holder.itemView, R.id.notify_content));
    }

    @Test
    public void followerFindsTheGroupWithItsNewsAndEntersIt() throws Exception {
        signInAs("12113");
        click(profile("12602", "刘律师").findViewById(R.id.tv_fans_group));
        // Without a friend relation, the expert's group stays closed to 12113.
        waitForToast("加他为好友才可以进入他的粉丝群");
        PersonActivity closed = profile("12600", "陈老师");
        click(closed.findViewById(R.id.tv_fans_group));
        // Profile 12600 has no fans group open, so the hint dialog is shown instead.
        assertTrue(dialog(closed, "hintunopengroup") instanceof HintUnOpenGroupDialog);

        connect("12112");
        // The expert 12102 posts to group grp12602, giving the group list a newest message and one
        // unread.
        imSend("12102", "group", "grp12602", "欢迎大家");
        MyGroupActivity groups = open(Robolectric.buildActivity(MyGroupActivity.class));
        waitUntil(() -> row(groups, "刘律师的粉丝群") != null && "欢迎大家".equals(text(row(groups, "刘律师的粉丝群"), R.id.cv_list_content)));
        View row = row(groups, "刘律师的粉丝群");
        assertEquals("我加入的粉丝群", text(groups.getWindow().getDecorView(), R.id.tv_title_center));
        assertEquals("1 人", text(row, R.id.tv_number));
        assertEquals("1", text(row, R.id.cv_list_redpoint));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cv_list_redpoint).getVisibility());

        // The join notice becomes the group's newest text, so the reopened list shows it under
        // this user's name.
        new Request().sendEnterGroupMessage("grp12602");
        MyGroupActivity again = open(Robolectric.buildActivity(MyGroupActivity.class));
        waitUntil(() -> row(again, "刘律师的粉丝群") != null && "罗同学加入了该群".equals(text(row(again, "刘律师的粉丝群"), R.id.cv_list_content)));
        click(row(again, "刘律师的粉丝群"));
        ConversationActivity chat = nextChat();
        // The group chat shows the group name as its title, with the avatar visible.
        assertEquals("刘律师的粉丝群", text(chat.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_avatar).getVisibility());
    }

    @Test
    public void buyGroupDialogPricesTheYearsAndAsksToPay() throws Exception {
        signInAs("12100");
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.findViewById(R.id.fansgroup_btn_open));
        View buy = dialog(main, "buygroupdialog").getView();
        assertEquals("开通粉丝群", text(buy, R.id.dialog_tv_title));
        waitUntil(() -> "99.0".equals(text(buy, R.id.dialog_tv_money)));
        ((EditText) buy.findViewById(R.id.dialog_et_buynum)).setText("3");
        // The price updates on the text change without a wait: 99.0 per year × 3 = 297.0.
        assertEquals("297.0", text(buy, R.id.dialog_tv_money));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(buy.findViewById(R.id.dialog_btn_submit));
            // Checked right after the click with no wait, so code 28711 with the year count 3 is
            // posted during the click itself.
            assertTrue(events.posted(28711, 3));
        } finally {
            EventBus.getDefault().unregister(events);
        }

        signInAs("12114");
        MainActivity poor = open(Robolectric.buildActivity(MainActivity.class));
        click(poor.findViewById(R.id.fansgroup_btn_open));
        View shortDialog = dialog(poor, "buygroupdialog").getView();
        waitUntil(() -> "99.0".equals(text(shortDialog, R.id.dialog_tv_money)));
        click(shortDialog.findViewById(R.id.dialog_btn_submit));
        // With too small a balance, the submit button changes to a recharge prompt instead of
        // going on to pay.
        assertEquals("余额不足，去充值？", text(shortDialog, R.id.dialog_btn_submit));
    }
}
