/*
 * Dialog that collects a short line of text and hands its trimmed value to a listener.
 * onCreateView inflates the layout, binds the views and passes the field and the number 10 to
 * SetMaxLength. The caller sets the listener before the user taps submit. Blank input then shows a
 * toast, and any other input goes to the listener before the dialog closes.
 */
package com.bradevia.wandawenwen.ui.prompt_box;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.textutils.SetMaxLength;

public class DialogFragment_AddTips extends DialogFragment {
    @BindView(R.id.tips_content)
    EditText tipsContent;
    Unbinder unbinder;
    private View view;
    private GetTipsListener tipsListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_dialogfragment_addtips, null);
        unbinder = ButterKnife.bind(this, view);
        SetMaxLength.setMaxLength(tipsContent, 10);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. After this, tipsContent is not usable.
        unbinder.unbind();
    }

    public void setGetContentListener(GetTipsListener listener) {
        this.tipsListener = listener;
    }

    @OnClick(R.id.addtips_submit)
    public void onViewClicked() {
        // With no listener set, tapping submit does nothing at all, not even the blank-input
        // toast.
        if (tipsListener != null)
            if (TextUtils.isEmpty(tipsContent.getText().toString().trim())) {
                ToastUtil.showShortToast(getContext(), "请输入文字");
            } else {
                // The text is trimmed before it is delivered, so "  abc " reaches the listener as
                // "abc".
                tipsListener.getTipsContent(tipsContent.getText().toString().trim());
                dismiss();
            }
    }

    public interface GetTipsListener {
        void getTipsContent(String content);
    }
}
