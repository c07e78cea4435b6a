/*
 * Robolectric tests that drive the event screens against the stub server and compare what they
 * show with server.state. Each test signs in as a seeded user and opens a screen through an Intent
 * carrying an id extra. It waits for the answer to be shown, taps views or dialog buttons, and
 * then asserts on texts, visibilities, toasts and the server's event records. The static helpers
 * find rows by title after forcing a layout, read texts by id, run the main looper so posted
 * dialogs appear, and fetch DialogFragment views by tag.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.ActionDetailActivity;
import com.bradevia.wandawenwen.ui.activity.ActivitySignUpPerson;
import com.bradevia.wandawenwen.ui.activity.AllActionListActivity;
import com.bradevia.wandawenwen.ui.activity.MyActionActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;
import com.bradevia.wandawenwen.ui.view_items.TextEdittextView;
import com.bradevia.wandawenwen.utils.FormatTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;

/** Offline events: browsing, signing up, creating, publishing, buying chances, deleting, visitors, seen sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class EventTest extends AppTestSupport {

    /**
     * Linear search of the stub server's events by id. It returns null when nothing matches, which
     * the deleting test relies on to see that an event is gone.
     */
    private static State.Event event(String id) {
        for (State.Event e : server.state.events) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    /**
     * A missing id makes findViewById return null and this throws NullPointerException; an id that
     * names a non-TextView throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Runs the tasks already queued on the main looper, so a dialog or fragment shown by a click
     * is attached before the test looks it up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until this test has shown the toast, whatever came after it. */
    private static void shown(String text) throws InterruptedException {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** The list's row that shows this title now (laid out as on a tall screen), or null. */
    private static View rowNow(PullRecyclerView list, String title) {
        RecyclerView rv = list.getRecyclerView();
        // Without a measure and layout the RecyclerView has no children to scan. Sizing it exactly
        // lets many rows bind at once, so a title far down the list is still found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(R.id.actionlist_tv_title);
            // A row counts only if it has the title view, is VISIBLE and its title equals the text
            // exactly; other children are skipped.
            if (t != null && row.getVisibility() == View.VISIBLE && title.equals(t.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static View row(PullRecyclerView list, String title) throws InterruptedException {
        // The one-element array lets the lambda hand the found row out, since a lambda may only
        // capture effectively final locals. The list is laid out again on each poll until the row
        // appears.
        View[] row = new View[1];
        waitUntil(() -> (row[0] = rowNow(list, title)) != null);
        return row[0];
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Opens the user's own events screen. As the tests below use it, page 0 lists published
     * events, page 1 unpublished ones and page 2 holds the creation form.
     */
    private static ActivityController<MyActionActivity> myActions(String uid) {
        return open(MyActionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyActionActivity.class).putExtra("uid", uid));
    }

    private static ActivityController<ActionDetailActivity> detail(String id) {
        return open(ActionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class).putExtra("actionid", id));
    }

    /**
     * The index is the fragment's position in getFragments(); an index past the list size throws.
     */
    private static PullRecyclerView page(MyActionActivity activity, int index) {
        return activity.getFragments().get(index).getView().findViewById(R.id.v_recyclerview);
    }

    /**
     * Idling first lets the show transaction of the DialogFragment run, so findFragmentByTag finds
     * it. An absent tag leaves a null fragment and the getView call throws NullPointerException.
     */
    private static View dialogView(Activity activity, String tag) {
        idle();
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void browseListsRunningEventsAndTheDetailCountsDown() throws Exception {
        signInAs("11102");
        AllActionListActivity all = Robolectric.buildActivity(AllActionListActivity.class).setup().get();
        View row = row(all.getPullRecyclerView(), "周末读书会");
        // The count is read from the server after the row has appeared, so it matches the number
        // the list shows.
        int n = event("11300").user_info.size();
        assertEquals("全部活动", all.v_TitleView.getTextViewCenter().getText().toString());
        assertEquals(n + "人已报名", text(row, R.id.actionlist_tv_signup_num));
        // rowNow checks once without waiting. These two checks are meaningful only because the
        // running event's row has already been shown, so the list has loaded.
        assertNull(rowNow(all.getPullRecyclerView(), "去年的茶话会"));
        assertNull(rowNow(all.getPullRecyclerView(), "筹备中的沙龙"));
        row.performClick();
        // Robolectric records the Intent from the row's click but does not start it, so the test
        // builds that activity itself.
        ActivityController<ActionDetailActivity> running = open(ActionDetailActivity.class, shadowOf(all).getNextStartedActivity());
        ActionDetailActivity detail = running.get();
        waitUntil(() -> text(detail, R.id.tv_title).equals("周末读书会"));
        assertEquals("价值点：10", text(detail, R.id.tv_value));
        assertEquals("已报名" + n + "人", text(detail, R.id.tv_signup_num));
        // A running event's time text starts with two spaces and the remaining-time words.
        waitUntil(() -> text(detail, R.id.tv_time).startsWith("  仅剩余"));
        running.destroy();

        signInAs("11100");
        MyActionActivity mine = myActions("11100").get();
        // User 11100 owns the ended event, so it appears on the published page of their own list
        // even though the all-events list leaves it out.
        row(page(mine, 0), "去年的茶话会").performClick();
        ActionDetailActivity ended = (ActionDetailActivity) startNext(mine);
        waitUntil(() -> text(ended, R.id.tv_time).equals("  已过期"));
        // An ended event hides the sign-up button completely (GONE), not just disables it.
        assertEquals(View.GONE, ended.findViewById(R.id.btn_signup).getVisibility());
    }

    @Test
    public void tapsOnThePublisherAndCountBeforeTheDetailArrivesAreIgnored() throws Exception {
        signInAs("11102");
        ActivityController<ActionDetailActivity> running;
        // The screen opens and both taps happen inside a block synchronized on server. The test
        // then expects that neither tap started a screen, yet the detail still loads once the
        // block is left.
        synchronized (server) {
            running = detail("11300");
            click(running.get().findViewById(R.id.tv_goto_person));
            click(running.get().findViewById(R.id.tv_signup_num));
        }
        assertNull(shadowOf(running.get()).getNextStartedActivity());
        waitUntil(() -> text(running.get(), R.id.tv_title).equals("周末读书会"));
        running.destroy();
    }

    @Test
    public void signingUpCountsTheSignUpAndTheOwnerSeesWho() throws Exception {
        signInAs("11102");
        ActivityController<ActionDetailActivity> controller = detail("11303");
        ActionDetailActivity detail = controller.get();
        waitUntil(() -> text(detail, R.id.tv_title).equals("春季徒步"));
        int n = event("11303").user_info.size();
        // The number is "137" plus eight digits made from 11303000 + n. For example, n = 2 gives
        // 11303002 and the phone "13711303002", so each run gets a phone that differs by the
        // current sign-up count.
        String tel = String.format("137%08d", 11303000 + n);
        click(detail.findViewById(R.id.btn_signup));
        // Lets the sign-up DialogFragment attach so its view can be found by its tag.
        idle();
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("signupdialog")).getView();
        ((EditText) dialog.findViewById(R.id.signup_commit_name)).setText("小周");
        ((EditText) dialog.findViewById(R.id.signup_commit_telnum)).setText(tel);
        click(dialog.findViewById(R.id.signup_commit_btn));
        // Once the server accepts, the dialog's button text changes to the success wording. The
        // detail's count is then one higher, and the new entry is the last one in the server's
        // list, at index n.
        waitUntil(() -> text(dialog, R.id.signup_commit_btn).equals("报名成功"));
        assertEquals("已报名" + (n + 1) + "人", text(detail, R.id.tv_signup_num));
        assertEquals(tel, event("11303").user_info.get(n).tel);
        controller.destroy();

        signInAs("11100");
        ActivityController<ActionDetailActivity> ownerController = detail("11303");
        ActionDetailActivity own = ownerController.get();
        waitUntil(() -> text(own, R.id.tv_title).equals("春季徒步"));
        // For the owner, tapping the count opens the list of who signed up.
        click(own.findViewById(R.id.tv_signup_num));
        ActivitySignUpPerson who = (ActivitySignUpPerson) startNext(own);
        RecyclerView list = who.getPullRecyclerView().getRecyclerView();
        // With n earlier sign-ups plus the new one, the adapter must hold more than n + 1 items
        // before the row at position n is read.
        waitUntil(() -> list.getAdapter().getItemCount() > n + 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // The list has not been scrolled, so after this layout child index n is adapter position
        // n, the newest sign-up.
        View row = list.getChildAt(n);
        assertEquals("小周", text(row, R.id.signup_nicename));
        assertEquals(tel, text(row, R.id.signup_telnum));
        // The sign-up date is shown as month-day, two spaces, then hour:minute.
        assertTrue(text(row, R.id.signup_date).matches("\\d\\d-\\d\\d  \\d\\d:\\d\\d"));
        ownerController.destroy();
    }

    @Test
    public void signUpClosedBeforeItsAnswerStillCountsIt() throws Exception {
        signInAs("11102");
        ActivityController<ActionDetailActivity> controller = detail("11303");
        ActionDetailActivity detail = controller.get();
        waitUntil(() -> text(detail, R.id.tv_title).equals("春季徒步"));
        int n = event("11303").user_info.size();
        click(detail.findViewById(R.id.btn_signup));
        idle();
        DialogFragment signUp = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("signupdialog");
        ((EditText) signUp.getView().findViewById(R.id.signup_commit_name)).setText("小吴");
        ((EditText) signUp.getView().findViewById(R.id.signup_commit_telnum)).setText(String.format("136%08d", 11303000 + n));
        // Submit is followed at once by dismiss, so the request is still pending when the dialog
        // goes away. executePendingTransactions applies the dismiss now. The detail must still
        // raise its count when the answer arrives.
        signUp.getView().findViewById(R.id.signup_commit_btn).performClick();
        signUp.dismiss();
        detail.getSupportFragmentManager().executePendingTransactions();
        waitUntil(() -> text(detail, R.id.tv_signup_num).equals("已报名" + (n + 1) + "人"));
        assertEquals(n + 1, event("11303").user_info.size());
        controller.destroy();
    }

    @Test
    public void signUpRefusesAMissingNameABadPhoneAndAPhoneAlreadyIn() throws Exception {
        signInAs("11102");
        ActivityController<ActionDetailActivity> controller = detail("11300");
        ActionDetailActivity detail = controller.get();
        waitUntil(() -> text(detail, R.id.tv_title).equals("周末读书会"));
        int n = event("11300").user_info.size();
        click(detail.findViewById(R.id.btn_signup));
        idle();
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("signupdialog")).getView();
        EditText name = dialog.findViewById(R.id.signup_commit_name), tel = dialog.findViewById(R.id.signup_commit_telnum);
        // A well-formed phone with an empty name is refused for the name first, so the name is
        // checked before the phone.
        tel.setText("13700000009");
        click(dialog.findViewById(R.id.signup_commit_btn));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("小孙");
        // With a name present, the five-digit phone fails the format check.
        tel.setText("12345");
        click(dialog.findViewById(R.id.signup_commit_btn));
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // A phone that already signed up passes both local checks but makes the dialog show its
        // warning view, and the server's sign-up count stays at n.
        tel.setText(event("11300").user_info.get(0).tel);
        click(dialog.findViewById(R.id.signup_commit_btn));
        waitUntil(() -> dialog.findViewById(R.id.signup_commit_warning).getVisibility() == View.VISIBLE);
        assertEquals(n, event("11300").user_info.size());
        controller.destroy();
    }

    @Test
    public void creatingAnEventListsItUnpublished() throws Exception {
        signInAs("11104");
        MyActionActivity mine = myActions("11104").get();
        ((ViewPager) mine.findViewById(R.id.v_viewpager)).setCurrentItem(2);
        View form = mine.getFragments().get(2).getView();
        TextView submit = mine.v_TitleView.getTextViewRight();
        assertEquals("提交", submit.getText().toString());
        // Submitting with no poster is refused before any other field is checked.
        submit.performClick();
        assertEquals("请选择活动海报", ShadowToast.getTextOfLatestToast());

        // Tapping the image area starts an activity for result. The test writes a small file into
        // the cache directory and returns its file Uri as the picked poster.
        click(form.findViewById(R.id.action_addimage));
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(poster)));
        ((TextEdittextView) form.findViewById(R.id.action_title)).getEditText().setText("秋日露营");
        ((TextEdittextView) form.findViewById(R.id.action_address)).getEditText().setText("千岛湖营地");
        ((TextEdittextView) form.findViewById(R.id.action_telnum)).getEditText().setText("13900011104");
        ((EditText) form.findViewById(R.id.action_content)).setText("带上帐篷");
        // The end-time field opens an AlertDialog. Idling lets it show, and its positive button
        // accepts the preselected value.
        click(form.findViewById(R.id.action_endtime));
        idle();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextEdittextView) form.findViewById(R.id.action_value)).getEditText().setText("30");
        // The end-time text is turned into seconds before submitting. The form is cleared
        // afterwards, and the stored e_time is compared as this string.
        String end = String.valueOf(FormatTime.FormatDataToSecond(text(form, R.id.action_endtime)));
        submit.performClick();
        shown("活动已创建，发布后即可报名");

        // After a successful create, the pager has moved to page 1, where the new event must be
        // listed.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.v_viewpager)).getCurrentItem());
        row(page(mine, 1), "秋日露营");
        // The loop keeps the last event with this title. If there is none, created stays null and
        // the next assertion throws.
        State.Event created = null;
        for (State.Event e : server.state.events) {
            created = e.title.equals("秋日露营") ? e : created;
        }
        assertEquals("11104", created.uid);
        // Status "0" marks an unpublished event; the publishing test expects "1" once it is
        // published.
        assertEquals("0", created.status);
        assertEquals(end, created.e_time);
        // The poster was uploaded, so images holds a link under the stub server's files path.
        assertTrue(created.images.startsWith("http://127.0.0.1:8090/files/"));

        // the cleared form asks for a poster again
        ((ViewPager) mine.findViewById(R.id.v_viewpager)).setCurrentItem(2);
        submit.performClick();
        assertEquals("请选择活动海报", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingUsesAChanceAndRefusesWhenNoneIsLeft() throws Exception {
        signInAs("11105");
        MyActionActivity mine = myActions("11105").get();
        PullRecyclerView unpublished = page(mine, 1);
        TextView msg = mine.getFragments().get(1).getView().findViewById(R.id.tv_msg);
        // User 11105 starts with one publishing chance, as the page-1 message shows.
        waitUntil(() -> msg.getText().toString().contains("次数：1次"));
        row(unpublished, "待发布的讲座").findViewById(R.id.actionlist_icon_publish).performClick();
        View dialog = dialogView(mine, "actiondialog");
        // The confirmation states what is left after publishing: one chance minus this one leaves
        // zero.
        assertEquals("发布活动后，您的发布次数还剩余0次，确定要发布活动？", text(dialog, R.id.dialog_tv_content));
        dialog.findViewById(R.id.dialog_btn_PublishOrBuy).performClick();
        shown("发布活动成功");
        // The published event must appear on page 0.
        row(page(mine, 0), "待发布的讲座");
        // Both conditions are waited for together: the chance count drops to zero and the row
        // leaves the unpublished page.
        waitUntil(() -> msg.getText().toString().contains("次数：0次") && rowNow(unpublished, "待发布的讲座") == null);
        assertEquals("1", event("11305").status);
        // showedToast looks at every toast so far, so this confirms no failure toast appeared at
        // any point.
        assertFalse(ShadowToast.showedToast("发布活动失败"));

        // With zero chances left, the same dialog tag shows the out-of-chances text instead of a
        // confirmation.
        row(unpublished, "待发布的工作坊").findViewById(R.id.actionlist_icon_publish).performClick();
        assertEquals("您发布活动次数已用完，请先购买才可以发布哦", text(dialogView(mine, "actiondialog"), R.id.dialog_tv_content));
    }

    @Test
    public void buyingChancesTakesTheFeeFromTheBalance() throws Exception {
        signInAs("11107");
        MyActionActivity mine = myActions("11107").get();
        TextView msg = mine.getFragments().get(1).getView().findViewById(R.id.tv_msg);
        waitUntil(() -> msg.getText().toString().contains("次数：0次"));
        // The count message is a Spanned. Its first ClickableSpan is invoked directly to open the
        // buy dialog, as a tap on that exact text spot is not simulated.
        Spanned spanned = (Spanned) msg.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(msg);
        View dialog = dialogView(mine, "actiondialog");
        assertEquals("购买发布活动次数", text(dialog, R.id.dialog_tv_title));
        EditText count = dialog.findViewById(R.id.dialog_et_chanceNum);
        // A count of 0 is refused with a toast.
        count.setText("0");
        dialog.findViewById(R.id.dialog_btn_submit).performClick();
        assertEquals("购买次数必须大于1", ShadowToast.getTextOfLatestToast());
        // Only setting the text to 7 changes the dialog, with no submit: the not-enough note shows
        // and the button switches to the recharge wording.
        count.setText("7");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_tv_notEnough).getVisibility());
        assertEquals("充值", text(dialog, R.id.dialog_btn_submit));

        // Two chances show a price of 10.0. Submitting this amount opens the pay dialog instead of
        // the recharge path.
        count.setText("2");
        assertEquals("10.0", text(dialog, R.id.dialog_tv_requestMoney));
        dialog.findViewById(R.id.dialog_btn_submit).performClick();
        View pay = dialogView(mine, "paydialog");
        ((PasswordInputView) pay.findViewById(R.id.df_paypassword_inputview)).getEditText().setText("123456");
        // Setting the six-digit password text is all the test does before expecting the success
        // toast.
        shown("恭喜您，购买成功！");
        waitUntil(() -> msg.getText().toString().contains("次数：2次"));
        // After the 10.0 shown is paid, the account is expected to hold 20.00, and the chance
        // count goes from 0 to 2.
        assertEquals("20.00", server.accounts.user("11107").money);
    }

    @Test
    public void deletingRemovesTheRowAndTheRowNowOnTopDeletesItsOwnEvent() throws Exception {
        signInAs("11108");
        MyActionActivity mine = myActions("11108").get();
        PullRecyclerView list = page(mine, 1);
        // The first deletion removes event 11310 (row three). The toast has already shown, so the
        // missing row is checked once without waiting.
        row(list, "要删的活动三").findViewById(R.id.actionlist_icon_delete).performClick();
        confirmDelete();
        shown("删除成功");
        assertNull(event("11310"));
        assertNull(rowNow(list, "要删的活动三"));

        row(list, "要删的活动二").findViewById(R.id.actionlist_icon_delete).performClick();
        confirmDelete();
        // After row three is gone, row two's delete must remove its own event, 11309, and leave
        // 11308. The wait accepts either one vanishing, so a wrong deletion fails on the
        // assertions below rather than by timing out.
        waitUntil(() -> event("11309") == null || event("11308") == null);
        assertNull(event("11309"));
        assertNotNull(event("11308"));

        // Opening the deleted event by id must show the just-deleted toast and finish the detail
        // screen.
        ActionDetailActivity.startAction(mine, "11310");
        ActionDetailActivity gone = (ActionDetailActivity) startNext(mine);
        shown("该活动刚刚被删除了");
        assertTrue(gone.isFinishing());
    }

    private static void confirmDelete() {
        // Idling lets the confirmation dialog appear. Its title and first button are checked
        // before that button is clicked.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("警告", ((TextView) dialog.findViewById(R.id.center_dialog_title)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.center_dialog_btn1)).getText().toString());
        dialog.findViewById(R.id.center_dialog_btn1).performClick();
    }

    @Test
    public void aVisitorSeesOnlyPublishedEventsOrIsPointedToAllEvents() throws Exception {
        signInAs("11102");
        // The PersonActivity for expert 11600 is opened with its mid extra.
        PersonActivity expert = open(PersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("mid", "11600")).get();
        waitUntil(() -> text(expert, R.id.tv_nicename).equals("李活动"));
        click(expert.findViewById(R.id.tv_action));
        MyActionActivity theirs = (MyActionActivity) startNext(expert);
        assertEquals("TA的活动", theirs.v_TitleView.getTextViewCenter().getText().toString());
        // A visitor's events screen has a single page, with no unpublished page or form.
        assertEquals(1, theirs.getFragments().size());
        View row = row(page(theirs, 0), "周末读书会");
        // Seen by a visitor, a row offers sign-up and hides the publish and delete icons. It also
        // has no left drawable on its title, the mark that the owner's rows carry for new
        // sign-ups.
        assertEquals("报名", text(row, R.id.actionlist_tv_content));
        assertEquals(event("11300").user_info.size() + "人已报名", text(row, R.id.actionlist_tv_signup_num));
        assertEquals(View.GONE, row.findViewById(R.id.actionlist_icon_publish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.actionlist_icon_delete).getVisibility());
        assertNull(((TextView) row.findViewById(R.id.actionlist_tv_title)).getCompoundDrawables()[0]);

        PersonActivity none = open(PersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("mid", "11601")).get();
        waitUntil(() -> text(none, R.id.tv_nicename).equals("赵无会"));
        // For an expert with no events, the tap shows a dialog instead of opening a list; its
        // first button leads to the all-events screen.
        click(none.findViewById(R.id.tv_action));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该大神还没有发布活动，您可以查看平台其他活动", ((TextView) dialog.findViewById(R.id.center_dialog_content)).getText().toString());
        dialog.findViewById(R.id.center_dialog_btn1).performClick();
        assertEquals(AllActionListActivity.class, waitForStarted(none));
    }

    @Test
    public void openingAnEventWithNewSignUpsMarksThemSeen() throws Exception {
        signInAs("11100");
        MyActionActivity mine = myActions("11100").get();
        PullRecyclerView published = page(mine, 0);
        View row = row(published, "周末读书会");
        // The owner's row for 11300 carries a left drawable on its title while it has unseen
        // sign-ups.
        assertNotNull(((TextView) row.findViewById(R.id.actionlist_tv_title)).getCompoundDrawables()[0]);
        row.performClick();
        assertEquals(ActionDetailActivity.class, waitForStarted(mine));
        // Opening the detail makes the server set signup_red to "0".
        waitUntil(() -> "0".equals(event("11300").signup_red));
        // A refresh rebinds the list, and the rebound row must no longer show the drawable.
        published.onRefresh();
        waitUntil(() -> {
            View fresh = rowNow(published, "周末读书会");
            return fresh != null && ((TextView) fresh.findViewById(R.id.actionlist_tv_title)).getCompoundDrawables()[0] == null;
        });
    }
}
