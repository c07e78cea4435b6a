/*
 * Binds PublishImagesActivity's text input and image picker view to the activity's fields and
 * sends submit-button taps to onViewClicked(). The constructor looks each view up by id under the
 * source root, and unbind later nulls those fields and detaches the button's listener. A second
 * unbind throws.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.AddImageView;

public class PublishImagesActivity_ViewBinding implements Unbinder {
  private PublishImagesActivity target;

  private View view2131296374;

  @UiThread
  public PublishImagesActivity_ViewBinding(PublishImagesActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window;
    // otherwise the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishImagesActivity_ViewBinding(final PublishImagesActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // vAddimage is filled from id v_images, so this line changes whenever either name changes.
    target.vAddimage = Utils.findRequiredViewAsType(source, R.id.v_images, "field 'vAddimage'", AddImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // The button is kept only here, with no activity field, so that unbind can still reach it to
    // remove the listener.
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.vAddimage = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
