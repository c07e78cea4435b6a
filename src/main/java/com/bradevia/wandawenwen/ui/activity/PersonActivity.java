/*
 * Shows one member's profile, chosen by the "mid" extra, with a scroll-driven header, a four-page
 * pager of that member's content, and actions for friends, consulting, contact, red packets, fans
 * group and activities. onCreate binds the views, sets up scrolling and the pager, then sends
 * LOADDATA. Every network step is an int code passed to request(): doInBackground maps the code to
 * an mAction call, and onSuccess handles the result under the same code. The LOADDATA result is
 * stored in person and drawn by updataViews; until then every click except back is ignored.
 * Dialogs drive the red-packet steps through EventBus, and the contact action needs call
 * permissions obtained through EasyPermissions.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.EvaluateAdapter;
import com.bradevia.wandawenwen.adapter.MyFragmentPagerAdapter;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.myaudioplayer.AudioPlayerManager;
import com.bradevia.wandawenwen.sever.RongCloudConnect;
import com.bradevia.wandawenwen.ui.fragment.Fragment_PersonInner;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.Dialog_ShowRedPacket;
import com.bradevia.wandawenwen.ui.prompt_box.Dialog_ShowRedPacketMoney;
import com.bradevia.wandawenwen.ui.prompt_box.HintUnOpenGroupDialog;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.ui.view_items.JumpImageView;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.ui.view_items.MyScrollview;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.ui.view_items.TitleView;
import com.bradevia.wandawenwen.utils.CheckNotifyPermission;
import com.bradevia.wandawenwen.utils.ConversationUtils;
import com.bradevia.wandawenwen.utils.DrawableTextUtils;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.MyViewPager;
import com.bradevia.wandawenwen.utils.PersonUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/*
 * 界面—人:个人信息界面
 * 通过targetMid请求给路mid填写的用户
 * 关于该用户的所有视频、图片、语音、评论
 */
