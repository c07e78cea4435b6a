/*
 * Binds Fragment_Notify's views: the constructor looks up the required PullRecyclerView by id in
 * the inflated view and assigns it to the fragment. unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.PullRecyclerView;

public class Fragment_Notify_ViewBinding implements Unbinder {
	private Fragment_Notify target;

	@UiThread
	public Fragment_Notify_ViewBinding(Fragment_Notify target, View source) {
		this.target = target;

		target.viewRecyclerview = Utils.findRequiredViewAsType(source, R.id.view_recyclerview, "field 'viewRecyclerview'", PullRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Fragment_Notify target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewRecyclerview = null;
	}
}
