/*
 * Robolectric tests of the promoter programme, centred on AskForPromotersActivity and run against
 * the stub server's promoter store (server.promoters). The user each test signs in as decides
 * which branch the screen shows: a new application, a fee still due, in review, rejected, or an
 * accepted promoter. Screens come from launch(), and @After pauses, stops and destroys each one.
 * The helpers wait for centred dialogs by title, answer the image picker with a file written to
 * the cache, copy the SMS code from the server, and wait for the pay fragment to show an amount.
 * The status strings asserted here are "0" after a refused submit, "1" once submitted or with the
 * fee due, and "2" after a resubmit.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.AskForPromotersActivity;
import com.bradevia.wandawenwen.ui.activity.BaseActivity;
import com.bradevia.wandawenwen.ui.activity.ClauseActivity;
import com.bradevia.wandawenwen.ui.activity.ContactUsActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PromotersAccountInfoActivity;
import com.bradevia.wandawenwen.ui.activity.ShareQRCodeActivity;
import com.bradevia.wandawenwen.ui.fragment.Fragment_Promoters_Pay;
import com.bradevia.wandawenwen.ui.prompt_box.UploadDialog;
import com.bradevia.wandawenwen.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.PromoterApi;

/** The promoter programme: applying, paying the level, the review states, the promoter's QR code and account. */
@RunWith(RobolectricTestRunner.class)
public class PromoterTest extends AppTestSupport {

    /**
     * An instance field: JUnit 4 creates a new test instance for each test, so the list starts
     * empty every time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screens this test opened leave the bus when it ends, so later posts reach none of them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs the lifecycle up to resumed, and the intent may be null.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private AskForPromotersActivity open(String uid) throws Exception {
        // Signing in comes first, so the screen loads this user's application state when it is
        // created.
        signInAs(uid);
        return launch(AskForPromotersActivity.class, null);
    }

    private static String title(BaseActivity activity) {
        return text(activity.v_TitleView.getTextViewCenter());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static Dialog waitForDialog(String title) throws InterruptedException {
        // Only the latest dialog counts, and only while it shows this title, so an earlier dialog
        // with another title never satisfies the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_title))));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the image view shows a loaded photo instead of its add-image icon. */
    private static void waitForPhoto(Activity activity, int imageView) throws InterruptedException {
        ImageView view = activity.findViewById(imageView);
        // The drawable must exist and must not come from the add-image placeholder.
        waitUntil(() -> view.getDrawable() != null
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.icon_add_image);
    }

    /** Answers the picker's started intent with a new image file. */
    private static void pick(Activity activity, int imageView, String name) throws Exception {
        // The click has to start the picker for a result; otherwise next-started is null and the
        // line below throws.
        click(activity.findViewById(imageView));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only a fixed 8-byte header, enough for the upload to find a file
            // under the picked name.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void sendCode(Activity activity, String tel) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_telnum)).setText(tel);
        click(activity.findViewById(R.id.v_vcode));
        waitForToast("验证码发送成功");
        ((EditText) activity.findViewById(R.id.et_vcode)).setText(server.accounts.lastCode(tel));
    }

    private static Fragment_Promoters_Pay waitForPayScreen(AskForPromotersActivity activity) throws InterruptedException {
        Fragment_Promoters_Pay[] pay = new Fragment_Promoters_Pay[1];
        waitUntil(() -> {
            // The container must hold the pay fragment with its view built and a non-empty amount,
            // which is filled in only after the levels load.
            Object f = activity.getSupportFragmentManager().findFragmentById(R.id.promoters_container);
            pay[0] = f instanceof Fragment_Promoters_Pay ? (Fragment_Promoters_Pay) f : null;
            return pay[0] != null && pay[0].getView() != null
                    && !text(pay[0].getView().findViewById(R.id.tv_pay_money)).isEmpty();
        });
        return pay[0];
    }

