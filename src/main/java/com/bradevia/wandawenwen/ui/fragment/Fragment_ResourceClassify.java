/*
 * Shows resource categories in a three-column grid. init sets the layout manager and an empty
 * adapter, then starts the load; doInBackground fetches the categories with the argument 2, and
 * onSuccess hands the returned list to the adapter.
 */
package com.bradevia.wandawenwen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.adapter.ResourceClassifyAdapter;

import java.util.List;

public class Fragment_ResourceClassify extends BaseFragment {
    @BindView(R.id.v_recyclerview)
    RecyclerView vRecyclerview;

    private final int LOADDATA = 0x01;

    private ResourceClassifyAdapter adapter;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh view is inflated on each creation, and init then runs again, so the categories
        // are reloaded each time.
        View view = inflater.inflate(R.layout.layout_recyclerview, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The adapter is attached before the request, so the grid stays empty until onSuccess
        // fills it.
        vRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new ResourceClassifyAdapter(mContext);
        vRecyclerview.setAdapter(adapter);

        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        return REQUEST_CODE == LOADDATA ? mAction.getResourceClassify(2) : super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if (REQUEST_CODE == LOADDATA) {
            // Raw List cast: the adapter gets whatever list getResourceClassify returned.
            adapter.setList((List) result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
