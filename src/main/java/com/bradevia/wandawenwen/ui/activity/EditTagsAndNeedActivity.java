/*
 * Loads the current user's profile into a need text field and a tag editor, then uploads the
 * edits. init starts LOADDATA, and its result fills needContent, the text field and the tags. The
 * commit button checks both inputs and then starts UPLOADDATA, which sends the added tags, the
 * removed tag ids and the need text. The screen closes only when the server returns true.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.ui.view_items.EditTagsView;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

/**
 * 编辑特长与需求页
 */
public class EditTagsAndNeedActivity extends BaseActivity {

    @BindView(R.id.et_need)
    EditText etNeed;
    @BindView(R.id.v_EditTagView)
    EditTagsView vEditTagView;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private final int LOADDATA = 1;
    private final int UPLOADDATA = 2;

    private String needContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tags_and_need);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化视图
     */
    private void init() {
        v_TitleView.setTitle("修改需求特长");
        request(LOADDATA, true);
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        if (requestCode == LOADDATA) {
            // The profile is fetched by the current user's uid and mid, and the result is expected
            // to be a Person.
            return mAction.getPersonInfo(UserInfoUtil.getUid(), UserInfoUtil.getMid());
        } else if (requestCode == UPLOADDATA) {
            // needContent was just taken from the text field by onViewClicked. The tag lists
            // reflect the edits made in the tag view since setTags.
            return mAction.editTagsAndNeed(UserInfoUtil.getUid(), vEditTagView.getAddTagList(),
                    vEditTagView.getDelTagsIdList(), needContent);
        }
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (requestCode == LOADDATA) {
            Person person = (Person) data;
            needContent = person.getStr_Need();
            etNeed.setText(person.getStr_Need());
            vEditTagView.setTags(person.getTags());
        } else if (requestCode == UPLOADDATA) {
            // The result must be a Boolean. If it is false, the user stays on the screen with the
            // edits intact so they can try again.
            boolean isDone = (boolean) data;
            if (isDone) {
                ToastUtil.showShortToast(mContext, "修改成功");
                finish();
            } else {
                ToastUtil.showShortToast(mContext, "修改失败");
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        needContent = etNeed.getText().toString();
        // The need text is checked first, and the tag check runs only when the need text is not
        // empty.
        if (TextUtils.isEmpty(needContent)) {
            ToastUtil.showShortToast(mContext, "请输入需求信息");
        } else {
            if (vEditTagView.hadInputTags()) {
                request(UPLOADDATA, true);
            } else {
                ToastUtil.showShortToast(mContext, "请输入特长信息");
            }
        }
    }
}
