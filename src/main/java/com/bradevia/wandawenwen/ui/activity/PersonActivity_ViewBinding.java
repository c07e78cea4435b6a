/*
 * Binds the person-profile activity's views to its fields with ButterKnife and connects sixteen of
 * them to a single click handler. The constructor looks up each view by resource id under the
 * given root view, casts it to the field's declared type and stores it on the target. Views that
 * get a click listener are also kept in private fields here, so their listeners can be removed
 * later. Every listener forwards to target.onViewClicked, so that method has to tell the sources
 * apart itself. unbind may run at most once after binding: it nulls the target's view fields and
 * detaches each stored listener.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;
import com.bradevia.wandawenwen.ui.view_items.JumpImageView;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.ui.view_items.MyScrollview;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.ui.view_items.TabView;
import com.bradevia.wandawenwen.ui.view_items.TitleView;
import com.bradevia.wandawenwen.utils.MyViewPager;

/**
 * The activity reference is held only until unbind; a null target marks the binding as already
 * cleared.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  /**
   * These are the views that received a click listener, kept so unbind can call
   * setOnClickListener(null) on them; each holds the same object that was cast into the matching
   * target field.
   */
  private View llContractMeView;
  private View llConsultMeView;
  private View tvAddFriendView;
  private View rbvVideoView;
  private View rbvPictureView;
  private View rbvAudioView;
  private View rbvCommentView;
  private View ivRedpacketView;
  private View tvMyshopView;
  private View tvActionView;
  private View tvFansGroupView;
  private View ivTopBackView;
  private View ivTopConcactView;
  private View ivTopConsultView;
  private View ivTopAddfriendView;
  /**
   * Holds the view found under R.id.iv_top_share, which is also stored in the activity's ivShare
   * field.
   */
  private View ivShareView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window hierarchy; the content view therefore has to be set before this constructor
   * runs.
   */
  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is looked up under source. findRequiredViewAsType and castView throw if an id is
   * missing or the view has a different class, and the quoted field text goes into the message, so
   * a layout change that drops or retypes a view fails here rather than later when the field is
   * used.
   */
  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, spanning its lookup, cast, storage and
    // listener setup.
    View view;
    // Views without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one call and keeps no extra reference here.
    target.vTitleView = Utils.findRequiredViewAsType(source, R.id.v_title_view, "field 'vTitleView'", TitleView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvContactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tvContactNum'", TextView.class);
    // Clickable views are found first and cast second, so the same View object can be assigned to
    // the field and also kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.LL_contract_me, "field 'LLContractMe' and method 'onViewClicked'");
    target.LLContractMe = Utils.castView(view, R.id.LL_contract_me, "field 'LLContractMe'", LinearLayout.class);
    llContractMeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for its re-enable post on the main thread, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; onViewClicked must branch on its id, because
        // all sixteen listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    target.tvConsultNum = Utils.findRequiredViewAsType(source, R.id.tv_consult_num, "field 'tvConsultNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LL_consult_me, "field 'LLConsultMe' and method 'onViewClicked'");
    target.LLConsultMe = Utils.castView(view, R.id.LL_consult_me, "field 'LLConsultMe'", LinearLayout.class);
    llConsultMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'tvNicename'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvTagsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tags_title, "field 'tvTagsTitle'", TextView.class);
    target.tvNoTags = Utils.findRequiredViewAsType(source, R.id.tv_no_tags, "field 'tvNoTags'", TextView.class);
    target.FTVFlowTagView = Utils.findRequiredViewAsType(source, R.id.FTV_flow_tag_view, "field 'FTVFlowTagView'", FlowTagView.class);
    // The four MyRadioButtonView items use the same shared handler as the other clickable views,
    // so any selection behaviour between them has to be handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rbv_video, "field 'rbvVideo' and method 'onViewClicked'");
    target.rbvVideo = Utils.castView(view, R.id.rbv_video, "field 'rbvVideo'", MyRadioButtonView.class);
    rbvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbv_picture, "field 'rbvPicture' and method 'onViewClicked'");
    target.rbvPicture = Utils.castView(view, R.id.rbv_picture, "field 'rbvPicture'", MyRadioButtonView.class);
    rbvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbv_audio, "field 'rbvAudio' and method 'onViewClicked'");
    target.rbvAudio = Utils.castView(view, R.id.rbv_audio, "field 'rbvAudio'", MyRadioButtonView.class);
    rbvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbv_comment, "field 'rbvComment' and method 'onViewClicked'");
    target.rbvComment = Utils.castView(view, R.id.rbv_comment, "field 'rbvComment'", MyRadioButtonView.class);
    rbvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLClassfy = Utils.findRequiredViewAsType(source, R.id.LL_classfy, "field 'LLClassfy'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.v_view_pager, "field 'viewPager'", MyViewPager.class);
    target.vScrollview = Utils.findRequiredViewAsType(source, R.id.v_scrollview, "field 'vScrollview'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.iv_redpacket, "field 'ivRedpacket' and method 'onViewClicked'");
    target.ivRedpacket = Utils.castView(view, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    ivRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myshop, "field 'tvMyshop' and method 'onViewClicked'");
    target.tvMyshop = Utils.castView(view, R.id.tv_myshop, "field 'tvMyshop'", TextView.class);
    tvMyshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_group, "field 'tvFansGroup' and method 'onViewClicked'");
    target.tvFansGroup = Utils.castView(view, R.id.tv_fans_group, "field 'tvFansGroup'", TextView.class);
    tvFansGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLBottomBar = Utils.findRequiredViewAsType(source, R.id.LL_bottom_bar, "field 'LLBottomBar'", LinearLayout.class);
    target.jivNeed = Utils.findRequiredViewAsType(source, R.id.jiv_need, "field 'jivNeed'", JumpImageView.class);
    target.tvNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_need_title, "field 'tvNeedTitle'", TextView.class);
    target.jivTags = Utils.findRequiredViewAsType(source, R.id.jiv_tags, "field 'jivTags'", JumpImageView.class);
    target.jivVideo = Utils.findRequiredViewAsType(source, R.id.jiv_video, "field 'jivVideo'", JumpImageView.class);
    target.jivImage = Utils.findRequiredViewAsType(source, R.id.jiv_image, "field 'jivImage'", JumpImageView.class);
    target.jivAudio = Utils.findRequiredViewAsType(source, R.id.jiv_audio, "field 'jivAudio'", JumpImageView.class);
    // The top-bar controls are bound separately from the similar controls in the body. For
    // example, ivTopConsult and LLConsultMe each get their own listener, and both still reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'onViewClicked'");
    target.ivTopBack = Utils.castView(view, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    ivTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_top_avatar, "field 'ivTopAvatar'", ImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_concact, "field 'ivTopConcact' and method 'onViewClicked'");
    target.ivTopConcact = Utils.castView(view, R.id.iv_top_concact, "field 'ivTopConcact'", ImageView.class);
    ivTopConcactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_consult, "field 'ivTopConsult' and method 'onViewClicked'");
    target.ivTopConsult = Utils.castView(view, R.id.iv_top_consult, "field 'ivTopConsult'", ImageView.class);
    ivTopConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_addfriend, "field 'ivTopAddfriend' and method 'onViewClicked'");
    target.ivTopAddfriend = Utils.castView(view, R.id.iv_top_addfriend, "field 'ivTopAddfriend'", ImageView.class);
    ivTopAddfriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is iv_top_share while the field is ivShare; the description string names the field,
    // so a failure here reports 'ivShare'.
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_top_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.LLTitle = Utils.findRequiredViewAsType(source, R.id.LL_title, "field 'LLTitle'", LinearLayout.class);
    target.ivConsult = Utils.findRequiredViewAsType(source, R.id.iv_consult, "field 'ivConsult'", ImageView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.tvContactText = Utils.findRequiredViewAsType(source, R.id.tv_contact_text, "field 'tvContactText'", TextView.class);
    target.tvConsultText = Utils.findRequiredViewAsType(source, R.id.tv_consult_text, "field 'tvConsultText'", TextView.class);
    target.vTabLine = Utils.findRequiredViewAsType(source, R.id.v_tab_line, "field 'vTabLine'", TabView.class);
    target.tvTitleBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_baseinfo, "field 'tvTitleBaseInfo'", TextView.class);
    target.vShareItem = Utils.findRequiredViewAsType(source, R.id.v_share_item, "field 'vShareItem'", ShareViewItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled before anything else, so a second call hits the check below and
    // throws IllegalStateException instead of clearing twice.
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the view tree; code in the activity
    // that reads these fields after unbind gets null.
    target.vTitleView = null;
    target.ivBackground = null;
    target.ivAvatar = null;
    target.tvContactNum = null;
    target.LLContractMe = null;
    target.tvConsultNum = null;
    target.LLConsultMe = null;
    target.tvNicename = null;
    target.tvFansNum = null;
    target.tvAddFriend = null;
    target.tvIncome = null;
    target.tvIndustry = null;
    target.tvCompany = null;
    target.tvProfession = null;
    target.tvNeed = null;
    target.tvTagsTitle = null;
    target.tvNoTags = null;
    target.FTVFlowTagView = null;
    target.rbvVideo = null;
    target.rbvPicture = null;
    target.rbvAudio = null;
    target.rbvComment = null;
    target.LLClassfy = null;
    target.viewPager = null;
    target.vScrollview = null;
    target.ivRedpacket = null;
    target.tvMyshop = null;
    target.tvAction = null;
    target.tvFansGroup = null;
    target.LLBottomBar = null;
    target.jivNeed = null;
    target.tvNeedTitle = null;
    target.jivTags = null;
    target.jivVideo = null;
    target.jivImage = null;
    target.jivAudio = null;
    target.ivTopBack = null;
    target.ivTopAvatar = null;
    target.tvTopName = null;
    target.ivTopConcact = null;
    target.ivTopConsult = null;
    target.ivTopAddfriend = null;
    target.ivShare = null;
    target.LLTitle = null;
    target.ivConsult = null;
    target.ivContact = null;
    target.tvContactText = null;
    target.tvConsultText = null;
    target.vTabLine = null;
    target.tvTitleBaseInfo = null;
    target.vShareItem = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // already nulled above. Removing them also releases each anonymous listener's captured
    // reference to the activity.
    llContractMeView.setOnClickListener(null);
    llContractMeView = null;
    llConsultMeView.setOnClickListener(null);
    llConsultMeView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    rbvVideoView.setOnClickListener(null);
    rbvVideoView = null;
    rbvPictureView.setOnClickListener(null);
    rbvPictureView = null;
    rbvAudioView.setOnClickListener(null);
    rbvAudioView = null;
    rbvCommentView.setOnClickListener(null);
    rbvCommentView = null;
    ivRedpacketView.setOnClickListener(null);
    ivRedpacketView = null;
    tvMyshopView.setOnClickListener(null);
    tvMyshopView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvFansGroupView.setOnClickListener(null);
    tvFansGroupView = null;
    ivTopBackView.setOnClickListener(null);
    ivTopBackView = null;
    ivTopConcactView.setOnClickListener(null);
    ivTopConcactView = null;
    ivTopConsultView.setOnClickListener(null);
    ivTopConsultView = null;
    ivTopAddfriendView.setOnClickListener(null);
    ivTopAddfriendView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
