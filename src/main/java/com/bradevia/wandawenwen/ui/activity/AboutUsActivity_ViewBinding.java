/*
 * Looks up two of AboutUsActivity's views in a view tree and stores them in its fields: a TextView
 * and an ImageView. unbind sets both fields back to null and may run only once.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Lookup starts at the window's decor view, which holds the content layout only after
    // setContentView has run; a missing view makes binding throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.aboutus_content, "field 'tvContent'", TextView.class);
    target.ivIntroduceVideo = Utils.findRequiredViewAsType(source, R.id.iv_introduce_video, "field 'ivIntroduceVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // Nulling target first means a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivIntroduceVideo = null;
  }
}
