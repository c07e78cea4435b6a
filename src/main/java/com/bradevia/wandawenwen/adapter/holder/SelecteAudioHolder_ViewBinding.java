/*
 * Binds the title, size and date text views of a selected-audio row into a SelecteAudioHolder by
 * id, and nulls them on unbind. The constructor needs each id present in source with a TextView
 * there, or it throws.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class SelecteAudioHolder_ViewBinding implements Unbinder {
  private SelecteAudioHolder target;

  @UiThread
  public SelecteAudioHolder_ViewBinding(SelecteAudioHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecteAudioHolder target = this.target;
    // The guard makes unbind single-use, since target is nulled right after it passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSize = null;
    target.tvDate = null;
  }
}
