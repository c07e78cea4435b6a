/*
 * Connects PersonHolder's annotated view fields to the views in its row and later disconnects
 * them. The constructor resolves each id against the source view and writes the result straight
 * into the holder's package-private fields. unbind clears the same fields and can succeed only
 * once.
 */
package com.bradevia.wandawenwen.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.AddFriendText;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;

public class PersonHolder_ViewBinding implements Unbinder {
  private PersonHolder target;

  @UiThread
  public PersonHolder_ViewBinding(PersonHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field from the given description if
    // the id is missing or the view has another type. A layout change therefore surfaces here
    // rather than as a later null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNicename = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'tvNicename'", TextView.class);
    target.ivRedpacketIcon = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_icon, "field 'ivRedpacketIcon'", ImageView.class);
    target.tvDatas = Utils.findRequiredViewAsType(source, R.id.tv_datas, "field 'tvDatas'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvSpecicality = Utils.findRequiredViewAsType(source, R.id.tv_specicality, "field 'tvSpecicality'", FlowTagView.class);
    target.tvSpecicalityTitle = Utils.findRequiredViewAsType(source, R.id.tv_specicality_title, "field 'tvSpecicalityTitle'", TextView.class);
    target.btnAddfriend = Utils.findRequiredViewAsType(source, R.id.btn_addfriend, "field 'btnAddfriend'", AddFriendText.class);
    target.LLSpeciality = Utils.findRequiredViewAsType(source, R.id.LL_speciality, "field 'LLSpeciality'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHolder target = this.target;
    // Any unbind after the first throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above trip on a later call;
    // nulling the fields drops the holder's references to its views.
    this.target = null;

    target.ivAvatar = null;
    target.tvNicename = null;
    target.ivRedpacketIcon = null;
    target.tvDatas = null;
    target.tvNeed = null;
    target.tvSpecicality = null;
    target.tvSpecicalityTitle = null;
    target.btnAddfriend = null;
    target.LLSpeciality = null;
  }
}
