/*
 * Finds the viewer's image and counter views by id in the given root and assigns them to the
 * target's fields. The lookup fails if a view is missing or has another type. unbind clears the
 * fields again.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;

public class DialogFragment_LookPictures_ViewBinding implements Unbinder {
  private DialogFragment_LookPictures target;

  @UiThread
  public DialogFragment_LookPictures_ViewBinding(DialogFragment_LookPictures target, View source) {
    this.target = target;

    target.lookpicImage = Utils.findRequiredViewAsType(source, R.id.lookpic_image, "field 'lookpicImage'", ImageView.class);
    target.shownum = Utils.findRequiredViewAsType(source, R.id.lookpic_imagenum, "field 'shownum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFragment_LookPictures target = this.target;
    // A second call to unbind throws, because the target reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lookpicImage = null;
    target.shownum = null;
  }
}
