/*
 * Connects the many views of a Fragment_Mine layout to the fragment. Display-only views go
 * straight into target fields. Clickable ones are stored both on target and in a private view
 * field, and five are bound for clicks alone with no target field. Every click listener forwards
 * the clicked view to the single target.onViewClicked, so that method must tell the sources apart
 * from its argument. unbind nulls the thirty target fields and then uses the twenty-four private
 * fields to remove every listener.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.Mine_Fm_LLayout;
import com.bradevia.wandawenwen.ui.view_items.Mine_Fm_TwoTextView;
import com.bradevia.wandawenwen.ui.view_items.MyRadioButtonView;
import com.bradevia.wandawenwen.ui.view_items.ScrollButton;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;

public class Fragment_Mine_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its guard against a second call.
   */
  private Fragment_Mine target;

  /**
   * Each private view field exists only so unbind can reach the view again to clear its listener.
   * Five of them, for tbv_mywallet, tbv_redpacket, v_history_consult, v_settings and v_myquestion,
   * have no matching target field.
   */
  private View view2131296572;

  private View view2131296570;

  private View view2131296468;

  private View view2131296674;

  private View view2131296739;

  private View view2131296729;

  private View view2131296731;

  private View view2131296725;

  private View view2131296717;

  private View view2131296623;

  private View view2131296619;

  private View view2131296618;

  private View view2131296622;

  private View view2131296620;

  private View view2131296624;

  private View view2131296621;

  private View view2131296714;

  private View view2131296752;

  private View view2131296434;

  private View view2131296612;

  private View view2131296613;

  private View view2131296730;

  private View view2131296750;

  private View view2131296736;

  /**
   * Runs on the main thread only. If an id is absent from source, or its view is not of the
   * requested type, the Utils call throws IllegalStateException quoting the description string.
   * Fields bound up to that point remain set on target.
   */
  @UiThread
  public Fragment_Mine_ViewBinding(final Fragment_Mine target, View source) {
    this.target = target;

    View view;
    target.RLOpenContact = Utils.findRequiredViewAsType(source, R.id.RL_opencontact, "field 'RLOpenContact'", RelativeLayout.class);
    // findRequiredView without a type leaves the red-point marker as a plain View, matching a
    // field of type View; toolsView and vFansGroupRedPoint are bound the same way.
    target.vActionRedPoint = Utils.findRequiredView(source, R.id.action_redpoint, "field 'vActionRedPoint'");
    // The rbv views are fetched untyped first, so one reference can feed the MyRadioButtonView
    // cast, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.rbv_spread, "field 'rbvSpread' and method 'onViewClicked'");
    target.rbvSpread = Utils.castView(view, R.id.rbv_spread, "field 'rbvSpread'", MyRadioButtonView.class);
    view2131296572 = view;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind detaches it. The debouncing base ignores a click from any debounced view that arrives
    // before the main thread has run its re-enable post, so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed value is what lets one onViewClicked serve all
        // twenty-four views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbv_notify, "field 'rbvNotify' and method 'onViewClicked'");
    target.rbvNotify = Utils.castView(view, R.id.rbv_notify, "field 'rbvNotify'", MyRadioButtonView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is looked up and cast in one step because it needs no listener and so no private
    // field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_editinfo, "field 'ivEditInfo' and method 'onViewClicked'");
    target.ivEditInfo = Utils.castView(view, R.id.iv_editinfo, "field 'ivEditInfo'", ImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPromotersLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_promoters_level, "field 'ivPromotersLevelIcon'", ImageView.class);
    target.tvPleasedNum = Utils.findRequiredViewAsType(source, R.id.tv_pleased_number, "field 'tvPleasedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_consult, "field 'tvOpenConsult' and method 'onViewClicked'");
    target.tvOpenConsult = Utils.castView(view, R.id.tv_open_consult, "field 'tvOpenConsult'", TextView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tv_allincome, "field 'tvAllIncome'", TextView.class);
    // fmMineItems is typed as LinearLayout, so the view under LL_numbers_items must be a
    // LinearLayout or a subclass, or binding throws.
    target.fmMineItems = Utils.findRequiredViewAsType(source, R.id.LL_numbers_items, "field 'fmMineItems'", LinearLayout.class);
    // castView checks the view against Mine_Fm_LLayout; a layout that uses another class at this
    // id makes construction throw.
    view = Utils.findRequiredView(source, R.id.v_open_contactme, "field 'vContactMeSetting' and method 'onViewClicked'");
    target.vContactMeSetting = Utils.castView(view, R.id.v_open_contactme, "field 'vContactMeSetting'", Mine_Fm_LLayout.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_history_audio, "field 'vHistoryAudio' and method 'onViewClicked'");
    target.vHistoryAudio = Utils.castView(view, R.id.v_history_audio, "field 'vHistoryAudio'", Mine_Fm_LLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vShareItem = Utils.findRequiredViewAsType(source, R.id.v_share_item, "field 'vShareItem'", ShareViewItem.class);
    view = Utils.findRequiredView(source, R.id.v_history_video, "field 'vHistoryVideo' and method 'onViewClicked'");
    target.vHistoryVideo = Utils.castView(view, R.id.v_history_video, "field 'vHistoryVideo'", Mine_Fm_LLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolsView = Utils.findRequiredView(source, R.id.layout_tools, "field 'toolsView'");
    view = Utils.findRequiredView(source, R.id.v_get_discuss, "field 'vGetDiscuss' and method 'onViewClicked'");
    target.vGetDiscuss = Utils.castView(view, R.id.v_get_discuss, "field 'vGetDiscuss'", Mine_Fm_LLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_change_contact_status, "field 'vChangeContactStatus' and method 'onViewClicked'");
    // Only a click listener is attached to the ScrollButton; no other event of it is wired here.
    target.vChangeContactStatus = Utils.castView(view, R.id.v_change_contact_status, "field 'vChangeContactStatus'", ScrollButton.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven ttv views share the Mine_Fm_TwoTextView type and the same forwarding, so
    // onViewClicked tells them apart only by the view object it receives.
    view = Utils.findRequiredView(source, R.id.ttv_freevideonum, "field 'ttvFreeVideoNum' and method 'onViewClicked'");
    target.ttvFreeVideoNum = Utils.castView(view, R.id.ttv_freevideonum, "field 'ttvFreeVideoNum'", Mine_Fm_TwoTextView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_chargevideonum, "field 'ttvChargeVideoNum' and method 'onViewClicked'");
    target.ttvChargeVideoNum = Utils.castView(view, R.id.ttv_chargevideonum, "field 'ttvChargeVideoNum'", Mine_Fm_TwoTextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_chargeaudionum, "field 'ttvChargeAudioNum' and method 'onViewClicked'");
    target.ttvChargeAudioNum = Utils.castView(view, R.id.ttv_chargeaudionum, "field 'ttvChargeAudioNum'", Mine_Fm_TwoTextView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_freeaudionum, "field 'ttvFreeAudioNum' and method 'onViewClicked'");
    target.ttvFreeAudioNum = Utils.castView(view, R.id.ttv_freeaudionum, "field 'ttvFreeAudioNum'", Mine_Fm_TwoTextView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_commentperson, "field 'ttvCommentPerson' and method 'onViewClicked'");
    target.ttvCommentPerson = Utils.castView(view, R.id.ttv_commentperson, "field 'ttvCommentPerson'", Mine_Fm_TwoTextView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_myattentionperson, "field 'ttvMyattentionPerson' and method 'onViewClicked'");
    target.ttvMyattentionPerson = Utils.castView(view, R.id.ttv_myattentionperson, "field 'ttvMyattentionPerson'", Mine_Fm_TwoTextView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ttv_fansnum, "field 'ttvFansNum' and method 'onViewClicked'");
    target.ttvFansNum = Utils.castView(view, R.id.ttv_fansnum, "field 'ttvFansNum'", Mine_Fm_TwoTextView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_askfor_spread, "field 'vAskForSpread' and method 'onViewClicked'");
    target.vAskForSpread = Utils.castView(view, R.id.v_askfor_spread, "field 'vAskForSpread'", Mine_Fm_LLayout.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_spread_account, "field 'vSpreadAccount' and method 'onViewClicked'");
    // vSpreadAccount is a FrameLayout, so the click listener sits on the container itself.
    target.vSpreadAccount = Utils.castView(view, R.id.v_spread_account, "field 'vSpreadAccount'", FrameLayout.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansGroupDate = Utils.findRequiredViewAsType(source, R.id.fansgroup_tv_date, "field 'tvFansGroupDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansgroup_btn_open, "field 'btnOpenFansGroup' and method 'onViewClicked'");
    target.btnOpenFansGroup = Utils.castView(view, R.id.fansgroup_btn_open, "field 'btnOpenFansGroup'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vFansGroupRedPoint = Utils.findRequiredView(source, R.id.fansgroup_redpoint, "field 'vFansGroupRedPoint'");
    // From here on the views are bound for clicks only. The description names just the method, no
    // cast happens, and the view is kept solely in the private field.
    view = Utils.findRequiredView(source, R.id.tbv_mywallet, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbv_redpacket, "method 'onViewClicked'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_history_consult, "method 'onViewClicked'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_settings, "method 'onViewClicked'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_myquestion, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Mine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty fields stops the fragment from keeping the view tree alive after its view
    // is destroyed; any later use of these fields inside the fragment sees null.
    target.RLOpenContact = null;
    target.vActionRedPoint = null;
    target.rbvSpread = null;
    target.rbvNotify = null;
    target.ivAvatar = null;
    target.ivEditInfo = null;
    target.ivPromotersLevelIcon = null;
    target.tvPleasedNum = null;
    target.tvOpenConsult = null;
    target.tvAllIncome = null;
    target.fmMineItems = null;
    target.vContactMeSetting = null;
    target.vHistoryAudio = null;
    target.vShareItem = null;
    target.vHistoryVideo = null;
    target.toolsView = null;
    target.vGetDiscuss = null;
    target.vChangeContactStatus = null;
    target.ttvFreeVideoNum = null;
    target.ttvChargeVideoNum = null;
    target.ttvChargeAudioNum = null;
    target.ttvFreeAudioNum = null;
    target.ttvCommentPerson = null;
    target.ttvMyattentionPerson = null;
    target.ttvFansNum = null;
    target.vAskForSpread = null;
    target.vSpreadAccount = null;
    target.tvFansGroupDate = null;
    target.btnOpenFansGroup = null;
    target.vFansGroupRedPoint = null;

    // Detaching the listeners removes the references from the views to the fragment, and each
    // private field is then nulled so the binding holds no view. Every field is dereferenced
    // without a check, so this assumes the constructor completed.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    // The click-only views are cleared the same way, even though target never had fields for them.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
