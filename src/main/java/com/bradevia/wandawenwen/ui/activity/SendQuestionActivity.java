/*
 * Lets the user write a question with a title, content and category, submits it, then sends a push
 * request for the new question and opens its detail screen. The request codes tie each request
 * call to a matching branch in doInBackground, which calls mAction, and in onSuccess, which
 * handles the result. The category list is loaded when the screen starts. The category pop window
 * only exists once that load has succeeded. contentIsOK must run before the upload, because it
 * fills the title and content fields that the upload reads.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.ui.prompt_box.ClassifyPopWindow;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.textutils.SetMaxLength;

import java.util.List;

public class SendQuestionActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText et_Title;
    @BindView(R.id.et_content)
    EditText et_Content;
    @BindView(R.id.tv_contentlenght)
    TextView tv_Contentlenght;
    @BindView(R.id.tv_classify)
    TextView tvClassify;


    /**
     * Request codes shared by request, doInBackground and onSuccess; they must stay distinct so
     * each switch picks one branch.
     */
    private final int LOADCLASSIFY = 1;
    private final int UPLOADQUESTION = 2;
    private final int PUSHQUESTION = 3;

    private List<ClassifyBean> listClassify;
    /**
     * Stays null until the user picks an item in the pop window; contentIsOK does not check it, so
     * an upload can run with it unset.
     */
    private String selectedClassifyId;
    private ClassifyPopWindow popWindow;

    /**
     * title and content are written by contentIsOK and read by the upload request; qid holds the
     * upload result and is read by the push request.
     */
    private String title;
    private String content;
    private String qid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendquestion);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("提问问题");
        // Limits the title to 30 characters.
        SetMaxLength.setMaxLength(et_Title, 30);
        et_Content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length, then 200 minus that length; for example 50 characters
                // gives "50/150".
                tv_Contentlenght.setText(s.length() + "/" + (200 - s.length()));
            }
        });
        // Starts the category load; until it succeeds, popWindow stays null and tapping the
        // category label does nothing.
        request(LOADCLASSIFY,true);
    }

    /**
     * Trims both fields and stores them for the upload, then toasts for the first empty one (title
     * is checked before content); returns true only when both are non-empty.
     */
    private boolean contentIsOK() {
        boolean result = false;
        title = et_Title.getText().toString().trim();
        content = et_Content.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast(this, "请输入标题内容");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(this, "请具体描述问题");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The window is built only on the first call, but the listener is replaced each time and
     * indexes the given list by position for both the shown title and the stored id.
     */
    private void setPopWindow(final List<ClassifyBean> list) {
        if (popWindow == null) {
            popWindow = new ClassifyPopWindow(mContext, list);
        }
        popWindow.setItemSelectedListener(new ClassifyPopWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(ClassifyPopWindow popWindow, int position) {
                tvClassify.setText(list.get(position).getClassifyTitle());
                selectedClassifyId = list.get(position).getId();
            }
        });
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case LOADCLASSIFY:
                return mAction.getAllPersonClassify(2);
            case UPLOADQUESTION:
                // Sends the current user id with the trimmed title, content and selected category
                // id.
                return mAction.requestSendQuestion(UserInfoUtil.getUid(), title, content, selectedClassifyId);
            case PUSHQUESTION:
                return mAction.requestPushQuestion(qid);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case LOADCLASSIFY:
                // Unchecked cast: the load result is used directly as the category list.
                listClassify = (List<ClassifyBean>) result;
                setPopWindow(listClassify);
                break;
            case UPLOADQUESTION:
                // The upload result is the new question id; the push is requested with false as
                // its second argument, the detail screen opens, and this screen closes.
                qid = (String) result;
                request(PUSHQUESTION,false);
                QuestionDetailActivity.startAction(mContext,qid);
                finish();

                break;
        }
    }

    @OnClick({R.id.tv_classify, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_classify:
                if (popWindow != null) {
                    popWindow.showAsDropDown(tvClassify);
                }
                break;
            case R.id.btn_submit:
                // The upload only starts when both title and content passed validation.
                if (contentIsOK()) {
                    request(UPLOADQUESTION,true);
                }
                break;
        }
    }
}
