/*
 * Lets the user compose a text post with images and publish it. `AddImageView` opens the picture
 * picker with `CALLBACKCODE`, `onActivityResult` appends the chosen paths to `list`, and the
 * submit button stores the text and starts the `UPLOAD` request. `doInBackground` sends the
 * content and paths, and `onSuccess` opens the user's person page and finishes on a true result.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.AddImageView;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图文界面
 */
public class PublishImagesActivity extends BaseActivity {

    private final int UPLOAD = 1;//上传图文请求码
    private final int CALLBACKCODE = 2;//跳转到相册回调标记

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_images)
    AddImageView vAddimage;

    private String content;//内容
    /**
     * Holds the local file paths of the chosen images; it is passed to `AddImageView` and to the
     * upload.
     */
    private List<String> list = new ArrayList<>();//图片list

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_images);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Passes `CALLBACKCODE` so that the picker result comes back to `onActivityResult` under
        // the code checked there.
        vAddimage.setList(list,true,CALLBACKCODE);
        v_TitleView.setTitle("发图文");
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        if(REQUEST_CODE == UPLOAD){
            // Reads `content`, which is set in `onViewClicked` before the request starts, so the
            // text sent is the text at submit time.
            return mAction.publishImages(UserInfoUtil.getUid(),content,list);
        }
        return super.doInBackground(REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CALLBACKCODE){
            if(resultCode == Activity.RESULT_OK){
                List<LocalMedia> listresult = PictureSelector.obtainMultipleResult(data);
                for(LocalMedia localMedia:listresult){
                    // The compressed file is preferred when the picker produced one; otherwise the
                    // original path is used.
                    if( localMedia.isCompressed()){
                        list.add(localMedia.getCompressPath());
                    }else {
                        list.add(localMedia.getPath());
                    }
                }
                // Hands the grown list back to the view so the new images are shown.
                vAddimage.setList(list,true,CALLBACKCODE);
            }
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        if(REQUEST_CODE == UPLOAD){
            // The upload result is expected to be a `Boolean`. On success the user is taken to
            // their own person page, and this screen closes so it is not returned to.
            if((boolean)result){
                ToastUtil.showShortToast(mContext,"发布成功");
                PersonActivity.startAction(mContext, UserInfoUtil.getMid());
                finish();
            }else {
                ToastUtil.showShortToast(mContext,"发布失败");
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        content = etContent.getText().toString();
        // Submission is refused only when both the text is empty and no image is chosen; either
        // one alone is enough to publish.
        if(TextUtils.isEmpty(content)&&list.size() == 0){
            ToastUtil.showShortToast(mContext,"请输入内容");
        }else {
            request(UPLOAD,true);
        }
    }
}
