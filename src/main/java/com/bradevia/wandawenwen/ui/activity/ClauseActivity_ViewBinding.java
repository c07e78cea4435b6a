/*
 * Looks up the TextView at tv_content in a view tree into ClauseActivity's tvContent field, and
 * nulls that field again on unbind.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target) {
    // The decor view holds the content only after setContentView has run, so binding earlier
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClauseActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
