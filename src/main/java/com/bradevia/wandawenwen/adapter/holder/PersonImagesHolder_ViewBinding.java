/*
 * Connects a PersonImagesHolder to the views of its row by id: the constructor looks up the date,
 * delete, content and image-grid views in source and stores them in the holder's fields, and
 * unbind clears them again. Each lookup throws an exception naming the field when the id is absent
 * or the view has another type.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.AddImageView;

public class PersonImagesHolder_ViewBinding implements Unbinder {
  private PersonImagesHolder target;

  @UiThread
  public PersonImagesHolder_ViewBinding(PersonImagesHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vImages = Utils.findRequiredViewAsType(source, R.id.v_images, "field 'vImages'", AddImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonImagesHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDelete = null;
    target.tvContent = null;
    target.vImages = null;
  }
}
