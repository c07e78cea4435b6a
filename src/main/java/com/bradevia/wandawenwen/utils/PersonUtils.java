/*
 * Runs the flow that reveals a Person's contact phone number. lookContactInfo stops at the user's
 * own profile and at profiles with contact turned off. It sends paid contacts through a price
 * dialog and then a password dialog, and otherwise shows the number directly. Whenever the person
 * needs a contact record uploaded, the record is sent and the person is marked as paid before the
 * number dialog appears.
 */
package com.bradevia.wandawenwen.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;

public class PersonUtils {
    private Person person;
    private Context context;

    public PersonUtils(Context context, Person person) {
        this.context=context;
        this.person = person;
    }


    /**
     * The checks run in a fixed order: own profile, contact not opened, then payment required, so
     * a paid contact never reaches the free branch.
     */
    public void lookContactInfo() {
        if (person.isMine()) {
            ToastUtil.showShortToast(context,"不能约自己哦");
        } else {
            if (!person.isOpenContact()) {
                ToastUtil.showShortToast(context,"未开通约我功能");
            } else {
                if (person.isNeedPayContactMoney()) {
                    showPayContactDialog();
                } else {
                    if(person.isNeedUploadContactRecord()){
                        new Request().requestSubmitContact(person.getID_Person(), UserInfoUtil.getUid(), person.getMoney_Contact());
                        person.setHasPayContact();//有时略过真正的支付步骤,那么就要上传该联系人信息
                    }
                    showContactDialog(context,person);
                }
            }
        }
    }


    /**
     * Call starts ACTION_CALL, which dials at once and needs the CALL_PHONE permission at run
     * time; the lint warning is suppressed rather than checked. Copy puts the number on the
     * clipboard, and Cancel has no callback.
     */
    private void showContactDialog(final Context context, final Person person) {
        new CenterDialog(context, false)
                .setTitle("联系方式")
                .setContent("联系电话:" + person.getTel_Contact())
                .setButton1("呼叫", -1, new CenterDialog.Callback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void click(CenterDialog dialog) {
                        Intent callIntent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+person.getTel_Contact()));
                        context.startActivity(callIntent);
                        dialog.dismiss();
                    }
                })
                .setButton2("复制号码", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(person.getTel_Contact());
                        ToastUtil.showShortToast(context, "已复制联系方式");
                        dialog.dismiss();
                    }
                })
                .setButton3("取消", -1, null)
                .show();
    }


    private void showPayContactDialog() {
        // Float.parseFloat throws NumberFormatException if the stored price is not numeric, before
        // any dialog is shown. The parsed value goes to the first button, while the second button
        // gets -1.
        float paymoney = Float.parseFloat(person.getMoney_Contact());

        new CenterDialog(context, false)
                .setTitle("约我")
                .setContent("本次预约你需要支付" + person.getMoney_Contact() + "元,将直接从你的余额账户扣除")
                .setButton1("知道了", paymoney, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        showPasswordDialog();
                        dialog.dismiss();
                    }
                })
                .setBtn1_Color(context.getResources().getColor(R.color.orange))
                .setButton2("不约了", -1, null)
                .show();
    }

    private void showPasswordDialog() {
        // The Context is cast to FragmentActivity to show this DialogFragment, so a Context of
        // another kind throws ClassCastException here. On success the same upload-then-show steps
        // as the free branch run.
        final PayDialog dialog = new PayDialog();
        dialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
            @Override
            public void success(String password) {
                if(person.isNeedUploadContactRecord()){
                    new Request().requestSubmitContact(person.getID_Person(), UserInfoUtil.getUid(), person.getMoney_Contact());
                    person.setHasPayContact();
                }

                showContactDialog(context,person);
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "paydialog");
    }

}
