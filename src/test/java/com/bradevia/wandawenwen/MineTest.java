/*
 * Tests the mine tab of the main screen and the screens and dialogs its buttons open, against the
 * stub server's accounts and expert state. Most tests sign in as a user, open the tab with
 * openTab, click through the UI with the helpers below and then check both the shown text and the
 * stored server records. Screens started by a click are built from their intent with next, and
 * dialogs are found by fragment tag. Every main screen opened here is destroyed after the test, so
 * a stale tab cannot react to a later test's events.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.AskForPersonActivity;
import com.bradevia.wandawenwen.ui.activity.EditTagsAndNeedActivity;
import com.bradevia.wandawenwen.ui.activity.EditUserInfoActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.OpenContactActivity;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Mine;
import com.bradevia.wandawenwen.ui.prompt_box.Dialog_Pleased_Tags;
import com.bradevia.wandawenwen.ui.view_items.Line_EditTextView;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.ui.view_items.ScrollButton;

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
import java.util.Arrays;
import java.util.List;

import stubserver.AccountApi;
import stubserver.State;

/** The mine tab and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /**
     * Every MainActivity controller openTab builds, in order; the last one is the current main
     * screen.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    /**
     * The current main screen and the root view of its Fragment_Mine; text, count and the clicks
     * in each test read from tab.
     */
    private MainActivity main;
    private View tab;

    /** Closes the main screens the test opened, so their tabs take no later test's events. */
    @After
    public void closeMainScreens() {
        // Pauses, stops and destroys the screens in the order they were opened, including earlier
        // ones when a test opened the tab twice.
        for (ActivityController<MainActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** Signs in, opens the mine tab and waits until it shows the plain or the expert layout. */
    private void openTab(String uid) throws Exception {
        // Each call signs in and builds a new main screen, so a second call in one test switches
        // to the new user's tab.
        signInAs(uid);
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        main = opened.get(opened.size() - 1).get();
        click(main.findViewById(R.id.main_tab_mine));
        // Takes the view of the Fragment_Mine found in the fragment manager once the tab has been
        // clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof Fragment_Mine ? f.getView() : tab;
        }
        // The plain layout hides the edit icon, and the expert layout fills the total income, so
        // either one means the user's data has been applied.
        waitUntil(() -> tab.findViewById(R.id.iv_editinfo).getVisibility() == View.GONE || !text(R.id.tv_allincome).isEmpty());
    }

    /** Waits until the screen's requests are answered: the loading cover they add to its content is gone. */
    private static void waitForLoaded(Activity activity) throws InterruptedException {
        // Content holding a single child means only the screen's own layout remains, with no
        // loading cover on top of it.
        waitUntil(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 1);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Reads the number line of a two-text item, for example the 0 shown in the follow count.
     */
    private static String count(View twoText) {
        return ((TextView) twoText.findViewById(R.id.item_two_textone)).getText().toString();
    }

    /** Whether a ScrollButton shows its on state. */
    static boolean switchedOn(View scrollButton) {
        // Reads the private isChoosed field by reflection, and any reflection failure becomes an
        // AssertionError so the test fails rather than crashing elsewhere.
        try {
            java.lang.reflect.Field on = ScrollButton.class.getDeclaredField("isChoosed");
            on.setAccessible(true);
            return on.getBoolean(scrollButton);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void toast(String text) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** The activity the last click started, created and shown. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Takes the intent queued by the last start, checks its target class, then builds the
        // activity from that same intent so it receives the extras the click put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type, classOf(intent));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForLoaded(activity);
        return activity;
    }

    private static View shownDialog(FragmentActivity activity, String tag) {
        // Looks up the dialog fragment by tag and returns its view; an unknown tag makes this
        // throw.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void type(Activity activity, int id, String text) {
        // Line_EditTextView wraps an EditText, so text goes into the inner field; every other id
        // must point at a plain EditText.
        View view = activity.findViewById(id);
        (view instanceof Line_EditTextView ? ((Line_EditTextView) view).getEditText() : (EditText) view).setText(text);
    }

    @Test
    public void tabShowsThePlainOrTheExpertLayout() throws Exception {
        // User 14101 gets the plain layout, with zero counts and no edit icon or fans count.
        openTab("14101");
        assertEquals("申请开通值者", text(R.id.tv_open_consult));
        assertEquals("0", count(tab.findViewById(R.id.ttv_myattentionperson)));
        assertEquals("0", count(tab.findViewById(R.id.ttv_commentperson)));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_editinfo).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ttv_fansnum).getVisibility());

        // User 14110 gets the expert layout; the income line may fill in after the layout switch,
        // so it is waited for rather than asserted at once.
        openTab("14110");
        waitUntil(() -> text(R.id.tv_allincome).equals("价值总收入1288.50元"));
        assertEquals("2", count(tab.findViewById(R.id.ttv_freeaudionum)));
        assertEquals("1", count(tab.findViewById(R.id.ttv_chargeaudionum)));
        assertEquals("1", count(tab.findViewById(R.id.ttv_freevideonum)));
        assertEquals("2", count(tab.findViewById(R.id.ttv_chargevideonum)));
        assertEquals("1", count(tab.findViewById(R.id.ttv_fansnum)));
        assertEquals("23次满意咨询/2次不满意", text(R.id.tv_pleased_number));
        assertEquals("开启咨询通道", text(R.id.tv_open_consult));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_editinfo).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.v_change_contact_status).getVisibility());
    }

    @Test
    public void plainUserBecomesAnExpert() throws Exception {
        openTab("14102");
        click(tab.findViewById(R.id.tv_open_consult));
        AskForPersonActivity ask = next(main, AskForPersonActivity.class);
        String tel = "13914014102";
        type(ask, R.id.et_telnum, tel);
        click(ask.findViewById(R.id.v_get_vcode));
        toast("发送验证码成功");
        String code = server.accounts.lastCode(tel);
        // Types a code sure to be wrong: 111111 if the issued code is 000000, otherwise 000000.
        type(ask, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(ask, R.id.v_et_company, "光明律所");
        type(ask, R.id.et_professional, "律师");
        type(ask, R.id.et_need, "寻找法律咨询客户");
        type(ask, R.id.et_money, "15");
        // Committing before an industry is chosen is rejected first, then the popup list is used
        // to pick one.
        click(ask.findViewById(R.id.btn_commit));
        toast("请选择行业");
        click(ask.findViewById(R.id.tv_industry));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView industries = popup.getContentView().findViewById(R.id.lv_data_list);
        // Clicks the row view the adapter builds for position 0, and the chosen text is read back
        // from the field so it can be compared with the stored record.
        click(industries.getAdapter().getView(0, null, industries));
        String industry = ((TextView) ask.findViewById(R.id.tv_industry)).getText().toString();
        click(ask.findViewById(R.id.btn_commit));
        toast("验证码错误");
        // After the rejected commits the user's mid is still -1.
        assertEquals("-1", server.accounts.user("14102").mid);

        type(ask, R.id.et_code, code);
        click(ask.findViewById(R.id.btn_commit));
        toast("值者开通成功");
        assertTrue(ask.isFinishing());
        waitUntil(() -> text(R.id.tv_allincome).equals("价值总收入0.00元"));
        assertEquals("开启咨询通道", text(R.id.tv_open_consult));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_editinfo).getVisibility());
        // On success the user's mid points at the new expert record, which stores the typed money
        // of 15 as 15.00.
        State.Expert expert = server.state.expert(server.accounts.user("14102").mid);
        assertEquals(Arrays.asList("光明律所", "律师", "15.00", industry, "2"),
                Arrays.asList(expert.organ, expert.duty, expert.money, expert.hangye, expert.yue));
    }

    @Test
    public void userInReviewIsToldSo() throws Exception {
        signInAs("14103");
        // The activity is built directly, without the tab; for user 14103 it shows a dialog
        // instead of the form, and the user gets no mid.
        Robolectric.buildActivity(AskForPersonActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("审核中", ((TextView) dialog.findViewById(R.id.center_dialog_title)).getText().toString());
        assertEquals("-1", server.accounts.user("14103").mid);
    }

    @Test
    public void expertOpensAndClosesTheConsultChannel() throws Exception {
        openTab("14111");
        assertEquals("开启咨询通道", text(R.id.tv_open_consult));
        click(tab.findViewById(R.id.tv_open_consult));
        toast("开通咨询成功");
        assertEquals("关闭咨询通道", text(R.id.tv_open_consult));
        // Expert records are keyed by their own id, so user 14111's channel flag is read from
        // expert 14611 and flips between 1 and 0.
        assertEquals("1", server.state.expert("14611").isconsultation);
        click(tab.findViewById(R.id.tv_open_consult));
        toast("关闭咨询成功");
        assertEquals("开启咨询通道", text(R.id.tv_open_consult));
        assertEquals("0", server.state.expert("14611").isconsultation);
    }

    @Test
    public void expertOpensTheContactChannelAndClosesIt() throws Exception {
        openTab("14112");
        click(tab.findViewById(R.id.v_open_contactme));
        OpenContactActivity open = next(main, OpenContactActivity.class);
        String tel = "13914014112";
        type(open, R.id.opencontact_telnum, tel);
        click(open.findViewById(R.id.opencontact_getvcode));
        toast("发送验证码成功");
        String code = server.accounts.lastCode(tel);
        type(open, R.id.opencontact_vcode, code.equals("000000") ? "111111" : "000000");
        type(open, R.id.opencontact_et_money, "30");
        click(open.findViewById(R.id.opencontact_btn_submit));
        toast("验证码错误！");
        // The wrong-code submit leaves the expert's yue at 2.
        assertEquals("2", server.state.expert("14612").yue);

        type(open, R.id.opencontact_vcode, code);
        click(open.findViewById(R.id.opencontact_btn_submit));
        toast("恭喜您，开通成功！");
        View contactSwitch = tab.findViewById(R.id.v_change_contact_status);
        // After success the contact switch appears and turns on once the tab reloads, so both are
        // waited for together.
        waitUntil(() -> contactSwitch.getVisibility() == View.VISIBLE && switchedOn(contactSwitch));
        assertEquals("30.00", server.state.expert("14612").y_money);
        click(contactSwitch);
        toast("关闭约我成功");
        assertFalse(switchedOn(contactSwitch));
        assertEquals(View.VISIBLE, contactSwitch.getVisibility());
        // Closing sets yue to 0 while the switch stays visible in its off state.
        assertEquals("0", server.state.expert("14612").yue);
    }

    @Test
    public void expertEditsNameAndAddsATag() throws Exception {
        openTab("14113");
        click(tab.findViewById(R.id.iv_editinfo));
        EditUserInfoActivity edit = next(main, EditUserInfoActivity.class);
        Line_EditTextView name = edit.findViewById(R.id.ll_nicename);
        assertEquals("何老师", name.getText());
        assertEquals("财税会计", ((TextView) edit.findViewById(R.id.tv_industry_data)).getText().toString());
        // An empty nickname is refused with a toast before the real new name is set.
        name.setText("");
        click(edit.findViewById(R.id.commit));
        toast("未填写昵称");
        name.setText("何教授");

        ViewGroup tags = edit.findViewById(R.id.v_flowTagView);
        // The last child of the tag flow is clicked to open the add-tag dialog, found by its tag
        // addtagsdialog.
        click(tags.getChildAt(tags.getChildCount() - 1));
        View add = shownDialog(edit, "addtagsdialog");
        // Submitting an empty tag is refused; after 基金 is added, the flow holds four children.
        click(add.findViewById(R.id.addtips_submit));
        toast("请输入文字");
        ((EditText) add.findViewById(R.id.tips_content)).setText("基金");
        click(add.findViewById(R.id.addtips_submit));
        assertEquals(4, tags.getChildCount());

        click(edit.findViewById(R.id.commit));
        toast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("何教授", server.accounts.user("14113").user_nicename);
        // The saved speciality list keeps the existing two tags and adds the new one at the end.
        assertEquals(Arrays.asList("理财", "股票", "基金"), server.state.expert("14613").speciality);
    }

    @Test
    public void tagDialogWithoutTagsToastsAndClosesWhenRecreated() throws Exception {
        signInAs("14114");
        ActivityController<EditTagsAndNeedActivity> controller = Robolectric.buildActivity(EditTagsAndNeedActivity.class).setup();
        // With null tags the dialog toasts right away, so the toast is checked without waiting.
        new Dialog_Pleased_Tags().show(controller.get().getSupportFragmentManager(), null, (dialog, tags) -> { });
        assertEquals("获取标签失败", ShadowToast.getTextOfLatestToast());
        List<ClassifyBean> tags = Arrays.asList(new ClassifyBean("1", "理财"), new ClassifyBean("2", "股票"));
        new Dialog_Pleased_Tags().show(controller.get().getSupportFragmentManager(), tags, (dialog, chosen) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // After the activity is recreated, no Dialog_Pleased_Tags fragment may remain in the new
        // manager.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof Dialog_Pleased_Tags);
        }
        // This controller is not in opened, so the test destroys it itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void expertDeletesATagAndKeepsTheNeed() throws Exception {
        signInAs("14114");
        EditTagsAndNeedActivity edit = Robolectric.buildActivity(EditTagsAndNeedActivity.class).setup().get();
        waitForLoaded(edit);
        ViewGroup tags = edit.findViewById(R.id.v_flowTagView);
        assertEquals(3, tags.getChildCount());
        // Clicking the first tag asks for confirmation, and button1 of that dialog deletes it,
        // leaving two of the three.
        click(tags.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_btn1));
        assertEquals(2, tags.getChildCount());
        // An empty need is refused; the need is then set again so that only the tag change and the
        // new need reach the server.
        type(edit, R.id.et_need, "");
        click(edit.findViewById(R.id.btn_commit));
        toast("请输入需求信息");
        type(edit, R.id.et_need, "寻找长期客户");
        click(edit.findViewById(R.id.btn_commit));
        toast("修改成功");
        assertEquals(Arrays.asList("股票"), server.state.expert("14614").speciality);
        assertEquals("寻找长期客户", server.state.expert("14614").need);
    }

    @Test
    public void expertPaysTwoYearsOfFansGroup() throws Exception {
        openTab("14115");
        waitUntil(() -> text(R.id.fansgroup_tv_date).equals("没有开通粉丝群"));
        assertEquals("开通", text(R.id.fansgroup_btn_open));
        click(tab.findViewById(R.id.fansgroup_btn_open));
        View buy = shownDialog(main, "buygroupdialog");
        ((EditText) buy.findViewById(R.id.dialog_et_buynum)).setText("2");
        click(buy.findViewById(R.id.dialog_btn_submit));
        View pay = shownDialog(main, "paydialog");
        ((PasswordInputView) pay.findViewById(R.id.df_paypassword_inputview)).getEditText().setText("123456");
        toast("开通粉丝群成功");
        waitUntil(() -> text(R.id.fansgroup_tv_date).endsWith("到期"));
        assertEquals("续费", text(R.id.fansgroup_btn_open));
        AccountApi.User user = server.accounts.user("14115");
        // After payment the user's balance reads 302.00, and the last transaction has type 2.
        assertEquals("302.00", user.money);
        assertEquals("2", user.transactions.get(user.transactions.size() - 1).type);
        State.Expert expert = server.state.expert("14615");
        // Now in seconds plus 2 × 365 × 24 × 3600 = 63,072,000 seconds; the stored end time must
        // be within 60 seconds of it.
        long twoYearsOn = System.currentTimeMillis() / 1000 + 2 * 365L * 24 * 3600;
        assertTrue(Math.abs(Long.parseLong(expert.fans_endtime) - twoYearsOn) < 60);
        assertNotEquals("", expert.randstr);
    }
}
