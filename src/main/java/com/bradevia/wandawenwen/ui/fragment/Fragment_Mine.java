/*
 * Shows the signed-in user's profile page, including counters, satisfaction and income, the
 * consult and contact switches, the promoter level and the fans-group state, and routes taps to
 * other screens. When the view is created, the fragment registers with EventBus and starts the
 * person-info and promoter-status requests. doInBackground maps each request code to a server
 * call, and onSuccess writes the result into the views under the same code. Flags such as
 * isOpenContact, isOpenConsult, openBullMan and hadOpenFansGroup are set from those results, then
 * read by the click handler and by later toggle requests. Bus events trigger reloads, drive the
 * fans-group buy and pay dialogs, and show or hide red points.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.bean.PromotersStatus;
import com.bradevia.wandawenwen.ui.activity.AskForPersonActivity;
import com.bradevia.wandawenwen.ui.activity.AskForPromotersActivity;
import com.bradevia.wandawenwen.ui.activity.AudioActivity;
import com.bradevia.wandawenwen.ui.activity.CommentActivity;
import com.bradevia.wandawenwen.ui.activity.ConsultHistoryActivity;
import com.bradevia.wandawenwen.ui.activity.EditUserInfoActivity;
import com.bradevia.wandawenwen.ui.activity.MyActionActivity;
import com.bradevia.wandawenwen.ui.activity.MyAttentionActivity;
import com.bradevia.wandawenwen.ui.activity.MyFansActivity;
import com.bradevia.wandawenwen.ui.activity.MyGroupActivity;
import com.bradevia.wandawenwen.ui.activity.MyWalletActivity;
import com.bradevia.wandawenwen.ui.activity.NotifyActivity;
import com.bradevia.wandawenwen.ui.activity.OpenContactActivity;
import com.bradevia.wandawenwen.ui.activity.PromotersAccountInfoActivity;
import com.bradevia.wandawenwen.ui.activity.QuestionListActivity;
import com.bradevia.wandawenwen.ui.activity.RedPacketActivity;
import com.bradevia.wandawenwen.ui.activity.SettingActivity;
import com.bradevia.wandawenwen.ui.activity.VideoActivity;
import com.bradevia.wandawenwen.ui.prompt_box.BuyGroupDialog;
import com.bradevia.wandawenwen.ui.prompt_box.PayDialog;
import com.bradevia.wandawenwen.ui.view_items.Mine_Fm_LLayout;
import com.bradevia.wandawenwen.ui.view_items.Mine_Fm_TwoTextView;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.ui.view_items.ScrollButton;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.utils.ActivityUtil;
import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Mine extends BaseFragment {
    private final String TAG = Fragment_Mine.class.getSimpleName();
    private View view;
    Unbinder unbinder;
    /**
     * Set from the loaded person in updataViews; it decides whether the buy dialog is opened as a
     * first purchase or as a renewal.
     */
    private boolean hadOpenFansGroup;
    @BindView(R.id.RL_opencontact)
    RelativeLayout RLOpenContact;
    @BindView(R.id.action_redpoint)
    View vActionRedPoint;
    @BindView(R.id.rbv_spread)
    MyRadioButtonView rbvSpread;
    @BindView(R.id.rbv_notify)
    MyRadioButtonView rbvNotify;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_editinfo)
    ImageView ivEditInfo;
    @BindView(R.id.iv_vip_promoters_level)
    ImageView ivPromotersLevelIcon;
    @BindView(R.id.tv_pleased_number)
    TextView tvPleasedNum;
    @BindView(R.id.tv_open_consult)
    TextView tvOpenConsult;
    @BindView(R.id.tv_allincome)
    TextView tvAllIncome;
    @BindView(R.id.LL_numbers_items)
    LinearLayout fmMineItems;
    @BindView(R.id.v_open_contactme)
    Mine_Fm_LLayout vContactMeSetting;
    @BindView(R.id.v_history_audio)
    Mine_Fm_LLayout vHistoryAudio;
    @BindView(R.id.v_share_item)
    ShareViewItem vShareItem;
    @BindView(R.id.v_history_video)
    Mine_Fm_LLayout vHistoryVideo;
    @BindView(R.id.layout_tools)
    View toolsView;
    @BindView(R.id.v_get_discuss)
    Mine_Fm_LLayout vGetDiscuss;
    @BindView(R.id.v_change_contact_status)
    ScrollButton vChangeContactStatus;
    @BindView(R.id.ttv_freevideonum)
    Mine_Fm_TwoTextView ttvFreeVideoNum;
    @BindView(R.id.ttv_chargevideonum)
    Mine_Fm_TwoTextView ttvChargeVideoNum;
    @BindView(R.id.ttv_chargeaudionum)
    Mine_Fm_TwoTextView ttvChargeAudioNum;
    @BindView(R.id.ttv_freeaudionum)
    Mine_Fm_TwoTextView ttvFreeAudioNum;
    @BindView(R.id.ttv_commentperson)
    Mine_Fm_TwoTextView ttvCommentPerson;
    @BindView(R.id.ttv_myattentionperson)
    Mine_Fm_TwoTextView ttvMyattentionPerson;
    @BindView(R.id.ttv_fansnum)
    Mine_Fm_TwoTextView ttvFansNum;
    @BindView(R.id.v_askfor_spread)
    Mine_Fm_LLayout vAskForSpread;
    @BindView(R.id.v_spread_account)
    FrameLayout vSpreadAccount;
    /**
     * Tag the buy dialog is shown under; the click handler checks it before creating a dialog, and
     * onSuccess looks it up to dismiss the dialog after a paid purchase.
     */
    private final String BUYGROUPDIALOGTAG = "buygroupdialog";
    private BuyGroupDialog buyGroupDialog;
    private PayDialog payGroupDialog;
    private Person person;
    /**
     * Set by upDataViewOpenPerson: true when a person record loaded, false when the mid is "-1".
     * It chooses between applying for and toggling the consult channel, and gates the promoter
     * application.
     */
    boolean openBullMan;
    /**
     * Both flags mirror the server state; the change requests send their negation, so they must
     * match what the server holds or a tap sends the state it already has.
     */
    private boolean isOpenContact;
    private boolean isOpenConsult;
    /**
     * Filled by the year-count bus event and by the pay dialog's input, and read only when the
     * PAYGROUPFEE request runs.
     */
    private String buyGroupYearNum;
    private String password;
    /**
     * While true, onViewClicked refuses every tap with a wait toast; updataViews sets it back to
     * false once a person has been shown.
     */
    private boolean isloading;
    /**
     * Request codes; each is a case in both doInBackground and onSuccess, so a new code needs a
     * branch in each.
     */
    private static final int LOADPERSONINFO = 1;
    private static final int CHANGECONTACTSTATUS = 2;
    private static final int CHANGECONSULTSTATUS = 3;
    private static final int GETPROMETERSSTATUS = 4;
    private static final int PAYGROUPFEE = 5;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept in the field, so a recreated view reuses the same
        // hierarchy, while binding, bus registration and both loads run again on each call.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Both loads start on every view creation, so the counters and the promoter level are
        // refreshed whenever the page is shown.
        request(LOADPERSONINFO, true);
        request(GETPROMETERSSTATUS, true);
        return view;
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADPERSONINFO:
                // When the stored mid is "-1", no network call is made and the string "-1" is
                // returned, which onSuccess takes as the not-opened case and answers with the
                // reduced layout.
                return UserInfoUtil.getMid().equals("-1") ? "-1" : mAction.getPersonInfo(UserInfoUtil.getUid(), UserInfoUtil.getMid());
            case CHANGECONTACTSTATUS:
                // Asks for the opposite of the locally known state, so one tap flips it; onSuccess
                // applies the flip only when the call returns true.
                return mAction.changeContactOpenStatus(UserInfoUtil.getMid(), !isOpenContact);
            case CHANGECONSULTSTATUS:
                return mAction.changeConsultOpenStatus(UserInfoUtil.getMid(), !isOpenConsult);
            case GETPROMETERSSTATUS:
                return mAction.getPrometersStatus(UserInfoUtil.getUid());
            case PAYGROUPFEE:
                // Uses the password and year count stored just before this request by the pay
                // dialog listener and the year-count event handler.
                return mAction.requestPayGroupMoney(UserInfoUtil.getUid(), password, buyGroupYearNum);
        }
        // Codes not handled here fall through to the base class.
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE)
        {
            case LOADPERSONINFO:
                // The result is either the string "-1" or a Person, so the string comparison picks
                // the branch before any cast.
                if (result.equals("-1"))
                {
                    upDataViewOpenPerson(false);
                    // In the reduced layout only these two counters are visible, and their values
                    // come from locally stored numbers rather than the server.
                    ttvCommentPerson.setTVone(UserInfoUtil.getCommentedPersonNum());
                    ttvMyattentionPerson.setTVone(UserInfoUtil.getAttentionPersonNum());
                } else {
                    upDataViewOpenPerson(true);
                    // The field must be assigned before updataViews, because upDataContactStatus
                    // reads this field rather than a parameter.
                    person = (Person) result;
                    updataViews(person);
                }
                break;
            case CHANGECONTACTSTATUS:
                // The toast below reads isOpenContact after the flip, so on success it reports the
                // new state; a refused change reports the failure.
                if ((boolean) result)
                    upDataContactStatus(!isOpenContact);
                if (!(boolean) result)
                    ToastUtil.showShortToast(mContext, "修改失败");
                else if (isOpenContact)
                    ToastUtil.showShortToast(mContext, "开通约我成功");
                else
                    ToastUtil.showShortToast(mContext, "关闭约我成功");
                break;
            case CHANGECONSULTSTATUS:
                // Same flip-then-toast order as the contact case: the state is flipped only on
                // true, and the toast reads the flipped value.
                if ((boolean) result)
                    upDataConsultStatus(!isOpenConsult);
                if (!(boolean) result)
                    ToastUtil.showShortToast(mContext, "修改失败");
                else if (isOpenConsult)
                    ToastUtil.showShortToast(mContext, "开通咨询成功");
                else
                    ToastUtil.showShortToast(mContext, "关闭咨询成功");
                break;
            case GETPROMETERSSTATUS:
                // The result is cast without a null check and handed to upDataLevel, which decides
                // the promoter views.
                PromotersStatus status= (PromotersStatus) result;
                upDataLevel(status);
                break;
            case PAYGROUPFEE:
                if ((boolean)result)
                {
                    ToastUtil.showShortToast(mContext,"开通粉丝群成功");
                    // After a successful payment the person is reloaded so the group end date and
                    // button label update, then the buy dialog is closed by its tag if it is still
                    // attached.
                    request(LOADPERSONINFO, true);
                    DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(BUYGROUPDIALOGTAG);
                    if (dialogFragment!=null)
                        dialogFragment.dismiss();
                }
                else ToastUtil.showShortToast(mContext,"开通粉丝群失败");
                break;
        }
    }

    /**
     * 将所有数据填进去
     */
    private void updataViews(final Person person)
    {
        // Counts are converted with String.valueOf because setTVone is passed text here, as it is
        // for the stored counts in the reduced layout.
        ttvFreeVideoNum.setTVone(String.valueOf(person.getNum_FreeVideo()));
        ttvChargeVideoNum.setTVone(String.valueOf(person.getNum_ChargeVideo()));
        ttvFreeAudioNum.setTVone(String.valueOf(person.getNum_FreeAudio()));
        ttvChargeAudioNum.setTVone(String.valueOf(person.getNum_ChargeAudio()));
        ttvFansNum.setTVone(String.valueOf(person.getNum_Fans()));
        hadOpenFansGroup=person.isOpenFansGroup();
        if (hadOpenFansGroup)
        {
            // Shows the group end time formatted as year-month-day followed by "到期"; the button
            // then reads "续费" for a renewal.
            tvFansGroupDate.setText(FormatTime.formatToYMD(person.getStr_FansGroupEndTime())+"到期");
            btnOpenFansGroup.setText("续费");
        }else {
            tvFansGroupDate.setText("没有开通粉丝群");
            btnOpenFansGroup.setText("开通");
            // With no group open, the group's unread count is cleared through mAction using the
            // person's group id.
            mAction.clearUnreadNumber(person.getID_Group());
        }
        // upDataContactStatus needs the person field set, which onSuccess does before calling this
        // method.
        upDataConsultStatus(person.isOpenConsult());
        upDataContactStatus(person.isOpenContact());
        tvPleasedNum.setText(person.getNum_Satisfied_Consult() + "次满意咨询/" + person.getNum_Unsatisfied_Consult() + "次不满意");
        tvAllIncome.setText("价值总收入" + person.getMoney_AllIncome() + "元");
        // The avatar is loaded with Glide bound to this fragment, using the shared avatar request
        // options.
        Glide.with(this).load(person.getAvatar()).apply(ImageUtils.Avataroptions()).into(ivAvatar);
        isloading = false;
        // These rows sit inside the included tools layout and are not bound by ButterKnife, so
        // they are looked up here and their listeners are reattached on each load.
        RelativeLayout action_layout = toolsView.findViewById(R.id.item_RL_action);
        RelativeLayout fansgroup_layout=toolsView.findViewById(R.id.item_RL_fansgroup);
        action_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActionActivity.startAction(mContext,UserInfoUtil.getUid());
            }
        });
        fansgroup_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyGroupActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the view references bound in onCreateView, which binds them again on
        // the next creation.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //页面控制部分

    @OnClick({R.id.v_spread_account, R.id.iv_editinfo, R.id.rbv_notify, R.id.tbv_mywallet, R.id.rbv_spread, R.id.tbv_redpacket,
            R.id.v_open_contactme, R.id.v_change_contact_status, R.id.v_get_discuss, R.id.v_history_audio, R.id.v_history_video, R.id.tv_open_consult,
            R.id.v_history_consult, R.id.v_settings, R.id.ttv_freevideonum, R.id.ttv_chargevideonum, R.id.ttv_fansnum, R.id.ttv_freeaudionum,
            R.id.ttv_chargeaudionum, R.id.ttv_commentperson, R.id.ttv_myattentionperson, R.id.v_askfor_spread, R.id.v_myquestion,
            R.id.fansgroup_btn_open})
    public void onViewClicked(View view) {
        // This guard runs before the switch, so no screen opens and no request starts while
        // isloading is true.
        if (isloading)
        {
            ToastUtil.showShortToast(mContext,"数据加载中，请稍后");
            return;
        }
        switch (view.getId())
        {
            case R.id.tbv_mywallet:
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
            case R.id.tv_open_consult:
                // For users who have not opened, the button leads to the application screen; for
                // opened users the same button toggles the consult channel.
                if (!openBullMan)
                    startActivity(new Intent(getActivity(), AskForPersonActivity.class));
                else
                    request(CHANGECONSULTSTATUS,true);
                break;
            case R.id.rbv_spread:
                ToastUtil.showShortToast(getActivity(), "未开启此功能");
                break;
            case R.id.v_settings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tbv_redpacket:
                startActivity(new Intent(getActivity(), RedPacketActivity.class));
                break;
            case R.id.v_open_contactme:
                startActivity(new Intent(getActivity(), OpenContactActivity.class));
                break;
            case R.id.v_askfor_spread:
                // Applying as a promoter requires openBullMan; otherwise a dialog explains that
                // this must be opened first.
                if (openBullMan)
                    startActivity(new Intent(mContext, AskForPromotersActivity.class));
                else
                    ActivityUtil.showOpenPersonDialog(mContext, "需要先开通值者才可以开通推广商");
                break;
            case R.id.iv_editinfo:
                startActivity(new Intent(mContext, EditUserInfoActivity.class));
                break;
            case R.id.v_get_discuss:
                // CommentActivity, AudioActivity and VideoActivity are opened with an integer
                // mode: 3 from the history rows, 1 and 2 from the free and charge counters, and 1
                // or 2 for the two comment entries.
                CommentActivity.startAction(mContext, 1);
                break;
            case R.id.v_change_contact_status:
                // Contact changes need no confirmation; the request sends the negation of
                // isOpenContact.
                request(CHANGECONTACTSTATUS,true);
                break;
            case R.id.v_history_audio:
                AudioActivity.startAction(mContext, 3);
                break;
            case R.id.v_history_video:
                VideoActivity.startAction(mContext, 3);
                break;
            case R.id.ttv_freevideonum:
                VideoActivity.startAction(mContext, 1);
                break;
            case R.id.ttv_chargevideonum:
                VideoActivity.startAction(mContext, 2);
                break;
            case R.id.ttv_fansnum:
                startActivity(new Intent(mContext, MyFansActivity.class));
                break;
            case R.id.ttv_freeaudionum:
                AudioActivity.startAction(mContext, 1);
                break;
            case R.id.ttv_chargeaudionum:
                AudioActivity.startAction(mContext, 2);
                break;
            case R.id.v_history_consult:
                startActivity(new Intent(mContext, ConsultHistoryActivity.class));
                break;
            case R.id.ttv_commentperson:
                CommentActivity.startAction(mContext, 2);
                break;
            case R.id.ttv_myattentionperson:
                startActivity(new Intent(getActivity(), MyAttentionActivity.class));
                break;
            case R.id.rbv_notify:
                startActivity(new Intent(mContext, NotifyActivity.class));
                break;
            case R.id.v_myquestion:
                startActivity(new Intent(mContext, QuestionListActivity.class));
                break;
            case R.id.v_spread_account:
                startActivity(new Intent(getActivity(), PromotersAccountInfoActivity.class));
                break;
            case R.id.fansgroup_btn_open:
                //开启粉丝群对话框
                FragmentManager manager=getActivity().getSupportFragmentManager();
                // A new dialog is created only when none is attached under the tag; otherwise the
                // existing field is given new arguments and shown again.
                if (manager.findFragmentByTag(BUYGROUPDIALOGTAG)==null)
                {
                    buyGroupDialog=new BuyGroupDialog();
                }
                Bundle bundle=new Bundle();
                // The "booleanbuygroup" argument is true when no group is open and false when one
                // is, matching the "开通" and "续费" button labels.
                if (hadOpenFansGroup)
                    bundle.putBoolean("booleanbuygroup",false);
                else bundle.putBoolean("booleanbuygroup",true);
                buyGroupDialog.setArguments(bundle);
                buyGroupDialog.show(manager,BUYGROUPDIALOGTAG);
                break;
        }
    }

    /**
     * 修改约我状态
     */
    private void upDataContactStatus(boolean isOpen) {
        isOpenContact = isOpen;
        // With no committed contact info the switch is hidden, but isOpenContact is still updated
        // so a later toggle request sends the right value.
        if (!person.isCommitContactInfo()) {
            //没有填写联系方式信息，那么控件不可见
            vChangeContactStatus.setVisibility(View.GONE);
        } else {
            vChangeContactStatus.setVisibility(View.VISIBLE);
            vChangeContactStatus.setSelected(isOpenContact);
        }
    }

    /**
     * 修改咨询状态
     */
    private void upDataConsultStatus(boolean isOpen) {
        isOpenConsult = isOpen;
        // The label names the action the next tap performs: "开启咨询通道" while closed, "关闭咨询通道" while
        // open.
        if (!isOpen)
            tvOpenConsult.setText("开启咨询通道");
        else
            tvOpenConsult.setText("关闭咨询通道");
    }

    public void upDataLevel(PromotersStatus status) {
        // Promoter views appear only for a non-null level with status "3". Example: level "2" with
        // status "3" shows icon_level2, retitles the spread row and makes the account row visible;
        // a level other than 1 to 3 keeps the previous icon.
        if (status.getLevel() != null && status.getStatus().equals("3")) {
            vAskForSpread.setTitle("分享自己的专属二维码");
            vAskForSpread.setIcon(R.mipmap.icon_spread);
            vSpreadAccount.setVisibility(View.VISIBLE);
            if (status.getLevel().equals("1")) {
                ivPromotersLevelIcon.setImageResource(R.mipmap.icon_level1);
            } else if (status.getLevel().equals("2")) {
                ivPromotersLevelIcon.setImageResource(R.mipmap.icon_level2);
            } else if (status.getLevel().equals("3")) {
                ivPromotersLevelIcon.setImageResource(R.mipmap.icon_level3);
            }
        } else {
            // Resource id 0 clears the icon image.
            ivPromotersLevelIcon.setImageResource(0);
            vSpreadAccount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered here as well as in onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 用于判断控件显示的方法
     */
    private void upDataViewOpenPerson(boolean open) {
        // Records whether a person record loaded; onViewClicked reads it for the consult and
        // promoter branches.
        openBullMan = open;
        // Local aliases: opened users see the creator counters, history rows and tools and lose
        // the two viewer counters; other users see the reverse.
        int VISIBLE, UNVISIBLE;
        if (openBullMan) {
            VISIBLE = View.VISIBLE;
            UNVISIBLE = View.GONE;
            //各种显示过的控件的布局重置
            tvAllIncome.setVisibility(View.VISIBLE);
            tvPleasedNum.setVisibility(View.VISIBLE);
            // For opened users this label is overwritten right after by upDataConsultStatus inside
            // updataViews.
            tvOpenConsult.setText("开通咨询通道");
        } else {
            VISIBLE = View.GONE;
            UNVISIBLE = View.VISIBLE;
            // INVISIBLE rather than GONE keeps the space of these two texts in the layout for
            // users who have not opened.
            tvAllIncome.setVisibility(View.INVISIBLE);
            tvPleasedNum.setVisibility(View.INVISIBLE);
            tvOpenConsult.setText("申请开通值者");
        }
        ttvChargeAudioNum.setVisibility(VISIBLE);
        ttvFreeAudioNum.setVisibility(VISIBLE);
        ttvFreeVideoNum.setVisibility(VISIBLE);
        ttvChargeVideoNum.setVisibility(VISIBLE);
        ttvFansNum.setVisibility(VISIBLE);
        ttvCommentPerson.setVisibility(UNVISIBLE);
        ttvMyattentionPerson.setVisibility(UNVISIBLE);
        rbvSpread.setVisibility(VISIBLE);
        vHistoryAudio.setVisibility(VISIBLE);
        vHistoryVideo.setVisibility(VISIBLE);
        toolsView.setVisibility(VISIBLE);
        vGetDiscuss.setVisibility(VISIBLE);
        ivEditInfo.setVisibility(VISIBLE);
        RLOpenContact.setVisibility(VISIBLE);
    }

    /**
     * These fields are bound by the same ButterKnife.bind call in onCreateView as the fields at
     * the top of the class.
     */
    @BindView(R.id.fansgroup_tv_date)
    TextView tvFansGroupDate;
    @BindView(R.id.fansgroup_btn_open)
    Button btnOpenFansGroup;
    @BindView(R.id.fansgroup_redpoint)
    View vFansGroupRedPoint;

    /**
     * Delivered on the main thread, so the branches below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        // Either of these two event codes reloads both the person info and the promoter status.
        if (event.getMessage_int()== 28676 || event.getMessage_int()==28706)
        {
            LogUtil.showLog(TAG,"收到改变个人信息的通知");
            request(LOADPERSONINFO,true);
            request(GETPROMETERSSTATUS,true);
        }
        else if (event.getMessage_int()==28677)
        {
            // Forwards the event to the buy dialog only if one has been created.
            if (buyGroupDialog!=null)
                buyGroupDialog.chargeSuccess();
        }else  if (event.getMessage_int()==28711)
        {
            // The event data is cast to int and kept as a string for the pay request. The pay
            // dialog's listener stores the typed password and then starts PAYGROUPFEE, so the
            // payment runs only after input.
            buyGroupYearNum=String.valueOf((int)event.getData());
            payGroupDialog=new PayDialog();
            payGroupDialog.setInputSuccessListener(new PayDialog.InputSuccessListener() {
                @Override
                public void success(String str) {
                    password=str;
                    request(PAYGROUPFEE,true);
                }
            });
            payGroupDialog.show(getActivity().getSupportFragmentManager(),"paydialog");
        }else if (event.getMessage_int()==28726)
        {
            int num= (int) event.getData();
            // A count above zero shows the notify red point; zero or a negative count hides it.
            if (num>0)
                rbvNotify.showRedPointNum(true);
            else rbvNotify.showRedPointNum(false);
        }else if (event.getMessage_int()==28736)
        {
            int number= (int) event.getData();
            // A count above zero shows the fans-group red point, anything else removes it from the
            // layout.
            if (number>0)
                vFansGroupRedPoint.setVisibility(View.VISIBLE);
            else vFansGroupRedPoint.setVisibility(View.GONE);
        }else if (event.getMessage_int()==28739)
        {
            int num=(int)event.getData();
            // A count above zero shows the action red point, anything else removes it from the
            // layout.
            if (num>0)
                vActionRedPoint.setVisibility(View.VISIBLE);
            else vActionRedPoint.setVisibility(View.GONE);
        }
    }
}
