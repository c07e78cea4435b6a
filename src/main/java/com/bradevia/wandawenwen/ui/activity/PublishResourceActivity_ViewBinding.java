/*
 * Connects the publish-resource form in PublishResourceActivity's layout to the activity's fields
 * and routes six clickable views to one handler. The constructor finds each required view under
 * the source root and casts it to its field's type. Each clickable view is also stored in a view…
 * field and gets a debounced listener that passes the tapped view to onViewClicked(View), so the
 * activity tells the six apart by the view it receives. unbind reverses both steps once: it nulls
 * all twenty-one activity fields, then detaches each of the six listeners.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.MyRadioGroup;

public class PublishResourceActivity_ViewBinding implements Unbinder {
  private PublishResourceActivity target;

  private View view2131296458;

  private View view2131296486;

  private View view2131296300;

  private View view2131296320;

  private View view2131296633;

  private View view2131296367;

  @UiThread
  public PublishResourceActivity_ViewBinding(PublishResourceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishResourceActivity_ViewBinding(final PublishResourceActivity target, View source) {
    // Kept so unbind can release the activity. The parameter is final because every listener below
    // captures it and calls into it.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing under source, so a
    // layout without this view fails at bind time. castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    // Held apart from target.ivAudio because unbind nulls the activity fields first and still
    // needs this reference to remove the listener.
    view2131296458 = view;
    // Butter Knife's debouncing ignores further taps until the main thread runs the re-enable it
    // posts after the first tap, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    // The audio row is clickable as well as its icon, so ivAudio and LLAudio both deliver clicks
    // to the same handler with different views.
    view = Utils.findRequiredView(source, R.id.LL_audio, "field 'LLAudio' and method 'onViewClicked'");
    target.LLAudio = Utils.castView(view, R.id.LL_audio, "field 'LLAudio'", LinearLayout.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_video, "field 'LLVideo' and method 'onViewClicked'");
    target.LLVideo = Utils.castView(view, R.id.LL_video, "field 'LLVideo'", LinearLayout.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // tvClassify is both shown text and a click target, so it is cast for the field and also kept
    // in view2131296633.
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three hint text views below are display-only; they get fields but no listener.
    target.tvHintMintime = Utils.findRequiredViewAsType(source, R.id.tv_hint_mintime, "field 'tvHintMintime'", TextView.class);
    target.tvTextHint = Utils.findRequiredViewAsType(source, R.id.tv_text_hint, "field 'tvTextHint'", TextView.class);
    target.tvPlayOnce = Utils.findRequiredViewAsType(source, R.id.tv_play_once, "field 'tvPlayOnce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTextFreeLook = Utils.findRequiredViewAsType(source, R.id.tv_text_free_look, "field 'tvTextFreeLook'", TextView.class);
    // MyRadioGroup is the app's own class, and the typed lookup throws if the layout declares a
    // different class at rg_radiogroup.
    target.rgRadiogroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'rgRadiogroup'", MyRadioGroup.class);
    target.tvPlayFree = Utils.findRequiredViewAsType(source, R.id.tv_play_free, "field 'tvPlayFree'", TextView.class);
    target.LLFreetime = Utils.findRequiredViewAsType(source, R.id.LL_freetime, "field 'LLFreetime'", LinearLayout.class);
    // The four radio buttons are bound one by one, in addition to the group, so the activity can
    // reach each directly. None of them gets a listener here.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishResourceActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity, even if a later
    // step fails.
    this.target = null;

    // After this block the activity's view fields are null, and activity code that touches them
    // after unbind throws NullPointerException.
    target.ivAudio = null;
    target.tvAudio = null;
    target.ivVideo = null;
    target.tvVideo = null;
    target.LLAudio = null;
    target.LLVideo = null;
    target.etTitle = null;
    target.etMoney = null;
    target.tvClassify = null;
    target.tvHintMintime = null;
    target.tvTextHint = null;
    target.tvPlayOnce = null;
    target.btnCommit = null;
    target.tvTextFreeLook = null;
    target.rgRadiogroup = null;
    target.tvPlayFree = null;
    target.LLFreetime = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;

    // Removing each listener drops the view's reference to the anonymous class that captured
    // target, so taps after unbind no longer reach the activity.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
