/*
 * Robolectric tests of the wallet, its transaction records, setting, changing and recovering the
 * pay password, withdrawal, recharge and the pay dialogs. Results are checked against the accounts
 * of the support class's server. wallet() opens MyWalletActivity once its balance matches the
 * server. payDialog() finds the DialogFragment tagged "paydialog" and types into it. validate()
 * runs the SMS step. rows() lays a list out tall enough that its rows become children. Screens
 * that are started are picked up with startNext and cast to the class a test expects.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.MyWalletActivity;
import com.bradevia.wandawenwen.ui.activity.PaySettingActivity;
import com.bradevia.wandawenwen.ui.activity.RechargeOrWithDrawActivity;
import com.bradevia.wandawenwen.ui.activity.SetPayPassWordActivity;
import com.bradevia.wandawenwen.ui.activity.TransactionRecordActivity;
import com.bradevia.wandawenwen.ui.activity.VilidateActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Transaction_Record_Innerfm;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.ui.view_items.PasswordInputView;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.utils.MyViewPager;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AccountApi;

/** The wallet and the pay password; each job that changes state has a seeded user of its own. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns only when tv_balance reads "¥" plus the server's money; for money "100.00" that is
     * "¥100.00". The wait keeps a test from acting before the balance has arrived.
     */
    private static MyWalletActivity wallet(String uid) throws Exception {
        signInAs(uid);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitUntil(() -> text(wallet, R.id.tv_balance).equals("¥" + server.accounts.user(uid).money));
        return wallet;
    }

    /** Types a password into the PayDialog that the screen shows. */
    private static View payDialog(Activity activity, String password) throws InterruptedException {
        // A one-element array carries the fragment out of the lambda.
        DialogFragment[] dialog = new DialogFragment[1];
        // Both the fragment and its view must exist before typing; the wait covers a dialog shown
        // by a later step.
        waitUntil(() -> (dialog[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("paydialog")) != null && dialog[0].getView() != null);
        View view = dialog[0].getView();
        ((PasswordInputView) view.findViewById(R.id.df_paypassword_inputview)).getEditText().setText(password);
        return view;
    }

    private static void enterPassword(Activity screen, String password) {
        ((PasswordInputView) screen.findViewById(R.id.passwordinputview)).getEditText().setText(password);
    }

    /** Whether a PayDialog now takes this password. */
    private static boolean payDialogTakes(String password) throws InterruptedException {
        // Each check uses a fresh host and a fresh PayDialog, so no count of earlier wrong tries
        // carries over.
        FragmentActivity host = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        PayDialog dialog = new PayDialog();
        String[] taken = new String[1];
        dialog.setInputSuccessListener(pwd -> taken[0] = pwd);
        dialog.show(host.getSupportFragmentManager(), "paydialog");
        View view = payDialog(host, password);
        TextView titleView = view.findViewById(R.id.df_paypassword_title);
        // Ends when the listener receives a password or when the title turns to the 密码错误
        // wrong-password text. The method returns true only if the listener got exactly this
        // password.
        waitUntil(() -> taken[0] != null || titleView.getText().toString().startsWith("密码错误"));
        return password.equals(taken[0]);
    }

    /** The texts of one view id in the rows the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        // Measuring and laying out at 1080 × 100000 px lets the list bind rows for the whole of
        // that height, so rows beyond a normal screen height are among its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without this id, such as a footer, are skipped.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The list of the records page of this type (1 all, 2 income, 3 expense). */
    private static RecyclerView recordList(TransactionRecordActivity records, int type) {
        // Pages are told apart by the "type" int in their fragment arguments.
        for (android.support.v4.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.pullrecyclerview_recyview);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Gets an SMS code for the phone on VilidateActivity and commits it. */
    private static void validate(VilidateActivity screen, String tel) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_telnum)).setText(tel);
        View getCode = screen.findViewById(R.id.v_getvcode);
        click(getCode);
        waitForToast("验证码发送成功");
        // After the code is sent, the button must show a 60 s countdown and ignore clicks.
        assertEquals("60s", ((TextView) getCode.findViewById(R.id.vilidate_text)).getText().toString());
        assertFalse(getCode.isClickable());
        ((EditText) screen.findViewById(R.id.et_vcode)).setText(server.accounts.lastCode(tel));
        click(screen.findViewById(R.id.btn_commit));
    }

    @Test
    public void mineTabOpensTheWalletWithTheServersBalance() throws Exception {
        signInAs("15106");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        // Running the main looper's pending tasks lets the mine tab finish building its views
        // before the wallet entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.tbv_mywallet));
        MyWalletActivity wallet = (MyWalletActivity) startNext(main);
        assertEquals("我的账户", wallet.v_TitleView.getTextViewCenter().getText().toString());
        assertEquals("¥100.00", text(wallet, R.id.tv_balance));
    }

    /**
     * The account has 20 records. The first page shows 15, newest first (收入20 at the top). A
     * load-more brings the rest, ending with 收入1. The income page shows 12 and the expense page 8,
     * for 20 in all.
     */
    @Test
    public void recordsPageByFifteenAndSplitIntoIncomeAndExpense() throws Exception {
        MyWalletActivity wallet = wallet("15101");
        click(wallet.findViewById(R.id.v_history));
        TransactionRecordActivity records = (TransactionRecordActivity) startNext(wallet);
        assertEquals("交易明细", records.v_TitleView.getTextViewCenter().getText().toString());
        RecyclerView all = recordList(records, 1);
        waitUntil(() -> rows(all, R.id.history_msg).size() == 15);
        assertEquals("收入20", rows(all, R.id.history_msg).get(0));
        ((Fragment_Transaction_Record_Innerfm) records.getSupportFragmentManager().getFragments().get(0)).onLoadMore();
        waitUntil(() -> rows(all, R.id.history_msg).size() == 20);
        assertEquals("收入1", rows(all, R.id.history_msg).get(19));

        TabView tabs = records.findViewById(R.id.v_tabview);
        MyViewPager pager = records.findViewById(R.id.FL_viewPager);
        // Selecting a tab must move the pager to the same item.
        tabs.setSelectedPosition(1);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView income = recordList(records, 2);
        waitUntil(() -> rows(income, R.id.history_money).size() == 12);
        for (String money : rows(income, R.id.history_money)) {
            assertTrue(money, money.startsWith("+"));
        }
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedPosition(2); // the pager already moved it: no second change
        assertEquals(2, pager.getCurrentItem());
        RecyclerView expense = recordList(records, 3);
        waitUntil(() -> rows(expense, R.id.history_money).size() == 8);
        for (int i = 0; i < expense.getChildCount() - 1; i++) { // the last row is the list's footer
            TextView money = expense.getChildAt(i).findViewById(R.id.history_money);
            assertTrue(money.getText().toString().startsWith("-"));
            // Expense amounts must start with "-" and be drawn in red.
            assertEquals(records.getResources().getColor(R.color.red), money.getCurrentTextColor());
        }
    }

    /**
     * A first password needs the SMS check. A bad phone number, a commit without a code and a
     * wrong code must all be refused before the real check lets the password be entered twice.
     */
    @Test
    public void firstPayPasswordIsSetAfterAnSmsCheck() throws Exception {
        MyWalletActivity wallet = wallet("15103");
        click(wallet.findViewById(R.id.v_paysets));
        PaySettingActivity settings = (PaySettingActivity) startNext(wallet);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.v_setsecret).getVisibility());
        click(settings.findViewById(R.id.v_setsecret));
        VilidateActivity validate = (VilidateActivity) startNext(settings);
        assertEquals("设置密码", validate.v_TitleView.getTextViewCenter().getText().toString());
        ((EditText) validate.findViewById(R.id.et_telnum)).setText("1390001");
        click(validate.findViewById(R.id.v_getvcode));
        waitForToast("请输入正确的手机号");
        click(validate.findViewById(R.id.btn_commit));
        waitForToast("请获取完整信息");
        String tel = server.accounts.user("15103").tel;
        ((EditText) validate.findViewById(R.id.et_telnum)).setText(tel);
        ((EditText) validate.findViewById(R.id.et_vcode)).setText("000000".equals(server.accounts.lastCode(tel)) ? "111111" : "000000");
        click(validate.findViewById(R.id.btn_commit));
        // A real 300 ms pause and then a looper idle give the refused check time to come back, and
        // no screen may have been started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(validate).getNextStartedActivity());

        validate(validate, tel);
        SetPayPassWordActivity set = (SetPayPassWordActivity) startNext(validate);
        assertEquals("请输入密码", text(set, R.id.tv_tip));
        enterPassword(set, "112233");
        assertEquals("请再次输入密码", text(set, R.id.tv_tip));
        // A second entry that does not match must reset the flow to a fresh first entry.
        enterPassword(set, "112234");
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请重新输入新密码", text(set, R.id.tv_tip));
        enterPassword(set, "112233");
        enterPassword(set, "112233");
        waitForToast("设置密码成功");
        assertTrue(set.isFinishing());
        // Once a password exists, the settings screen hides the set-password row; the server
        // stores the new password.
        assertEquals(View.GONE, settings.findViewById(R.id.v_setsecret).getVisibility());
        assertEquals("112233", server.accounts.user("15103").paypass);
    }

    /**
     * The old password must be checked first: 000000 fails and 123456 passes. A new password equal
     * to the old one is refused in red, and two seconds of looper time bring back the prompt.
     */
    @Test
    public void payPasswordIsChangedAfterTheOldOneIsChecked() throws Exception {
        MyWalletActivity wallet = wallet("15104");
        click(wallet.findViewById(R.id.v_paysets));
        PaySettingActivity settings = (PaySettingActivity) startNext(wallet);
        click(settings.findViewById(R.id.v_changesecret));
        SetPayPassWordActivity set = (SetPayPassWordActivity) startNext(settings);
        assertEquals("请输入原始密码", text(set, R.id.tv_tip));
        enterPassword(set, "000000");
        waitUntil(() -> text(set, R.id.tv_tip).equals("密码错误，请再次输入原密码"));
        enterPassword(set, "123456");
        waitUntil(() -> text(set, R.id.tv_tip).equals("请输入新密码"));
        enterPassword(set, "123456");
        assertEquals("新密码不能与原密码相同", text(set, R.id.tv_tip));
        assertEquals(set.getResources().getColor(R.color.red), ((TextView) set.findViewById(R.id.tv_tip)).getCurrentTextColor());
        // idleFor advances the main looper's clock by 2 s and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请输入新密码", text(set, R.id.tv_tip));
        enterPassword(set, "246810");
        enterPassword(set, "246810");
        waitForToast("重置密码成功");
        assertTrue(set.isFinishing());
        // A fresh PayDialog confirms that the server now accepts the new password.
        assertTrue(payDialogTakes("246810"));
    }

    @Test
    public void forgottenPayPasswordIsFoundBySms() throws Exception {
        MyWalletActivity wallet = wallet("15105");
        click(wallet.findViewById(R.id.v_paysets));
        PaySettingActivity settings = (PaySettingActivity) startNext(wallet);
        click(settings.findViewById(R.id.v_findsecret));
        VilidateActivity validate = (VilidateActivity) startNext(settings);
        assertEquals("找回密码", validate.v_TitleView.getTextViewCenter().getText().toString());
        validate(validate, server.accounts.user("15105").tel);
        SetPayPassWordActivity set = (SetPayPassWordActivity) startNext(validate);
        assertEquals("请输入新密码", text(set, R.id.tv_tip));
        enterPassword(set, "135790");
        enterPassword(set, "135790");
        waitForToast("设置密码成功");
        assertTrue(payDialogTakes("135790"));
        // After recovery, the old password 123456 must be refused.
        assertFalse(payDialogTakes("123456"));
    }

    /**
     * With a balance of 100.00, the amounts 200, "" and 0 are refused. A wrong password leaves two
     * tries and takes no money. The right one takes 30.00, leaving 70.00, records a type "2" 提现
     * transaction of 30.00, and a fresh wallet screen shows ¥70.00.
     */
    @Test
    public void withdrawalTakesTheMoneyAfterThePayPassword() throws Exception {
        MyWalletActivity wallet = wallet("15102");
        click(wallet.findViewById(R.id.btn_withdraw_cash));
        RechargeOrWithDrawActivity withdraw = (RechargeOrWithDrawActivity) startNext(wallet);
        assertEquals("提现", withdraw.v_TitleView.getTextViewCenter().getText().toString());
        assertEquals("微信零钱", text(withdraw, R.id.tv_paystyle2));
        assertEquals("最大可提现金额为100.00元", text(withdraw, R.id.tv_hint));
        EditText amount = withdraw.findViewById(R.id.et_paynum);
        View submit = withdraw.findViewById(R.id.btn_submit);
        amount.setText("200");
        click(submit);
        assertEquals("账户余额不足，不能提现", ShadowToast.getTextOfLatestToast());
        for (String empty : new String[]{"", "0"}) {
            amount.setText(empty);
            click(submit);
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        }
        amount.setText("30");
        click(submit);
        // Idling lets the submit open the pay dialog before payDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = payDialog(withdraw, "654321");
        TextView dialogTitle = dialog.findViewById(R.id.df_paypassword_title);
        waitUntil(() -> dialogTitle.getText().toString().equals("密码错误，请重新输入！"));
        assertEquals("还有2次输入机会！", ((TextView) dialog.findViewById(R.id.df_paypassword_alert)).getText().toString());
        assertEquals("100.00", server.accounts.user("15102").money);
        ((PasswordInputView) dialog.findViewById(R.id.df_paypassword_inputview)).getEditText().setText("123456");
        // The wait is for a dialog with a content view, the notice shown after a successful
        // withdrawal, not the pay dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_content) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("每周五下午进行处理，请耐心等待，手续费10%",
                ((TextView) notice.findViewById(R.id.center_dialog_content)).getText().toString());
        AccountApi.User user = server.accounts.user("15102");
        assertEquals("70.00", user.money);
        AccountApi.Txn last = user.transactions.get(user.transactions.size() - 1);
        assertEquals("提现", last.content);
        assertEquals("30.00", last.money);
        assertEquals("2", last.type);
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitUntil(() -> text(again, R.id.tv_balance).equals("¥70.00"));
    }

    /**
     * A wrong password reveals the find link, which opens PaySettingActivity; the balance stays at
     * 100.00.
     */
    @Test
    public void wrongPayPasswordOffersToFindIt() throws Exception {
        MyWalletActivity wallet = wallet("15106");
        click(wallet.findViewById(R.id.btn_withdraw_cash));
        RechargeOrWithDrawActivity withdraw = (RechargeOrWithDrawActivity) startNext(wallet);
        ((EditText) withdraw.findViewById(R.id.et_paynum)).setText("30");
        click(withdraw.findViewById(R.id.btn_submit));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = payDialog(withdraw, "654321");
        View find = dialog.findViewById(R.id.df_paypassword_findpasswrod);
        waitUntil(() -> find.getVisibility() == View.VISIBLE);
        click(find);
        assertEquals(PaySettingActivity.class, waitForStarted(withdraw));
        assertEquals("100.00", server.accounts.user("15106").money);
    }

    @Test
    public void lockedPayDialogTakesPasswordsAgainAfterTheFindLink() throws Exception {
        signInAs("15106");
        FragmentActivity host = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        new PayDialog().show(host.getSupportFragmentManager(), "paydialog");
        // The empty text only gets hold of the dialog's views; the wrong passwords are typed
        // below.
        View view = payDialog(host, "");
        TextView alert = view.findViewById(R.id.df_paypassword_alert);
        EditText input = ((PasswordInputView) view.findViewById(R.id.df_paypassword_inputview)).getEditText();
        // Three wrong entries must count the tries left down as 2, 1 and then none.
        for (String left : new String[]{"还有2次输入机会！", "还有1次输入机会！", "没有输入机会了"}) {
            input.setText("654321");
            waitUntil(() -> alert.getText().toString().equals(left));
        }
        // With no tries left the input is hidden; following the find link must make it visible
        // again.
        assertEquals(View.INVISIBLE, input.getVisibility());
        click(view.findViewById(R.id.df_paypassword_findpasswrod));
        assertEquals(PaySettingActivity.class, waitForStarted(host));
        assertEquals(View.VISIBLE, input.getVisibility());
    }

    @Test
    public void payButtonsOfADialogWithoutTitleOrTextShowWhatIsMissing() throws Exception {
        signInAs("14101");
        FragmentActivity host = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // User 14101 has no pay password, so the pay button must show the title text about setting
        // one.
        CenterDialog noPassword = new CenterDialog(host, true).setButton1("支付", 5f, null);
        noPassword.show();
        click(noPassword.findViewById(R.id.center_dialog_btn1));
        TextView title = noPassword.findViewById(R.id.center_dialog_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("您未设置支付密码，请先设置支付密码", title.getText().toString());

        // The user is switched without a new host; the second dialog reads the new user's state.
        signInAs("15106");
        CenterDialog tooDear = new CenterDialog(host, true).setButton1("支付", 500f, null);
        tooDear.show();
        click(tooDear.findViewById(R.id.center_dialog_btn1));
        TextView content = tooDear.findViewById(R.id.center_dialog_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The price 500f prints as "500.0", so the text reads 账户余额不足500.0元.
        assertEquals("账户余额不足500.0元，请先前去充值", content.getText().toString());
    }

    @Test
    public void rechargeNeedsTheWeChatApp() throws Exception {
        MyWalletActivity wallet = wallet("15106");
        click(wallet.findViewById(R.id.btn_recharge));
        RechargeOrWithDrawActivity recharge = (RechargeOrWithDrawActivity) startNext(wallet);
        assertEquals("充值", recharge.v_TitleView.getTextViewCenter().getText().toString());
        assertEquals("微信支付", text(recharge, R.id.tv_paystyle2));
        ((EditText) recharge.findViewById(R.id.et_paynum)).setText("50");
        click(recharge.findViewById(R.id.btn_submit));
        // Without the WeChat client the recharge must fail with a toast and leave the server
        // balance at 100.00.
        assertEquals("未安装微信客户端，充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", server.accounts.user("15106").money);
    }

    @Test
    public void paidResultReloadsTheWalletAndClosesTheRechargeScreen() throws Exception {
        MyWalletActivity wallet = wallet("15106");
        click(wallet.findViewById(R.id.btn_recharge));
        RechargeOrWithDrawActivity recharge = (RechargeOrWithDrawActivity) startNext(wallet);
        // The locally saved money is set to 0.00 and shown, so a later ¥100.00 can only come from
        // reloading the server's value.
        UserInfoUtil.saveMoney("0.00");
        wallet.upDataAllMoney();
        assertEquals("¥0.00", text(wallet, R.id.tv_balance));
        PayResp paid = new PayResp();
        // errCode 0 is the success code of the WeChat SDK.
        paid.errCode = 0;
        // onResp is called directly on a WXPayEntryActivity built in the test; it must finish the
        // recharge screen and make the wallet reload its balance.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertTrue(recharge.isFinishing());
        waitUntil(() -> text(wallet, R.id.tv_balance).equals("¥100.00"));
    }
}
