/*
 * Robolectric tests that drive an expert's PersonActivity and its related list screens against the
 * stub server. They compare what is shown with the server's state (server.state and
 * server.accounts) or with direct Request calls. Screens are built through start(), which records
 * each controller so the @After method destroys it. The helpers find a tab's fragment by its
 * "type" argument, read joined view texts through NoticeTestSupport.texts, and reach dialogs
 * through ShadowDialog or fragment tags. Loads are asynchronous, so every check that depends on
 * one polls with waitUntil. Several tests switch the signed-in user partway through with signInAs
 * and then read the same data from the other side.
 */
package com.bradevia.wandawenwen;

import static com.bradevia.wandawenwen.NoticeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.activity.CommentActivity;
import com.bradevia.wandawenwen.ui.activity.LoadMoreActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.MyAttentionActivity;
import com.bradevia.wandawenwen.ui.activity.MyFansActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PersonSortActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketDetailActivity;
import com.bradevia.wandawenwen.ui.activity.SearchPersonActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_FriendList;
import com.bradevia.wandawenwen.ui.fragment.Fragment_PersonInner;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** An expert's page: its tabs, pictures, comments, following, contact, new marks, and the friends tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /** The screens a test started: destroyed after it, so that no page of it hears a later test's bus events. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Controllers are only destroyed, with no pause or stop first. The static list is then
     * emptied, so no test destroys another test's screens twice.
     */
    @After
    public void destroyStartedScreens() {
        for (ActivityController<?> screen : started) {
            screen.destroy();
        }
        started.clear();
    }

    /**
     * setClass overwrites any component the intent carries with type, so callers pass a bare
     * Intent holding only extras; a null intent would throw here.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        started.add(screen);
        return screen.setup().get();
    }

    /** The expert's page, once its Person has loaded. */
    private static PersonActivity open(String mid) throws Exception {
        PersonActivity page = start(PersonActivity.class, new Intent().putExtra("mid", mid));
        // A non-empty nickname is the sign that the Person answer has been applied to the page.
        waitUntil(() -> ((TextView) page.findViewById(R.id.tv_nicename)).getText().length() > 0);
        return page;
    }

    /** The list of the page's tab of this type (0 video, 1 pictures, 2 audio, 3 comments), once it has loaded. */
    private static RecyclerView tab(PersonActivity page, int type) throws Exception {
        // A one-element array lets the lambda hand out the list it found. If several fragments
        // match, the last one in the manager's order wins.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_PersonInner && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = ((PullRecyclerView) f.getView().findViewById(R.id.v_recyclerview)).getRecyclerView();
                }
            }
            // A tab that the server leaves empty never satisfies this wait, because at least one
            // real row is required.
            return list[0] != null && rows(list[0]) > 0;
        });
        return list[0];
    }

    /** The rows of a list, its load-more footer left out. */
    private static int rows(RecyclerView list) {
        // Relies on the adapter always counting one footer item: an item count of 3 means 2 rows.
        // An empty adapter would give -1.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The expert's Person as the server now answers it to this viewer. */
    private static Person person(String uid, String mid) {
        try {
            // Failures are rethrown as AssertionError so the helper can be called where checked
            // exceptions are not allowed.
            return new Request().getPersonInfo(uid, mid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the toast among those shown (a page left open by another test may toast after it). */
    private static void toastShown(String text) throws Exception {
        // showedToast searches every toast recorded so far, not only the latest one.
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of a list screen once its first page has loaded. */
    private static String listed(LoadMoreActivity<?, ?> screen) throws Exception {
        // The second wait needs more child views than data items, meaning every row plus the
        // footer is laid out; for example, 2 items need 3 children.
        waitUntil(() -> screen.getDataList() != null);
        waitUntil(() -> screen.getPullRecyclerView().getRecyclerView().getChildCount() > screen.getDataList().size());
        return texts(screen.getWindow().getDecorView());
    }

    /** Whether the texts show a comment row: the name, the date, the content. */
    private static boolean isComment(String texts, String name, String content) {
        // The pattern is the name, then one field without bars (the date), then the content, each
        // ended by "|". The name must open the text or follow a bar, so "小周|x|请教一个问题|" matches.
        // Name and content go into the pattern unquoted.
        return java.util.regex.Pattern.compile("(^|\\|)" + name + "\\|[^|]+\\|" + content + "\\|").matcher(texts).find();
    }

    private static String title(PersonActivity page, int id) {
        // Joins the radio button's texts without separators, so "视频" and "3" read as "视频3".
        return texts(page.findViewById(id)).replace("|", "");
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The dialog fragment shown under this tag, once its view is there. */
    private static DialogFragment dialog(PersonActivity page, String tag) throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        waitUntil(() -> (dialog[0] = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    /**
     * Checks the three center-dialog buttons in order and clicks the first whose text equals text
     * exactly; throws if none does.
     */
    private static void clickDialogButton(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.center_dialog_btn1, R.id.center_dialog_btn2, R.id.center_dialog_btn3}) {
            TextView button = root.findViewById(id);
            if (button.getText().toString().equals(text)) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void plainUserSeesTheExpertsPageWithItsCountsAndVideos() throws Exception {
        signInAs("1002");
        PersonActivity page = open("2001");
        // The expected counts come from the server: resources of expert 2001 with type "2" are
        // videos and type "1" audio, and the picture count is posts whose uid is 1001.
        int videos = 0, audios = 0, posts = 0;
        for (State.Resource r : server.state.resources) {
            videos += r.mid.equals("2001") && r.type.equals("2") ? 1 : 0;
            audios += r.mid.equals("2001") && r.type.equals("1") ? 1 : 0;
        }
        for (State.Post p : server.state.posts) {
            posts += p.uid.equals("1001") ? 1 : 0;
        }
        assertEquals("王老师", text(page, R.id.tv_nicename));
        assertTrue(text(page, R.id.tv_fans_num).matches("粉丝：[1-9]\\d*人"));
        assertTrue(texts(page.findViewById(R.id.FTV_flow_tag_view)).contains("职业规划|演讲|"));
        assertEquals("寻找合作的培训机构", text(page, R.id.tv_need));
        assertEquals("视频" + videos, title(page, R.id.rbv_video));
        assertEquals("图片" + posts, title(page, R.id.rbv_picture));
        assertEquals("语音" + audios, title(page, R.id.rbv_audio));
        // The comment count is checked against the rows of the loaded comments tab, not against
        // server state.
        assertEquals("评论" + rows(tab(page, 3)), title(page, R.id.rbv_comment));
        assertEquals("+好友", text(page, R.id.tv_add_friend));
        RecyclerView list = tab(page, 0);
        // The first page of videos holds at most 10 rows, so the expected count is capped.
        assertEquals(Math.min(videos, 10), rows(list));
        String shown = texts(list);
        assertTrue(shown, shown.contains("面试准备|") && shown.contains("演讲技巧|"));
    }

    @Test
    public void ownerLooksThroughAPostsPicturesAndDeletesIt() throws Exception {
        signInAs("10101");
        PersonActivity page = open("10601");
        click(page.findViewById(R.id.rbv_picture));
        RecyclerView list = tab(page, 1);
        // The owner's picture tab has two posts, and the newest one is first.
        waitUntil(() -> rows(list) == 2);
        assertTrue(texts(list.getChildAt(0)).contains("新作两幅|"));
        RecyclerView images = list.getChildAt(0).findViewById(R.id.v_images);
        click(images.getChildAt(0).findViewById(R.id.iv_image));
        DialogFragment look = dialog(page, "lookPicturesDialog");
        TextView number = look.getView().findViewById(R.id.lookpic_imagenum);
        assertEquals("1/2", number.getText().toString());
        // A synthetic swipe from right to left: down at x 300, a move to 200, up at 100, 10 ms
        // apart at y 100. It moves the viewer from picture 1 to picture 2.
        long now = SystemClock.uptimeMillis();
        float[] xs = {300, 200, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            look.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, action, xs[i], 100, 0));
        }
        assertEquals("2/2", number.getText().toString());
        look.dismiss();

        // Deleting asks for confirmation first. After the toast the list drops to one row, and
        // post 10312 is gone from the server.
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        clickDialogButton("删除");
        toastShown("删除成功");
        waitUntil(() -> rows(list) == 1);
        assertTrue(texts(list).contains("旧作|"));
        for (State.Post p : server.state.posts) {
            assertFalse(p.id.equals("10312"));
        }
    }

    @Test
    public void commentShowsOnThePageAndInBothCommentLists() throws Exception {
        signInAs("10102");
        PersonActivity page = open("10603");
        click(page.findViewById(R.id.rbv_comment));
        // Keeps the last fragment of type 3, the comments tab, from the manager's list.
        Fragment_PersonInner comments = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            comments = f instanceof Fragment_PersonInner && f.getArguments().getInt("type") == 3 ? (Fragment_PersonInner) f : comments;
        }
        View tab = comments.getView();
        // Submitting empty text only toasts a prompt.
        click(tab.findViewById(R.id.btn_submit));
        toastShown("请输入评论内容");
        ((EditText) tab.findViewById(R.id.et_comment)).setText("请教一个问题");
        click(tab.findViewById(R.id.btn_submit));
        toastShown("评论成功");
        RecyclerView list = tab(page, 3);
        // The new comment is expected as the first row of the comments tab.
        waitUntil(() -> list.getChildCount() > 0 && isComment(texts(list.getChildAt(0)), "小周", "请教一个问题"));

        // User 10103 sees the comment in CommentActivity type 1 under the commenter's name. The
        // commenter, 10102, sees it in type 2 under the other name, 赵老师.
        signInAs("10103");
        assertTrue(isComment(listed(start(CommentActivity.class, new Intent().putExtra("type", 1))), "小周", "请教一个问题"));
        signInAs("10102");
        assertTrue(isComment(listed(start(CommentActivity.class, new Intent().putExtra("type", 2))), "赵老师", "请教一个问题"));
        // A freshly opened page recounts the tab title from the server, giving "评论1".
        assertEquals("评论1", title(open("10603"), R.id.rbv_comment));
    }

    @Test
    public void followAndUnfollowShowInBothListsAndTheFansGroup() throws Exception {
        signInAs("10104");
        PersonActivity page = open("10605");
        assertEquals("粉丝：0人", text(page, R.id.tv_fans_num));
        assertEquals("TA的粉丝群(0)", text(page, R.id.tv_fans_group));
        // The same button toggles: the first click follows and the second unfollows, and each
        // change shows in the server's follows, both lists, and the fans group count.
        click(page.findViewById(R.id.tv_add_friend));
        toastShown("加好友成功");
        assertEquals("已加好友", text(page, R.id.tv_add_friend));
        assertTrue(server.accounts.user("10104").follows.contains("10605"));
        assertTrue(listed(start(MyAttentionActivity.class, new Intent())).contains("孙老师|"));
        assertEquals("TA的粉丝群(1)", text(open("10605"), R.id.tv_fans_group));
        signInAs("10105");
        assertTrue(listed(start(MyFansActivity.class, new Intent())).contains("小吴|"));

        signInAs("10104");
        // The page opened before the switch of users is reused for the second click.
        click(page.findViewById(R.id.tv_add_friend));
        toastShown("删除好友成功");
        assertEquals("+好友", text(page, R.id.tv_add_friend));
        assertFalse(listed(start(MyAttentionActivity.class, new Intent())).contains("孙老师|"));
        signInAs("10105");
        assertFalse(listed(start(MyFansActivity.class, new Intent())).contains("小吴|"));
    }

    @Test
    public void redPacketIsGrabbedOnceThenShowsItsDetails() throws Exception {
        signInAs("10106");
        PersonActivity page = open("10607");
        click(page.findViewById(R.id.iv_redpacket));
        // Opening the packet grabs 1.50, which the server adds to the grabber's money and the
        // money dialog shows.
        click(dialog(page, "redpacketfragment").getView().findViewById(R.id.btn_submit));
        DialogFragment money = dialog(page, "redpacketmoney");
        assertEquals("1.50元", ((TextView) money.getView().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("1.50", server.accounts.user("10106").money);
        click(money.getView().findViewById(R.id.btn_submit));
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class, classOf(details));
        assertEquals("10331", details.getStringExtra("rid"));
        // On a later visit, the icon goes straight to the details (type 0, with the expert's mid)
        // instead of offering another grab.
        PersonActivity again = open("10607");
        click(again.findViewById(R.id.iv_redpacket));
        details = shadowOf(again).getNextStartedActivity();
        assertEquals(0, details.getIntExtra("type", -1));
        assertEquals("10607", details.getStringExtra("mid"));

        click(open("10608").findViewById(R.id.iv_redpacket));
        toastShown("该大神没有发红包");

        signInAs("10118");
        page = open("10607");
        click(page.findViewById(R.id.iv_redpacket));
        // The grab dialog is already open when user 10119 takes the last share through a direct
        // request, whose first field is "1". The click that follows is told the packet is gone.
        View open = dialog(page, "redpacketfragment").getView().findViewById(R.id.btn_submit);
        assertEquals("1", new Request().requestGetRedPacket("10119", "10331")[0]);
        click(open);
        toastShown("红包刚刚被抢完了");
        ShadowToast.reset();
        // A second tap only switches the icon to the emptied picture and starts no screen.
        click(page.findViewById(R.id.iv_redpacket));
        ImageView icon = page.findViewById(R.id.iv_redpacket);
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.redpacket_show_no);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void contactShowsThePhoneAfterPayingItsFeeOnce() throws Exception {
        // The contact flow runs with the phone permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        signInAs("10109");
        // Contact with expert 10611 has no fee, so the phone is shown at once. The server's
        // contact count becomes 1, and a new page shows "被约1次".
        click(open("10611").findViewById(R.id.LL_contract_me));
        assertTrue(dialogText().contains("联系电话:13900101111|"));
        waitUntil(() -> person("10109", "10611").getNum_Contact() == 1);
        assertEquals("被约1次", text(open("10611"), R.id.tv_contact_num));

        // Contact with expert 10610 costs 8.00. After "知道了", typing all six digits of the password
        // into the pay dialog is enough to pay; no button is clicked.
        PersonActivity page = open("10610");
        click(page.findViewById(R.id.LL_contract_me));
        assertTrue(dialogText().contains("本次预约你需要支付8.00元,将直接从你的余额账户扣除|"));
        clickDialogButton("知道了");
        DialogFragment pay = dialog(page, "paydialog");
        ((PasswordInputView) pay.getView().findViewById(R.id.df_paypassword_inputview)).getEditText().setText("123456");
        waitUntil(() -> dialogText().contains("联系电话:13900101110|"));
        // After paying, the payer holds 42.00 and the expert 8.00.
        waitUntil(() -> "42.00".equals(server.accounts.user("10109").money));
        assertEquals("8.00", server.accounts.user("10110").money);
        // A later contact shows the phone again without charging, so the payer's balance stays at
        // 42.00.
        click(open("10610").findViewById(R.id.LL_contract_me));
        assertTrue(dialogText().contains("联系电话:13900101110|"));
        assertEquals("42.00", server.accounts.user("10109").money);

        // An expert without the contact feature, and contact with oneself, are both refused with a
        // toast.
        click(open("10612").findViewById(R.id.LL_contract_me));
        toastShown("未开通约我功能");
        signInAs("10110");
        click(open("10610").findViewById(R.id.LL_contract_me));
        toastShown("不能约自己哦");
    }

    @Test
    public void newPictureMarkGoesOnceThePicturesAreSeen() throws Exception {
        signInAs("10113");
        PersonActivity page = open("10614");
        // The new-picture mark shows until the picture tab is viewed. The server then clears the
        // flag, and a reopened page hides the mark (INVISIBLE, not GONE).
        assertEquals(View.VISIBLE, page.findViewById(R.id.jiv_image).getVisibility());
        click(page.findViewById(R.id.rbv_picture));
        waitUntil(() -> !person("10113", "10614").isShowNew_ForImages());
        assertEquals(View.INVISIBLE, open("10614").findViewById(R.id.jiv_image).getVisibility());
    }

    @Test
    public void friendsTabListsFollowedPeopleAndSearches() throws Exception {
        signInAs("10115");
        // MainActivity is built directly rather than through start(), but its controller is still
        // recorded for the @After method.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        started.add(controller);
        MainActivity main = controller.setup().get();
        click(main.findViewById(R.id.main_tab_friend));
        Fragment_FriendList friends = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            friends = f instanceof Fragment_FriendList ? (Fragment_FriendList) f : friends;
        }
        RecyclerView list = ((PullRecyclerView) friends.getView().findViewById(R.id.v_pullrecyclerview)).getRecyclerView();
        // One followed person is expected. More than one child means the footer is laid out as
        // well.
        waitUntil(() -> rows(list) == 1 && list.getChildCount() > 1);
        String shown = texts(list.getChildAt(0));
        assertTrue(shown, shown.contains("华老师|") && shown.contains("华氏设计|") && shown.contains("需求：寻找插画合作|")
                && shown.contains("品牌设计|插画|"));
        click(list.getChildAt(0));
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class, classOf(person));
        assertEquals("10616", person.getStringExtra("mid"));

        EditText search = friends.getView().findViewById(R.id.et_search);
        // An IME search action with no text only toasts. With text, it starts SearchPersonActivity
        // carrying the keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toastShown("请输入搜索关键字");
        search.setText("设计");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searching = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchPersonActivity.class, classOf(searching));
        assertEquals("设计", searching.getStringExtra("keyword"));
        click(friends.getView().findViewById(R.id.iv_add_friend));
        assertEquals(PersonSortActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
    }
}