public class PersonActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    //region 参数
    private final String TAG = PersonActivity.class.getSimpleName();
    /**
     * Request code handed to EasyPermissions and checked only in onPermissionsGranted and
     * onPermissionsDenied, so it stays apart from the request codes below, which travel through
     * request(), doInBackground and onSuccess.
     */
    private final int CODE_PERMISSION_CALL = 11;
    /**
     * Codes passed to request(). doInBackground maps each one to a single mAction call, and
     * onSuccess handles the result under the same code. The ISREAD_* codes clear the new-content
     * marker for one section and have no onSuccess branch, so their results are dropped.
     */
    private final int LOADDATA = 1;
    private final int GETREDSTATUS = 2;
    private final int GETREDPACKET = 3;
    private final int ADDFRIEND = 4;
    private final int CANCELFRIEND = 5;
    private final int ISREAD_TAGS = 10;
    private final int ISREAD_NEED = 11;
    private final int ISREAD_IMAGE = 12;
    private final int ISREAD_VIDEO = 13;
    private final int ISREAD_AUDIO = 14;

    @BindView(R.id.v_title_view)
    TitleView vTitleView;
    @BindView(R.id.v_scrollview)
    MyScrollview vScrollview;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nicename)
    TextView tvNicename;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_title_baseinfo)
    TextView tvTitleBaseInfo;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.iv_consult)
    ImageView ivConsult;
    @BindView(R.id.tv_consult_num)
    TextView tvConsultNum;
    @BindView(R.id.tv_consult_text)
    TextView tvConsultText;
    @BindView(R.id.LL_consult_me)
    LinearLayout LLConsultMe;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv_contact_num)
    TextView tvContactNum;
    @BindView(R.id.tv_contact_text)
    TextView tvContactText;
    @BindView(R.id.LL_contract_me)
    LinearLayout LLContractMe;
    @BindView(R.id.tv_no_tags)
    TextView tvNoTags;
    @BindView(R.id.FTV_flow_tag_view)
    FlowTagView FTVFlowTagView;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_tags_title)
    TextView tvTagsTitle;
    @BindView(R.id.tv_need_title)
    TextView tvNeedTitle;

    @BindView(R.id.rbv_video)
    MyRadioButtonView rbvVideo;
    @BindView(R.id.rbv_picture)
    MyRadioButtonView rbvPicture;
    @BindView(R.id.rbv_audio)
    MyRadioButtonView rbvAudio;

    @BindView(R.id.rbv_comment)
    MyRadioButtonView rbvComment;

    @BindView(R.id.v_tab_line)
    TabView vTabLine;
    /**
     * Holds the four content fragments. Its height is set at runtime in initViews so the pager
     * fills the space between the floating title, the tab row and the bottom bar.
     */
    @BindView(R.id.v_view_pager)
    MyViewPager viewPager;
    /**
     * Floating header. Its alpha starts at 0 and the scroll listener in initViews raises it once
     * the avatar has scrolled past.
     */
    @BindView(R.id.LL_title)
    LinearLayout LLTitle;
    @BindView(R.id.LL_classfy)
    LinearLayout LLClassfy;
    @BindView(R.id.LL_bottom_bar)
    LinearLayout LLBottomBar;

    /**
     * Markers shown when a section has new content. Their visibility follows the Person's
     * isShowNew_* flags.
     */
    @BindView(R.id.jiv_tags)
    JumpImageView jivTags;
    @BindView(R.id.jiv_need)
    JumpImageView jivNeed;
    @BindView(R.id.jiv_image)
    JumpImageView jivImage;
    @BindView(R.id.jiv_audio)
    JumpImageView jivAudio;
    @BindView(R.id.jiv_video)
    JumpImageView jivVideo;

    @BindView(R.id.tv_myshop)
    TextView tvMyshop;
    @BindView(R.id.tv_fans_group)
    TextView tvFansGroup;
    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.iv_top_consult)
    ImageView ivTopConsult;
    @BindView(R.id.iv_top_concact)
    ImageView ivTopConcact;
    @BindView(R.id.iv_top_addfriend)
    ImageView ivTopAddfriend;
    @BindView(R.id.iv_top_share)
    ImageView ivShare;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.iv_top_avatar)
    ImageView ivTopAvatar;
    /**
     * Share panel, filled and shown by doShare.
     */
    @BindView(R.id.v_share_item)
    ShareViewItem vShareItem;

    /**
     * Id of the claimable red packet. It is set only when GETREDSTATUS returns a non-empty id.
     * GETREDPACKET and the detail screen opened on event 28720 both read it, so it must be set
     * before either of them runs.
     */
    private String rid;
    /**
     * Id of the member whose profile is shown. It is read from the "mid" extra in onCreate before
     * initData, because the fragment arguments and every request use it.
     */
    private String targetMid;
    /**
     * All three must be held before the contact info is opened; EasyPermissions checks them
     * together.
     */
    private String[] callPermission = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.PROCESS_OUTGOING_CALLS};

    /**
     * Loaded profile, null until LOADDATA succeeds. While it is null, onViewClicked returns early
     * for everything except the back button, and setCurPage checks it before sending read marks.
     */
    private Person person;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * One page each for video, pictures, audio and comments. They are in pager order 0 to 3,
     * matching the cases in setCurPage.
     */
    private Fragment_PersonInner fm0;
    private Fragment_PersonInner fm1;
    private Fragment_PersonInner fm2;
    private Fragment_PersonInner fm3;
    /**
     * Grab dialog, kept so the GETREDPACKET result can dismiss it.
     */
    private DialogFragment dgfragment_redpacket;
    /**
     * Amount dialog, kept so event 28720 can dismiss it before opening the packet detail.
     */
    private Dialog_ShowRedPacketMoney dialog_showmoney;
    /**
     * Bottom of the avatar in pixels, measured after layout. It stays 0 before that, and the
     * scroll listener skips the fade while it is 0, which also keeps the division by changePos
     * from dividing by zero.
     */
    private int changePos;
    /**
     * True only when the scroll offset exactly equals the distance from the floating title's
     * bottom to the tab row's top, that is, when the tab row sits just under the title. Other
     * classes read it through isRecyclerViewCanScorll.
     */
    private boolean recyclerViewCanScorll;

    //endregion

    //region onCreate、initViews、initData
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person,true);
        // Binding must come before initViews, which touches the bound views. Registering with
        // EventBus here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        // Read before initData, which puts this id into each fragment's arguments and starts
        // LOADDATA.
        targetMid = getIntent().getStringExtra("mid");
        initData();
    }

    private void initViews() {
        vTitleView.setLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The title's right image opens the share panel. doShare reads person, so it relies on
        // LOADDATA having succeeded.
        vTitleView.getImageViewRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShare();
            }
        });

        // Posted so it runs after the first layout pass, when getTop, getBottom and getHeight
        // return real sizes.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Example: a bottom bar top of 1800, a title bottom of 150 and a tab row height of
                // 120 give a pager 1530 px tall. The pager is placed below the tab row and made as
                // wide as it.
                int resultheight = LLBottomBar.getTop() - LLTitle.getBottom() - LLClassfy.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LLClassfy.getWidth(), resultheight);
                params.addRule(RelativeLayout.BELOW, R.id.LL_classfy);
                viewPager.setLayoutParams(params);

                // Recorded here, after layout, because the scroll fade below measures from the
                // avatar's bottom edge.
                changePos = ivAvatar.getBottom();
            }
        });
        // The floating header starts fully transparent; the listener below raises its alpha.
        LLTitle.setAlpha(0);
        vScrollview.setOnScorllChangedListener(new MyScrollview.MyScorllChangedListener() {
            @Override
            public void myOnScrollChanged(int l, int t, int oldl, int oldt) {
                // Exact equality, so any offset above or below this point leaves the flag false.
                recyclerViewCanScorll = t == LLClassfy.getTop() - LLTitle.getBottom();
                if (changePos != 0) {
                    float alpha_top = 0;    //头顶虚拟的头部信息，由0-1
                    float alpha_title = 0;  //传值给mTitle，由1-0

                    // Example with changePos 300. At t=150, spaceY is 150, the normal title gets
                    // alpha 0.5 and the floating header is invisible. At t=400, spaceY is -100, so
                    // alpha_top is (400-300)/200 = 0.5. At t=600, spaceY is -300 and the header is
                    // fully shown. At t=500, spaceY is exactly -200 and falls into the last branch
                    // with alpha_top 1.0, so the two ranges meet without a jump.
                    int spaceY = changePos - t;     //传值给mTitle时，根据当前y显示该控件的透明度
                    if (spaceY >= 0) {
                        // 100-0:  1-0 eliminate
                        alpha_title = (float) spaceY / changePos;
                        alpha_top = 0;
                        LLTitle.setVisibility(View.INVISIBLE);
                    } else if (spaceY < -200) {
                        //-200： 虚拟头部全部显示
                        alpha_title = 0;
                        alpha_top = 1;
                        LLTitle.setVisibility(View.VISIBLE);
                    } else {
                        alpha_title = 0;
                        alpha_top = (t - changePos) * 1.0f / 200;
                        LLTitle.setVisibility(View.VISIBLE);
                    }
                    //setalpha()　0-1
                    LLTitle.setAlpha(alpha_top);    //虚拟头部
                    vTitleView.setAlpha(alpha_title);           //普通头部
                }
            }
        });
    }

    private void initData() {
        // Four empty labels give the tab indicator four slots, one per page. The visible labels
        // come from the radio buttons.
        vTabLine.setTabText(new String[]{"", "", "", ""});
        // Each fragment gets the same member id and its own type, 0 to 3, which is also its page
        // index.
        Bundle bundle0 = new Bundle();
        bundle0.putString("mid", targetMid);
        bundle0.putInt("type", 0);
        fm0 = new Fragment_PersonInner();
        fm0.setArguments(bundle0);

        Bundle bundle1 = new Bundle();
        bundle1.putString("mid", targetMid);
        bundle1.putInt("type", 1);
        fm1 = new Fragment_PersonInner();
        fm1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("mid", targetMid);
        bundle2.putInt("type", 2);
        fm2 = new Fragment_PersonInner();
        fm2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("mid", targetMid);
        bundle3.putInt("type", 3);
        fm3 = new Fragment_PersonInner();
        fm3.setArguments(bundle3);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fm0);
        fragments.add(fm1);
        fragments.add(fm2);
        fragments.add(fm3);
        // The list order decides the page index, so it must stay in the same order as the cases in
        // setCurPage and the radio buttons.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every fragment alive while any page is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and taps both go through setCurPage, which keeps the radio buttons, the
                // tab indicator and the read marks in step with the page.
                setCurPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // person stays null until this request succeeds. Until then click handlers other than
        // back are ignored, and setCurPage() sends no read marks.
        request(LOADDATA,true);
    }
    //endregion

    //region  视图点击事件:ViewsClick
    @OnClick({R.id.tv_fans_group, R.id.tv_myshop,
            R.id.rbv_video, R.id.rbv_picture, R.id.rbv_audio, R.id.rbv_comment,
            R.id.iv_top_back, R.id.iv_top_share, R.id.tv_action,
            R.id.iv_top_consult, R.id.LL_consult_me,
            R.id.iv_top_concact, R.id.LL_contract_me,
            R.id.iv_top_addfriend, R.id.tv_add_friend,
            R.id.iv_redpacket})
    public void onViewClicked(View view) {
        // Every case except back reads person, so clicks made before LOADDATA succeeds are
        // dropped.
        if (person == null && view.getId() != R.id.iv_top_back) return;
        switch (view.getId()) {
            case R.id.tv_fans_group://粉丝群
                gotoFansGroup();
                break;

            case R.id.tv_myshop://查看店铺
                ToastUtil.showShortToast(PersonActivity.this, "暂未开通此功能");
                break;

            case R.id.rbv_video://查看视频list
                setCurPage(0);
                break;
            case R.id.rbv_picture://查看图片list
                setCurPage(1);
                break;
            case R.id.rbv_audio://查看语音list
                setCurPage(2);
                break;
            case R.id.rbv_comment://查看评论list
                setCurPage(3);
                break;
            case R.id.iv_top_back://返回
                onBackPressed();
                break;
            case R.id.iv_top_share://分享页面
                doShare();
                break;
            case R.id.tv_action:
                // Opens the member's activity list, keyed by their uid, when they have one;
                // otherwise a dialog points to the platform-wide list.
                if (person.isHadAction()) {
                    startActivity(new Intent(this, MyActionActivity.class).putExtra("uid", person.getID_Uid()));
                } else {
                    showDialog_UnHadAction();
                }
                break;
            case R.id.iv_top_consult://咨询
            case R.id.LL_consult_me://咨询
                // Starts a consult conversation with the loaded member.
                new ConversationUtils(this).startConsult(person);
                break;

            case R.id.iv_top_concact://约我
            case R.id.LL_contract_me://约我
                // With all call permissions held, the contact info opens at once. Otherwise
                // EasyPermissions asks for them, and onPermissionsGranted repeats the same call.
                if (EasyPermissions.hasPermissions(mContext, callPermission)) {
                    new PersonUtils(mContext, person).lookContactInfo();
                } else {
                    EasyPermissions.requestPermissions(this, "必要的权限", CODE_PERMISSION_CALL, callPermission);
                }
                break;
            case R.id.iv_top_addfriend://加好友
            case R.id.tv_add_friend://加好友
                // One button toggles the state: an existing friend is removed, otherwise one is
                // added. onSuccess updates person and redraws the button.
                if (person.isAttention()) {
                    request(CANCELFRIEND,true);
                } else {
                    request(ADDFRIEND,true);
                }
                break;
            case R.id.iv_redpacket://显示红包
                // Without a packet, only a toast is shown. The viewer's own packet, or one already
                // grabbed, goes straight to the detail screen. Otherwise GETREDSTATUS asks whether
                // one can still be claimed.
                if (!person.isHasRed_ForDetails()) {
                    ToastUtil.showShortToast(mContext, "该大神没有发红包");
                } else {
                    //还没抢过红包，就去抢红包
                    if (person.getID_Uid().equals(UserInfoUtil.getUid()) || person.isGetRedPacket_ForDetails()) {
                        RedPacketDetailActivity.startAction(mContext, 0, targetMid);
                    } else {
                        request(GETREDSTATUS,true);
                    }
                }
                break;
        }
    }
    //endregion

    //region  获取数据:doInBackground、onSuccess

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        // Runs the call for the given code and returns its result to onSuccess; unknown codes go
        // to the base class. ADDFRIEND and CANCELFRIEND share one call and differ only in the last
        // boolean. The ISREAD_* codes differ only in the string passed to requestCancelNewIcon.
        switch (REQUEST_CODE) {
            case LOADDATA://刷新人
                return mAction.getPersonInfo(UserInfoUtil.getUid(), targetMid);
            case GETREDSTATUS://红包状态
                return mAction.getPersonRedStatus(targetMid);
            case GETREDPACKET://拆红包
                return mAction.requestGetRedPacket(UserInfoUtil.getUid(), rid);
            case ADDFRIEND://加好友
                return mAction.requestAddFriend(targetMid, UserInfoUtil.getUid(), true);
            case CANCELFRIEND://删好友
                return mAction.requestAddFriend(targetMid, UserInfoUtil.getUid(), false);
            case ISREAD_TAGS://查看了特长
                return mAction.requestCancelNewIcon(UserInfoUtil.getUid(), targetMid, "3");
            case ISREAD_NEED://查看了需求
                return mAction.requestCancelNewIcon(UserInfoUtil.getUid(), targetMid, "2");
            case ISREAD_IMAGE://查看了图片
                return mAction.requestCancelNewIcon(UserInfoUtil.getUid(), targetMid, "1");
            case ISREAD_VIDEO://查看了视频
                return mAction.requestCancelNewIcon(UserInfoUtil.getUid(), targetMid, "5");
            case ISREAD_AUDIO://查看了音频
                return mAction.requestCancelNewIcon(UserInfoUtil.getUid(), targetMid, "4");
            default:
                return super.doInBackground(REQUEST_CODE);
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADDATA://人
                // Stored before updataViews, because all of its setView_* helpers read this field
                // rather than the parameter.
                person = (Person) result;
                updataViews(person);
                break;
            case GETREDSTATUS://红包状态
                // redStatus[0] is the packet id; when it is empty, person's red state is dismissed
                // and the icon switches to the empty image. Otherwise rid is kept. If redStatus[1]
                // equals "1", the grab dialog opens; any other value goes to the detail screen.
                String[] redStatus = (String[]) result;
                if (TextUtils.isEmpty(redStatus[0])) {                //没有可领的红包
                    person.setRedPacketDismiss();
                    setView_RedPacketIcon(false);
                } else {
                    rid = redStatus[0];
                    if (redStatus[1].equals("1")) {
                        showGetRedDialog(true);
                    } else {
                        RedPacketDetailActivity.startAction(mContext, 0, targetMid);
                    }
                }
                break;
            case GETREDPACKET://拆红包
                // The grab dialog is closed whatever the outcome. If grabResult[0] equals "1",
                // grabResult[1] is shown as the amount. Any other value shows the toast saying the
                // packet was just emptied.
                String[] grabResult = (String[]) result;
                showGetRedDialog(false);
                if (grabResult[0].equals("1")) {
                    showRedMoneyDialog(grabResult[1]);
                } else {
                    ToastUtil.showShortToast(mContext, "红包刚刚被抢完了");
                }
                break;
            case ADDFRIEND://加好友
                // person is updated before setView_AddFriend so the button shows the new state.
                // Event 28742 goes to other subscribers. When the member has a fans group open, an
                // enter message is sent for that group.
                boolean isSuccess = (Boolean) result;
                if (isSuccess) {
                    person.setIsAttention(true);
                    ToastUtil.showShortToast(mContext, "加好友成功");
                    EventBus.getDefault().post(new MessageEvent(28742));
                    setView_AddFriend();
                    if (person.isOpenFansGroup()) {
                        mAction.sendEnterGroupMessage(person.getID_Group());
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "加好友失败");
                }
                break;
            case CANCELFRIEND://删好友
                boolean isSuccess1 = (Boolean) result;
                // Mirrors ADDFRIEND: it clears the attention flag and sends the exit message for
                // the fans group instead.
                if (isSuccess1) {
                    person.setIsAttention(false);
                    ToastUtil.showShortToast(mContext, "删除好友成功");
                    EventBus.getDefault().post(new MessageEvent(28742));
                    setView_AddFriend();
                    if (person.isOpenFansGroup()) {
                        mAction.sendExitGroupMessage(person.getID_Group());
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "删除好友失败");
                }
                break;
            default:
                break;
        }
    }
    //endregion

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //region setView_Need、setView_Tags、setView_TopShow、setView_AddFriend、setView_Consult、setView_Contact
    private void updataViews(Person person) {
        //头像
        Glide.with(this).load(person.getAvatar()).apply(ImageUtils.Avataroptions()).into(ivAvatar);
        // The same avatar, with the same options, goes into the large view and the floating
        // header.
        Glide.with(this).load(person.getAvatar()).apply(ImageUtils.Avataroptions()).into(ivTopAvatar);

        // A DrawableMarginSpan on the first character draws the divider icon in the heading's
        // leading margin, with 15 dp of padding. The tag and need headings below use the same
        // pattern.
        SpannableString ss = new SpannableString("基本信息");
        ss.setSpan(new DrawableMarginSpan(getResources().getDrawable(R.mipmap.icon_left_divide),
                FormatUtils.dp2px(mContext, 15)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitleBaseInfo.setText(ss);
        vTitleView.setTitle(person.getName_Nicename());
        tvTopName.setText(person.getName_Nicename());
        tvNicename.setText(person.getName_Nicename());
        tvFansNum.setText("粉丝：" + person.getNum_Fans() + "人");

        tvIncome.setText("收入" + person.getMoney_AllIncome() + "元");
        tvIndustry.setText("行业：" + person.getStr_Classify());
        tvCompany.setText("机构：" + person.getStr_Company());
        tvProfession.setText("职业：" + person.getStr_Duty());

        // Video is page 0, so its button starts checked. Each addTitleNum adds a count to a tab
        // label. The new markers here use INVISIBLE, so they keep their space when hidden.
        rbvVideo.setChecked(true);
        rbvPicture.addTitleNum(person.getNum_Images());
        jivImage.setVisibility(person.isShowNew_ForImages() ? View.VISIBLE : View.INVISIBLE);
        rbvAudio.addTitleNum(person.getNum_All_Audio());
        jivAudio.setVisibility(person.isShowNew_ForAudio() ? View.VISIBLE : View.INVISIBLE);
        rbvVideo.addTitleNum(person.getNum_All_Video());
        jivVideo.setVisibility(person.isShowNew_ForVideo() ? View.VISIBLE : View.INVISIBLE);
        rbvComment.addTitleNum(person.getNum_Comments());

        // TopShow must run before setView_Consult and setView_Contact. It makes the top consult
        // and contact icons visible on other members' profiles, and those two hide them again when
        // the feature is off.
        setView_TopShow();
        setView_AddFriend();
        setView_Consult();
        setView_Contact();
        setView_Tags();
        setView_Need();
        setView_RedPacketIcon(person.isHasRed_ForDetails());
        setView_BottomBar();

        //***********read New Tags、Need Icon***********//
        if (person.isShowNew_ForNeed()) request(ISREAD_NEED,false);
        // The need and tag markers are cleared as soon as the data loads, since both sections sit
        // on the main page. The media markers are cleared only when their tab is selected in
        // setCurPage.
        if (person.isShowNew_ForTags()) request(ISREAD_TAGS,false);
    }

    //设置topView的按钮显示状态
    private void setView_TopShow() {
        // isMine decides: on the viewer's own profile, all three top actions are hidden.
        if (person.isMine()) {
            ivTopAddfriend.setVisibility(View.GONE);
            ivTopConcact.setVisibility(View.GONE);
            ivTopConsult.setVisibility(View.GONE);
        } else {
            ivTopAddfriend.setVisibility(View.VISIBLE);
            ivTopConcact.setVisibility(View.VISIBLE);
            ivTopConsult.setVisibility(View.VISIBLE);
        }
    }

    private void setView_AddFriend() {
        // The viewer's own profile, matched by user id, hides only the text button; the top icon
        // is already hidden by setView_TopShow. Otherwise the icon, background, label and text
        // color follow isAttention. This runs again after each friend request succeeds.
        if (person.getID_Uid().equals(UserInfoUtil.getUid())) {
            tvAddFriend.setVisibility(View.GONE);
        } else if (person.isAttention()) {
            ivTopAddfriend.setImageResource(R.mipmap.icon_top_cancelfriend);
            tvAddFriend.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_addfriend_yes));
            tvAddFriend.setText("已加好友");
            tvAddFriend.setTextColor(0xFF5E5E5E);
        } else {
            ivTopAddfriend.setImageResource(R.mipmap.icon_top_addfriend);
            tvAddFriend.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_addfriend_no));
            tvAddFriend.setText("+好友");
            tvAddFriend.setTextColor(0xFFFFFFFF);
        }
    }

    private void setView_Consult() {
        // When consulting is closed, the count is removed, the label becomes a two-line notice,
        // and the top consult icon is hidden too.
        if (person.isOpenConsult()) {
            ivConsult.setImageDrawable(getResources().getDrawable(R.mipmap.icon_consult_open));
            tvConsultNum.setVisibility(View.VISIBLE);
            tvConsultText.setVisibility(View.VISIBLE);
            tvConsultNum.setText(person.getNum_Satisfied_Consult() + "次满意");
            tvConsultText.setText("咨询");
        } else {
            ivConsult.setImageDrawable(getResources().getDrawable(R.mipmap.icon_consult_close));
            tvConsultNum.setVisibility(View.GONE);
            tvConsultText.setText("暂未开通\n咨询功能");
            ivTopConsult.setVisibility(View.GONE);
        }
    }

    private void setView_Contact() {
        // Same scheme as setView_Consult: when contact is closed, the count goes, a two-line
        // notice is shown, and the top contact icon is hidden.
        if (person.isOpenContact()) {
            ivContact.setImageDrawable(getResources().getDrawable(R.mipmap.icon_contact_open));
            tvContactNum.setVisibility(View.VISIBLE);
            tvContactNum.setText("被约" + person.getNum_Contact() + "次");
            tvContactText.setText("约我");
        } else {
            ivContact.setImageDrawable(getResources().getDrawable(R.mipmap.icon_contact_close));
            tvContactNum.setVisibility(View.GONE);
            tvContactText.setText("暂未开通\n约我功能");
            ivTopConcact.setVisibility(View.GONE);
        }
    }

    private void setView_BottomBar() {
        String someOne;
        // The own profile is detected here by comparing member ids, unlike setView_AddFriend,
        // which compares user ids. The prefix chooses 我的 or TA的 for the labels below.
        if (UserInfoUtil.getMid().equals(targetMid)) someOne = "我的";
        else someOne = "TA的";

        if (person.isOpenShop()) {
            tvMyshop.setText(someOne + "小店");
            DrawableTextUtils.setDrawable(mContext, tvMyshop, R.mipmap.icon_myshop_open, 0);
            tvMyshop.setTextColor(getResources().getColor(R.color.bottom_icon));

        } else {
            tvMyshop.setText("未开通小店");
            DrawableTextUtils.setDrawable(mContext, tvMyshop, R.mipmap.icon_myshop_close, 0);
            tvMyshop.setTextColor(0xFFFFFFFF);
        }
        if (person.isOpenFansGroup()) {
            // Example: a count of 35 on another member's profile reads TA的粉丝群(35).
            tvFansGroup.setText(someOne + "粉丝群(" + person.getNum_FanGroup() + ")");
            tvFansGroup.setTextColor(getResources().getColor(R.color.bottom_icon));
            DrawableTextUtils.setDrawable(mContext, tvFansGroup, R.mipmap.icon_myfansgroup_open, 0);
        } else {
            tvFansGroup.setText("未开通粉丝群");
            tvFansGroup.setTextColor(getResources().getColor(R.color.gray2));
            DrawableTextUtils.setDrawable(mContext, tvFansGroup, R.mipmap.icon_myfansgroup_close, 0);
        }
        if (person.isHadAction()) {
            tvAction.setText(someOne + "活动(" + person.getNum_Action() + ")");
            tvAction.setTextColor(getResources().getColor(R.color.bottom_icon));
            DrawableTextUtils.setDrawable(mContext, tvAction, R.mipmap.icon_myaction_open, 0);
        } else {
            tvAction.setText("未发布活动");
            tvAction.setTextColor(getResources().getColor(R.color.gray2));
            DrawableTextUtils.setDrawable(mContext, tvAction, R.mipmap.icon_myaction_close, 0);
        }
    }

    private void setView_RedPacketIcon(boolean hasredpacket) {
        // The icon reflects the flag passed in. GETREDSTATUS also calls this with false when no
        // packet is left.
        if (hasredpacket) ivRedpacket.setImageDrawable(getResources().getDrawable(R.mipmap.redpacket_showyes));
        else ivRedpacket.setImageDrawable(getResources().getDrawable(R.mipmap.redpacket_show_no));
    }

    private void setView_Tags() {
        // With no tags, the empty notice replaces the tag view and the heading shows no count or
        // date.
        if (person.getNum_Tags() == 0) {
            tvNoTags.setVisibility(View.VISIBLE);
            FTVFlowTagView.setVisibility(View.GONE);

            SpannableString ss = new SpannableString("特长");
            ss.setSpan(new DrawableMarginSpan(getResources().getDrawable(R.mipmap.icon_left_divide),
                    FormatUtils.dp2px(mContext, 15)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTagsTitle.setText(ss);
        } else {
            // Example: 12 tags gives "特长 12", length 5. The orange span runs from index 3, right
            // after the two characters and the space, to 5, so it covers only the count.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("特长 " + person.getNum_Tags());
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF6633),
                    3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The date text starts at firstLength, so the smaller grey spans cover only the
            // appended part and leave the count orange.
            int firstLength = spannableString.length();
            String data = (person.isUpdataStatus_Tags() ? "更新于" : "发布于") + FormatUtils.formatToYMDHM(person.getStr_TagsData());
            spannableString.append(" " + data);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), firstLength,
                    spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF949494),
                    firstLength, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Added last, over the first character, like the other headings.
            spannableString.setSpan(new DrawableMarginSpan(getResources().getDrawable(R.mipmap.icon_left_divide),
                    FormatUtils.dp2px(mContext, 15)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvTagsTitle.setText(spannableString);

            if (person.isShowNew_ForTags()) jivTags.setVisibility(View.VISIBLE);
            else jivTags.setVisibility(View.GONE);

            // The flow view lays out the member's tag list through the adapter.
            FTVFlowTagView.setAdapter(new EvaluateAdapter(this.mContext, person.getTags()));
        }
    }

    public void setView_Need() {
        // With no need text, a placeholder is shown and the heading carries no date or marker.
        if (TextUtils.isEmpty(person.getStr_Need())) {
            tvNeed.setText("暂未描述");
            SpannableString ss = new SpannableString("需求");
            ss.setSpan(new DrawableMarginSpan(getResources().getDrawable(R.mipmap.icon_left_divide),
                    FormatUtils.dp2px(mContext, 15)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNeedTitle.setText(ss);
        } else {
            String time = (person.isUpdataStatus_Need() ? "更新于" : "发布于") + FormatUtils.formatToYMDHM(person.getStr_NeedData());
            // "需求描述 " is 5 characters long, so the spans from index 5 shrink and grey only the
            // time text.
            SpannableString ss = new SpannableString("需求描述 " + time);
            ss.setSpan(new RelativeSizeSpan(0.7f), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(0xFF949494), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new DrawableMarginSpan(getResources().getDrawable(R.mipmap.icon_left_divide),
                    FormatUtils.dp2px(mContext, 15)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNeedTitle.setText(ss);
            if (person.isShowNew_ForNeed()) {
                jivNeed.setVisibility(View.VISIBLE);
            } else {
                jivNeed.setVisibility(View.GONE);
            }
            tvNeed.setText(person.getStr_Need());
        }
    }
    //endregion

    //region 切换页面、执行分享、获取红包、粉丝群、活动提示

    //viewpager点击事件和切换
    private void setCurPage(int position) {
        // Sets the pager and the indicator, then checks only the matching radio button. Pages 0 to
        // 2 also send the read mark for their media type when person is loaded and its new flag is
        // set. Page 3, comments, has no marker.
        vTabLine.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
        switch (position) {
            case 0:
                rbvVideo.setChecked(true);
                rbvPicture.setChecked(false);
                rbvAudio.setChecked(false);
                rbvComment.setChecked(false);
                vTabLine.setSelectedPosition(0);
                // person can still be null here if the pager fires before LOADDATA succeeds.
                if (person != null && person.isShowNew_ForVideo()) request(ISREAD_VIDEO,false);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                rbvVideo.setChecked(false);
                rbvPicture.setChecked(true);
                rbvAudio.setChecked(false);
                rbvComment.setChecked(false);
                if (person != null && person.isShowNew_ForImages()) request(ISREAD_IMAGE,false);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                rbvVideo.setChecked(false);
                rbvPicture.setChecked(false);
                rbvAudio.setChecked(true);
                rbvComment.setChecked(false);
                if (person != null && person.isShowNew_ForAudio()) request(ISREAD_AUDIO,false);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                rbvVideo.setChecked(false);
                rbvPicture.setChecked(false);
                rbvAudio.setChecked(false);
                rbvComment.setChecked(true);
                break;
        }
    }

    private void doShare() {
        // The link carries the viewer's uid and the member's person id. The title is built from
        // nickname and duty, and both are passed with the avatar to the share panel.
        String urlShare = "http://m.share-portal.example/index.php/portal/Abc/indexa?uid=" + UserInfoUtil.getUid() + "&mid=" + person.getID_Person();
        String titleShare = "来自于“值接平台|”" + person.getName_Nicename() + "，职业：" + person.getStr_Duty();
        String describeShare = "值接价值社交平台——找到有价值的人脉";
        vShareItem.init(urlShare, titleShare, describeShare, person.getAvatar());
        vShareItem.showView(true);
    }

    //红包事件：1、拆红包  2、拆完红包后查看红包详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        // Event 28721 triggers GETREDPACKET using the rid kept from GETREDSTATUS. Event 28720
        // closes the amount dialog, if any, and opens the detail for that rid.
        if (event.getMessage_int() == 28721) {
            request(GETREDPACKET,true);
        } else if (event.getMessage_int() == 28720) {
            if (dialog_showmoney != null) dialog_showmoney.dismiss();
            RedPacketDetailActivity.startAction(mContext, rid);
        }
    }

    /**
     * true opens a fresh grab dialog with the member's avatar and keeps it in the field. false
     * dismisses the kept one, if any.
     */
    private void showGetRedDialog(boolean show) {
        if (show) {
            dgfragment_redpacket = new Dialog_ShowRedPacket();
            Bundle fm_bundle = new Bundle();
            fm_bundle.putString("avatar", person.getAvatar());
            dgfragment_redpacket.setArguments(fm_bundle);
            dgfragment_redpacket.show(getSupportFragmentManager(), "redpacketfragment");
        } else {
            if (dgfragment_redpacket != null) dgfragment_redpacket.dismiss();
        }
    }

    /**
     * Passes avatar, amount and nickname as arguments and keeps the dialog so event 28720 can
     * close it.
     */
    private void showRedMoneyDialog(String money) {
        Bundle bundle = new Bundle();
        bundle.putString("avatar", person.getAvatar());
        bundle.putString("money", money);
        bundle.putString("name", person.getName_Nicename());
        dialog_showmoney = new Dialog_ShowRedPacketMoney();
        dialog_showmoney.setArguments(bundle);
        dialog_showmoney.show(getSupportFragmentManager(), "redpacketmoney");
    }

    /**
     * Exposes the flag computed in the scroll listener.
     */
    public boolean isRecyclerViewCanScorll() {
        return recyclerViewCanScorll;
    }

    //点击:粉丝群
    private void gotoFansGroup() {
        // On the viewer's own profile, an open group goes straight to chat. Another member's group
        // also requires isAttention; otherwise a toast asks the viewer to add them as a friend
        // first. A closed group gives a toast on the viewer's own profile and a hint dialog on
        // anyone else's.
        if (person.isMine()) {
            if (!person.isOpenFansGroup()) {
                ToastUtil.showShortToast(PersonActivity.this, "您还未开通粉丝群");
            } else {
                // Connects with the stored token before opening the group conversation; both
                // branches that open the chat take the same two steps.
                RongCloudConnect.startConnectRongCloud(getApplicationContext(), UserInfoUtil.getRotoken());
                new ConversationUtils(PersonActivity.this).startGroupConversation(person.getID_Group(), person.getName_Group(), person.getID_Person(), person.getAvatar());
            }
        } else {
            if (!person.isOpenFansGroup()) {
                HintUnOpenGroupDialog dialog = new HintUnOpenGroupDialog();
                dialog.show(getSupportFragmentManager(), "hintunopengroup");
            } else if (person.isAttention()) {
                RongCloudConnect.startConnectRongCloud(getApplicationContext(), UserInfoUtil.getRotoken());
                new ConversationUtils(PersonActivity.this).startGroupConversation(person.getID_Group(), person.getName_Group(), person.getID_Person(), person.getAvatar());
            } else {
                ToastUtil.showShortToast(PersonActivity.this, "加他为好友才可以进入他的粉丝群");
            }
        }
    }

    private void showDialog_UnHadAction() {
        // The first button dismisses the dialog and opens the full activity list. The second
        // button has no callback.
        new CenterDialog(mContext, true).setTitle("提示")
                .setContent("该大神还没有发布活动，您可以查看平台其他活动")
                .setButton1("查看更多活动", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, AllActionListActivity.class));
                    }
                }).setButton2("稍后再看", -1, null).show();
    }
    //endregion

    //region 生命周期
    @Override
    public void onDestroy() {
        // Releases the shared audio player and unregisters from EventBus, pairing with the
        // register in onCreate.
        AudioPlayerManager.instance().releaseAudioPlayer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //endregion

    //region 拨打电话权限处理:onRequestPermissionsResult、onPermissionsGranted、onPermissionsDenied
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Repeats the contact action that was waiting for the permissions.
        if (requestCode == CODE_PERMISSION_CALL) {
            new PersonUtils(mContext, person).lookContactInfo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A dialog explains that the call permission is needed and offers a jump to the system
        // settings.
        if (requestCode == CODE_PERMISSION_CALL) {
            new CenterDialog(mContext, true).setTitle("必要的权限").setContent("需要拨打电话的权限")
                    .setButton1("去设置", -1, new CenterDialog.Callback() {
                        @Override
                        public void click(CenterDialog dialog) {
                            dialog.dismiss();
                            CheckNotifyPermission.toSettingPermission(PersonActivity.this);
                        }
                    }).setButton2("暂不设置", -1, null).show();
        }
    }
    //endregion

    /**
     * 启动主页
     * @param context
     * @param targetMid
     */
    public static void startAction(Context context, String targetMid) {
        // Puts the member id under "mid", the key onCreate reads into targetMid.
        context.startActivity(new Intent(context, PersonActivity.class).putExtra("mid", targetMid));
    }
}