    @Test
    public void anExpertAppliesAsAPersonAndIsShownThePayScreen() throws Exception {
        AskForPromotersActivity activity = open("16100");
        waitUntil(() -> activity.findViewById(R.id.btn_submit) != null);
        assertEquals("申请推广商", title(activity));
        // Neither category is chosen at first. Choosing person hides the company photo block, so
        // only the two ID photos 3 and 4 are needed.
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_company)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_person)).isChecked());
        click(activity.findViewById(R.id.rb_person));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_companyimage).getVisibility());
        sendCode(activity, "13916000100");
        pick(activity, R.id.iv_addimage_3, "front.png");
        pick(activity, R.id.iv_addimage_4, "back.png");
        click(activity.findViewById(R.id.btn_submit));
        // The submit shows an UploadDialog while the files go up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UploadDialog);

        Fragment_Promoters_Pay pay = waitForPayScreen(activity);
        assertEquals("支付推广商费用", title(activity));
        assertEquals("一级渠道", text(pay.getView().findViewById(R.id.tv_pay_level)));
        assertEquals("980.00", text(pay.getView().findViewById(R.id.tv_pay_money)));
        // The server stores status "1", type "2" for a person, the phone number, and photo names
        // ending in the picked file names.
        PromoterApi.Application held = server.promoters.application("16100");
        assertEquals("1", held.status);
        assertEquals("2", held.type);
        assertEquals("13916000100", held.tel);
        assertTrue(held.sfzz.endsWith("front.png") && held.sfzf.endsWith("back.png"));
    }

    @Test
    public void applicationMistakesAreRefusedInOrder() throws Exception {
        AskForPromotersActivity activity = open("16105");
        waitUntil(() -> activity.findViewById(R.id.btn_submit) != null);
        View submit = activity.findViewById(R.id.btn_submit);
        ((EditText) activity.findViewById(R.id.et_telnum)).setText("12345");
        click(activity.findViewById(R.id.v_vcode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(submit);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_telnum)).setText("13916000105");
        click(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_vcode)).setText("000000");
        click(submit);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.rb_person));
        pick(activity, R.id.iv_addimage_3, "front.png");
        click(submit);
        assertEquals("请上传所有照片", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.iv_addimage_4, "back.png");
        // Company needs more photos than the two picked, so switching to company brings the photo
        // refusal back.
        click(activity.findViewById(R.id.rb_company));
        click(submit);
        assertEquals("请上传所有照片", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.rb_person));
        click(submit);
        waitForToast("验证码错误");
        // A refused code leaves the application at status "0".
        assertEquals("0", server.promoters.application("16105").status);

        // a second submit shows the loading cover again; one that fails (the picked photo is gone)
        // closes its dialog as well
        new File(activity.getCacheDir(), "back.png").delete();
        // The child count is taken before the click, because performClick adds the loading cover
        // at once.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.promoters_container)).getChildAt(0);
        int children = form.getChildCount();
        submit.performClick();
        assertEquals(children + 1, form.getChildCount());
        waitForToast("请求出错了，请联系管理员");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPlainUserIsToldToBecomeAnExpertFirst() throws Exception {
        signInAs("16105");
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.main_tab_mine));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.v_askfor_spread));
        Dialog dialog = waitForDialog("未开通值者");
        assertEquals("需要先开通值者才可以开通推广商", text(dialog.findViewById(R.id.center_dialog_content)));
    }

    @Test
    public void feeDueShowsGoToPayWhichOpensThePayScreen() throws Exception {
        AskForPromotersActivity activity = open("16101");
        waitUntil(() -> activity.findViewById(R.id.btn_pay) != null);
        // On the fee-due page the title bar is hidden until the pay screen replaces it.
        assertEquals(View.GONE, activity.v_TitleView.getVisibility());
        activity.findViewById(R.id.btn_pay).performClick();
        // a tap on the level before the levels have come opens nothing
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.tv_pay_level).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Fragment_Promoters_Pay pay = waitForPayScreen(activity);
        assertEquals(View.VISIBLE, activity.v_TitleView.getVisibility());
        assertEquals("一级渠道", text(pay.getView().findViewById(R.id.tv_pay_level)));
    }

    @Test
    public void payScreenPicksALevelAndNeedsTheAgreementAndWeChat() throws Exception {
        AskForPromotersActivity activity = open("16101");
        waitUntil(() -> activity.findViewById(R.id.btn_pay) != null);
        click(activity.findViewById(R.id.btn_pay));
        View view = waitForPayScreen(activity).getView();
        TextView button = view.findViewById(R.id.btn_pay);
        // Paying before ticking the agreement only toasts.
        click(button);
        assertEquals("请先阅读协议条款，并勾选同意", ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.tv_pay_level));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView levels = (ListView) popup.getContentView();
        // The popup lists three levels. Item 1 is a map with level 合伙人, and selecting it sets the
        // amount to 4980.00.
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals("{level=合伙人}", levels.getAdapter().getItem(1).toString());
        levels.performItemClick(null, 1, 1);
        assertEquals("合伙人", text(view.findViewById(R.id.tv_pay_level)));
        assertEquals("4980.00", text(view.findViewById(R.id.tv_pay_money)));

        // With the agreement ticked, a missing WeChat client is toasted, and the button is
        // restored to "确认支付" and stays clickable.
        click(view.findViewById(R.id.iv_pay_agree));
        click(button);
        waitForToast("未检测到微信客户端");
        assertEquals("确认支付", text(button));
        assertTrue(button.isClickable());

        // The provision link opens ClauseActivity with type 1. Skipping finishes the screen and
        // leaves the application at status "1".
        click(view.findViewById(R.id.promoters_pay_provision));
        Intent clause = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClauseActivity.class, classOf(clause));
        assertEquals(1, clause.getIntExtra("type", 0));
        click(view.findViewById(R.id.tv_pay_jump));
        assertTrue(activity.isFinishing());
        assertEquals("1", server.promoters.application("16101").status);
    }

    @Test
    public void paidInWeChatButNeverAtTheServerLeadsToContactUs() throws Exception {
        AskForPromotersActivity activity = open("16101");
        waitUntil(() -> activity.findViewById(R.id.btn_pay) != null);
        // A success response (errCode 0) reaches the WeChat pay entry screen while the server has
        // recorded no payment for 16101.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        // Advances the main looper's clock in 100 ms steps, so delayed posts run, for up to 20
        // seconds of real time until some dialog appears.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Dialog dialog = waitForDialog("系统错误");
        assertEquals("支付出现问题了，联系客服为您解决", text(dialog.findViewById(R.id.center_dialog_content)));
        // The application stays at "1", and the dialog's first button starts ContactUsActivity,
        // read from the application's started intents.
        assertEquals("1", server.promoters.application("16101").status);
        click(dialog.findViewById(R.id.center_dialog_btn1));
        assertEquals(ContactUsActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void inReviewShowsTheStoredFormReadOnly() throws Exception {
        AskForPromotersActivity activity = open("16102");
        Dialog dialog = waitForDialog("审核中");
        assertEquals("您的推广商资料已提交，正在审核…", text(dialog.findViewById(R.id.center_dialog_content)));
        waitUntil(() -> activity.findViewById(R.id.btn_submit) != null);
        // In review, the stored company form comes back read-only: the company box is checked,
        // photo 1 loads, there is no code button, and submit reads "审核中".
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_company)).isChecked());
        waitForPhoto(activity, R.id.iv_addimage_1);
        assertEquals(View.GONE, activity.findViewById(R.id.v_vcode).getVisibility());
        assertEquals("审核中", text(activity.findViewById(R.id.btn_submit)));
        // Taps on submit and on a photo start nothing and open no new dialog. Only the dialog's
        // button closes the screen.
        click(activity.findViewById(R.id.btn_submit));
        click(activity.findViewById(R.id.iv_addimage_1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        click(dialog.findViewById(R.id.center_dialog_btn1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectedApplicationIsResubmittedWithTheStoredPhotos() throws Exception {
        AskForPromotersActivity activity = open("16103");
        Dialog dialog = waitForDialog("申请被拒绝");
        // The rejection reason comes from the server. After the dialog is dismissed, the stored
        // person form returns with both photos loaded.
        assertEquals("原因：身份证照片不清晰", text(dialog.findViewById(R.id.center_dialog_content)));
        click(dialog.findViewById(R.id.center_dialog_btn1));
        waitUntil(() -> activity.findViewById(R.id.btn_submit) != null);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_person)).isChecked());
        waitForPhoto(activity, R.id.iv_addimage_3);
        waitForPhoto(activity, R.id.iv_addimage_4);
        assertEquals("重新提交", text(activity.findViewById(R.id.btn_submit)));
        // The resubmit sends only a fresh code and no new photos, so the server keeps the stored
        // name 16103-sfzz.png and sets status "2".
        sendCode(activity, "13916000103");
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("已提交修改");
        assertTrue(activity.isFinishing());
        PromoterApi.Application held = server.promoters.application("16103");
        assertEquals("2", held.status);
        assertTrue(held.sfzz.endsWith("16103-sfzz.png"));
    }

    @Test
    public void promoterSharesTheQrCodeAndReadsTheAccount() throws Exception {
        AskForPromotersActivity activity = open("16104");
        // An accepted promoter's screen finishes by itself and starts the QR share screen.
        waitUntil(() -> activity.isFinishing());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareQRCodeActivity.class, classOf(share));
        ShareQRCodeActivity qr = launch(ShareQRCodeActivity.class, share);
        assertEquals("分享二维码", title(qr));
        assertEquals("我是推广商戊", text(qr.findViewById(R.id.tv_name)));
        // The shown bitmap's pixels go through ZXing: luminance source, hybrid binarizer, then the
        // QR reader. The decoded text must be the url extra plus "/app/1", ending in
        // channel/16104/app/1.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_QRvcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(share.getStringExtra("url") + "/app/1", decoded);
        assertTrue(decoded.endsWith("channel/16104/app/1"));
        // The right title icon reveals the share panel.
        click(qr.v_TitleView.getImageViewRight());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.v_share_item).getVisibility());

        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.main_tab_mine));
        View account = main.findViewById(R.id.v_spread_account);
        // On the mine tab, the accepted promoter gets the account entry, the level 2 icon, and a
        // share title on the former apply row.
        waitUntil(() -> account.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.icon_level2, shadowOf(((ImageView) main.findViewById(R.id.iv_vip_promoters_level))
                .getDrawable()).getCreatedFromResId());
        assertEquals("分享自己的专属二维码", text(main.findViewById(R.id.v_askfor_spread).findViewById(R.id.minefm_ll_title)));
        click(account);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotersAccountInfoActivity.class, classOf(next));
        PromotersAccountInfoActivity info = launch(PromotersAccountInfoActivity.class, next);
        View copy = info.findViewById(R.id.promoters_info_btn_copy);
        // The copy button shows only once the account info has loaded. That info is the same url
        // as the QR code, plus the account and password.
        waitUntil(() -> copy.getVisibility() == View.VISIBLE);
        assertEquals("推广商账户信息", title(info));
        assertEquals(share.getStringExtra("url"), text(info.findViewById(R.id.promoters_info_url)));
        assertEquals("tg16104", text(info.findViewById(R.id.promoters_info_account)));
        assertEquals("pw16104", text(info.findViewById(R.id.promoters_info_password)));
        // Copying toasts and puts the url on the clipboard.
        click(copy);
        assertEquals("已复制链接地址", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.getStringExtra("url"), clipboard.getText().toString());
    }
}
