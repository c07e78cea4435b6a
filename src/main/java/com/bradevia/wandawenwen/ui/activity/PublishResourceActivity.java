/*
 * Lets the user publish one audio resource (type 1) or one video resource (any other type), and
 * upload it. The user records, shoots or picks a file, then enters a title, a price and a
 * category, plus a free-preview length when the item is paid. On commit the form is validated and
 * an upload token is fetched. The file then goes to Qiniu storage, and the resulting URL is
 * registered with the server. Each background step is run in doInBackground and handled in
 * onSuccess under the same request code. The fields filePath, money, videoDuration, freeTimeLength
 * and classifyId are shared by the pickers, the validation and the upload.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.FileItem;
import com.bradevia.wandawenwen.bean.MessageEvent;
import com.bradevia.wandawenwen.ui.prompt_box.BottomDialog;
import com.bradevia.wandawenwen.ui.prompt_box.CenterDialog;
import com.bradevia.wandawenwen.ui.prompt_box.ClassifyPopWindow;
import com.bradevia.wandawenwen.ui.view_items.MyRadioGroup;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.pictureselector.Selector_Utils;
import com.bradevia.wandawenwen.utils.textutils.DecimalDigitsInputFilter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a camera or record-audio grant carries on with
 * the action the user first tapped.
 */
public class PublishResourceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.LL_audio)
    LinearLayout LLAudio;
    @BindView(R.id.LL_video)
    LinearLayout LLVideo;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_hint_mintime)
    TextView tvHintMintime;
    @BindView(R.id.tv_text_hint)
    TextView tvTextHint;
    @BindView(R.id.tv_play_once)
    TextView tvPlayOnce;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_text_free_look)
    TextView tvTextFreeLook;
    @BindView(R.id.rg_radiogroup)
    MyRadioGroup rgRadiogroup;
    @BindView(R.id.tv_play_free)
    TextView tvPlayFree;
    @BindView(R.id.LL_freetime)
    LinearLayout LLFreetime;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;

    private final String TAG = "PublishResourceActivity";
    //权限请求码
    private final String camaraPermission[] = new String[]{
            Manifest.permission.CAMERA};
    private final String recordPermission[] = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * The codes fall into three groups: 0x00–0x01 are permission requests, 0x02–0x05 are activity
     * results, and 0x06–0x08 are background requests passed to request().
     */
    private final int PERMISSIONCODE_CAMARA = 0x00;
    private final int PERMISSIONCODE_RECORD = 0x01;
    private final int VIDEOSELECTORCODE = 0x02;
    private final int RECORDSELECTORCODE = 0x03;
    private final int VIDEORQUESTCODE = 0x04;
    private final int RECORDREQUESTCODE = 0x05;
    private final int GETCLASSIFY = 0x06;
    private final int GETNIUTOKEN = 0x07;
    private final int UPTOSEVER = 0x08;
    /**
     * Camera captures are written into this directory as video.mp4, so each new capture replaces
     * the last one.
     */
    private final String FILE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/zhijie/myvideo";

    /**
     * 1 means audio and any other value means video. It is read from the "type" extra and defaults
     * to 1.
     */
    private int type;
    /**
     * Set only after a successful Qiniu upload, to the URL prefix from the token response followed
     * by the stored key. It is then sent to the server.
     */
    private String resultFilePath;
    /**
     * Local path of the chosen file. It is null after a cancelled or failed activity result and ""
     * after the user clears the choice; checkContentOK treats both as no file.
     */
    private String filePath;
    private String title;
    /**
     * Raw price text, updated on every edit. checkContentOK replaces an empty value with "0" so
     * later float parsing has a number.
     */
    private String money;
    /**
     * Free-preview length in seconds. 0 means no choice has been made yet.
     */
    private int freeTimeLength;
    /**
     * File length in whole minutes, truncated by integer division. It stays 0 until a duration has
     * been read.
     */
    private int videoDuration;
    /**
     * Stays null until the category list has loaded and either matches the default id or the user
     * picks one.
     */
    private String classifyId;

    private List<ClassifyBean> listClassify;
    private ClassifyPopWindow popWindow;

    /**
     * Polled by the Qiniu cancellation signal during an upload. cancelUpLoad sets it, and each new
     * upload clears it.
     */
    private boolean isCancelled;
    private CenterDialog dialog_uploading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        type = getIntent().getIntExtra("type", 1);
        LLFreetime.setVisibility(View.GONE);
        // Hides the picker that does not apply and relabels the shared hints, so one layout serves
        // both audio and video.
        if (type == 1) {
            v_TitleView.setTitle("发布语音");
            LLVideo.setVisibility(View.GONE);
            tvPlayOnce.setText("语音播放一次");
            tvTextHint.setText("提示：设置0元用户可免费收听");
            tvHintMintime.setText("上传语音时间最少不低于1分钟，少于1分钟不能上传");
            tvTextFreeLook.setText("试听");
            tvPlayFree.setText("免费收听语音");
        } else {
            v_TitleView.setTitle("发布视频");
            LLAudio.setVisibility(View.GONE);
            tvPlayOnce.setText("视频播放一次");
            tvTextHint.setText("提示：设置0元用户可免费观看");
            tvHintMintime.setText("上传视频时间最少不低于1分钟，少于1分钟不能上传");
            tvTextFreeLook.setText("试看");
            tvPlayFree.setText("免费观看视频");
        }
        //输入金额时小数点后只允许输入两位
        etMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        //监听钱币输入框
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each price edit re-evaluates the free-preview row, because that row only applies
                // to a chosen file with a non-zero price.
                money = s.toString();
                upDdataViewFreeTime();
            }
        });
        //单选条件
        rgRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to seconds; for example, rb_3 gives 300 s, which is 5
                // minutes. An id that matches no case leaves the previous value in place.
                switch (checkedId) {
                    case R.id.rb_1:
                        //选中15秒
                        freeTimeLength = 15;
                        break;
                    case R.id.rb_2:
                        //选中60秒
                        freeTimeLength = 60;
                        break;
                    case R.id.rb_3:
                        freeTimeLength = 300;
                        //选中5分钟
                        break;
                    case R.id.rb_4:
                        //选中10分钟
                        freeTimeLength = 600;
                        break;
                    default:
                        break;
                }
            }
        });

        // Categories are fetched as soon as the screen opens. The popup is only built when they
        // arrive, so taps on the category label do nothing before then.
        request(GETCLASSIFY, true);


    }

    /**
     * 获取选择文件后更新数据
     */
    private void upDdataViewFreeTime() {
        // The row is shown only when there is a file path and the price converts to a non-zero
        // value. Free resources therefore never offer a preview-length choice.
        if (filePath != null && FormatUtils.StringToFloat(money, 0) != 0) {
            //设置最大免费试看时间
            //设置免费试看播放选项
            //判断该文件时长 如果小于1分钟则为0分钟
            try {
                // The player opens the local path and is prepared synchronously. An IOException
                // from setDataSource or prepare is printed, and the row keeps its current
                // visibility.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                //设置预置监听，有些播放器必须在播放器准备好后，才获取之类
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Milliseconds become whole minutes through two integer divisions. For
                        // example, 299000 ms becomes 299 and then 4, so only the 15 s and 60 s
                        // options remain.
                        videoDuration = mp.getDuration() / 1000 / 60;
                        LogUtil.showLog(TAG, "upDdataViewFreeTime:获取视频时长 " + videoDuration);
                        // The player was made only to read the duration.
                        mp.release();
                        if (videoDuration < 1) {
                            LLFreetime.setVisibility(View.GONE);
                        } else {
                            LLFreetime.setVisibility(View.VISIBLE);
                            // Options hidden for an earlier, shorter file are offered again first.
                            rb3.setVisibility(View.VISIBLE);
                            rb4.setVisibility(View.VISIBLE);
                            // Thresholds: above 30 minutes all four options show and the group's
                            // right margin is set from 30 dp. From 5 to 30 minutes the 10-minute
                            // option is hidden; for example, 7 minutes hides rb4. From 1 to 4
                            // minutes both the 5- and 10-minute options are hidden.
                            if (videoDuration > 30) {
                                //超过半小时，全部显示
                                ((RelativeLayout.LayoutParams) rgRadiogroup.getLayoutParams()).rightMargin = (FormatUtils.dp2px(mContext, 30));
                            } else if (videoDuration >= 5) {
                                //大于等于5分钟，隐藏大于5的
                                rb4.setVisibility(View.GONE);
                            } else if (videoDuration >= 1) {
                                rb3.setVisibility(View.GONE);
                                rb4.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LLFreetime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object result) {
        super.onSuccess(REQUEST_CODE, result);
        switch (REQUEST_CODE) {
            case GETCLASSIFY:
                listClassify = (List<ClassifyBean>) result;
                initPopWindow();
                break;
            case GETNIUTOKEN:
                String[] strings = (String[]) result;
                upLoadRecource(filePath, strings[0], strings[1]);
                break;
            case UPTOSEVER:
                // The server step returns a boolean. On false, the upload dialog stays open with
                // its button relabelled, and tapping it dismisses the dialog.
                if ((boolean) result) {
                    upLoadSuccess();
                } else {
                    dialog_uploading.changeButton1Text("上传错误");
                }
                break;
        }
    }

    @Override
    public Object doInBackground(int REQUEST_CODE) throws Exception {
        switch (REQUEST_CODE) {
            case GETCLASSIFY:
                // The argument 2 is the same for audio and video, so both screens get one category
                // list.
                return mAction.getResourceClassify(2);
            case GETNIUTOKEN:
                return mAction.getQiNiuToken();
            case UPTOSEVER:
                // Sends the values captured by checkContentOK together with resultFilePath from
                // the upload. The type is sent as a string, for example "1" for audio.
                return mAction.uploadResourceToSever(UserInfoUtil.getMid(), title, resultFilePath, type + "", classifyId, money, freeTimeLength);
            default:
                return super.doInBackground(REQUEST_CODE);
        }
    }


    /**
     * 上传完成，切换页面
     */
    private void upLoadSuccess() {
        //通知更新用户信息
        EventBus.getDefault().post(new MessageEvent(28676));
        //通知更新资源列表
        EventBus.getDefault().post(new MessageEvent(28722));
        // The dialog shows the completion text for 500 ms. The posted runnable then opens the list
        // screen, which finishes this activity, and dismisses the dialog.
        dialog_uploading.changeButton1Text("上传完成");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToResourceActivity();
                dialog_uploading.dismiss();
            }
        }, 500);


    }

    /**
     * 获取服务器分类后初始化分类弹出窗
     */
    private void initPopWindow() {
        // The popup is created only once and is reused if the category result arrives again.
        if (popWindow == null) {
            popWindow = new ClassifyPopWindow(mContext, listClassify);
        }
        //设置默认分类
        for (int i = 0; i < listClassify.size(); i++) {
            if (listClassify.get(i).getId().equals("42")) {
                tvClassify.setText(listClassify.get(i).toString());
                classifyId = "42";
                popWindow.setSelection(i);
            }
        }
        //设置选择监听
        popWindow.setItemSelectedListener(new ClassifyPopWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(ClassifyPopWindow popWindow, int position) {
                // The position indexes listClassify, which is the same list the popup was built
                // from.
                classifyId = listClassify.get(position).getId();
                tvClassify.setText(listClassify.get(position).getClassifyTitle());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken only on RESULT_OK. Anything else clears the path and the duration.
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                case VIDEOSELECTORCODE:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first item of the picker's result list is used.
                    filePath = list.get(0).getPath();
                    tvVideo.setText(filePath);
                    ivVideo.setImageResource(R.mipmap.icon_delete);
                    break;
                case RECORDSELECTORCODE:
                    FileItem fileItem = data.getParcelableExtra("audio");
                    filePath = fileItem.getPath();
                    tvAudio.setText(filePath);
                    ivAudio.setImageResource(R.mipmap.icon_delete);
                    break;
                case VIDEORQUESTCODE:
                    LogUtil.showLog(TAG, "录制完成");
                    // filePath was already set by openCamare before the camera launched. Here only
                    // the label and icon change, and the label shows the capture directory.
                    tvVideo.setText(FILE_PATH);
                    ivVideo.setImageResource(R.mipmap.icon_delete);
                    break;
                case RECORDREQUESTCODE:
                    // The record screen must return a "path" extra. Without it, filePath keeps its
                    // earlier value.
                    if (data != null && data.hasExtra("path")) {
                        filePath = data.getStringExtra("path");
                        tvAudio.setText(filePath);
                        ivAudio.setImageResource(R.mipmap.icon_delete);
                    }
                    break;
            }
            // After any accepted result, the preview options are recomputed against the new file
            // and the current price.
            upDdataViewFreeTime();
            LogUtil.showLog(TAG, "文件路径：" + filePath);
        } else {
            // This also covers a cancelled camera capture. openCamare set filePath before
            // launching, so it must be cleared here or an empty target would pass validation.
            filePath = null;
            videoDuration = 0;
        }
    }

    /**
     * 弹出录音选择框
     */
    private void showSelectRecordDialog() {
        // Buttons are indexed in array order: 0 records, 1 picks a file, and 2 only closes the
        // dialog.
        BottomDialog bottomDialog = new BottomDialog(mContext, new String[]{"录音", "选择语音文件", "取消"});
        bottomDialog.show();

        bottomDialog.getButton(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Recording needs RECORD_AUDIO. If the permission has to be requested, a grant
                // continues in onPermissionsGranted under PERMISSIONCODE_RECORD.
                if (EasyPermissions.hasPermissions(PublishResourceActivity.this, recordPermission)) {
                    Intent intent = new Intent(mContext, RecordActivity.class);
                    startActivityForResult(intent, RECORDREQUESTCODE);
                } else {
                    EasyPermissions.requestPermissions(PublishResourceActivity.this, "需要录音权限", PERMISSIONCODE_RECORD, recordPermission);
                }
            }
        });
        bottomDialog.getButton(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // Picking an existing audio file asks for no permission here. The result arrives
                // under RECORDSELECTORCODE.
                SelectAudioActivity.start(PublishResourceActivity.this, RECORDSELECTORCODE);
            }
        });
        bottomDialog.getButton(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 弹出视频选择框
     */
    private void showSelectVideoDialog() {
        BottomDialog bottomDialog = new BottomDialog(mContext, new String[]{"拍摄", "选择视频文件", "取消"});
        bottomDialog.show();

        bottomDialog.getButton(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shooting needs CAMERA. A grant continues in onPermissionsGranted, and a denial
                // is explained in onPermissionsDenied.
                if (EasyPermissions.hasPermissions(mContext, camaraPermission)) {
                    openCamare();
                } else {
                    EasyPermissions.requestPermissions(PublishResourceActivity.this, "需要摄像头权限", PERMISSIONCODE_CAMARA, camaraPermission);
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.getButton(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // The chosen video comes back under VIDEOSELECTORCODE and is read with
                // PictureSelector in onActivityResult.
                Selector_Utils.select_Video(PublishResourceActivity.this, VIDEOSELECTORCODE);
            }
        });
        bottomDialog.getButton(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 打开摄像头
     */
    private void openCamare() {
        // Builds a video capture intent whose output goes to FILE_PATH/video.mp4.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //获取路径
        File bootfile = new File(FILE_PATH);
        // mkdirs creates every missing directory in the path, so the camera can write its output
        // file.
        if (!bootfile.exists()) {
            bootfile.mkdirs();
        }
        File file = new File(bootfile, "video.mp4");
        Uri uri;
        // On M and above the file is shared through FileProvider as a content Uri. The authority
        // string must match the provider declared in the app manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//高版本通过FileProvider提供Uri
            uri = FileProvider.getUriForFile(this, "com.bradevia.wandawenwen.FileProvider", file);
            LogUtil.showLog(TAG, "openCamare: " + uri);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, VIDEORQUESTCODE);
        // The path is recorded right after launch, so it already names the capture target when
        // VIDEORQUESTCODE returns.
        filePath = file.getPath();
    }

    /**
     * 检查表单内容是否符合条件
     */
    private boolean checkContentOK() {
        // Checks run in order; the first failure shows a toast and returns false. A successful run
        // also stores title and money for the server request.
        boolean isOK = false;

        title = etTitle.getText().toString();
        money = etMoney.getText().toString().trim();
        // An empty price becomes "0", meaning free.
        money = TextUtils.isEmpty(money) ? "0" : money;

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast(mContext, "标题不能为空");
        } else if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showShortToast(mContext, "资源未选择");
        } else if (classifyId == null) {
            ToastUtil.showShortToast(mContext, "请选择分类");
        } else if (LLFreetime.getVisibility() == View.VISIBLE && freeTimeLength == 0) {
            ToastUtil.showShortToast(mContext, "请设置试看时长");
        } else if (videoDuration < 1 && Float.valueOf(money) > 0) {
            ToastUtil.showShortToast(mContext, "不能上传时长1分钟以内的付费视频或音频");
        } else if (videoDuration > 120) {
            ToastUtil.showShortToast(mContext, "不能上传时长2小时以上的视频或音频");
        } else {
            isOK = true;
        }
        return isOK;
    }


    /**
     * 上传文件到七牛
     */
    private void upLoadRecource(String path, String niutoken, final String forntUrl) {
        // The flag is cleared so a cancel from an earlier upload does not stop this one. The
        // storage key is the current time in milliseconds followed by a random 0–999 integer with
        // no padding; for example, millis 1234567890123 and random 57 give "123456789012357".
        isCancelled = false;
        showUpLoadDialog();
        // 处理上传完成回调
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the response's "key" is appended to the URL prefix, and the server
                // registration starts. A JSONException is only printed, so the dialog stays at its
                // last percentage.
                if (info.isOK()) {
                    //上传成功
                    try {
                        String filename = response.getString("key");
                        resultFilePath = forntUrl + filename;
                        request(UPTOSEVER, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the dialog stays open and shows the error text in place of the
                    // percentage.
                    dialog_uploading.changeContentText("上传错误");
                    LogUtil.showLog(TAG, "上传失败" + info.toString());
                }
            }
        };

        // 处理取消上传的请求对象
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Qiniu polls this while the upload runs, so setting the flag stops the upload at
                // its next check.
                return isCancelled;
            }
        };
        // 处理上传辅助工具类
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Qiniu reports progress from 0.0 to 1.0, which is truncated to a whole percent;
                // for example, 0.374 shows "37%".
                int pernum = (int) (percent * 100);
                dialog_uploading.changeContentText(pernum + "%");
            }
        }, upCancellationSignal);
        // 构造上传对象
        UploadManager uploadManager = new UploadManager();
        //构造文件名
        String key = String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 1000);
        // 上传文件
        uploadManager.put(new File(path), key, niutoken, upCompletionHandler, uploadOptions);
    }

    /**
     * 上传进度弹窗
     */
    private void showUpLoadDialog() {
        // The dialog is created once and reused. Each show resets its content to "0%" and rebinds
        // the cancel button.
        if (dialog_uploading == null) {
            dialog_uploading = new CenterDialog(mContext, false);
        }
        dialog_uploading.setTitle("文件上传中")
                .setContent("0%")
                .setButton1("取消上传", -1, new CenterDialog.Callback() {
                    @Override
                    public void click(CenterDialog dialog) {
                        // Cancelling only raises the flag; the upload stops when Qiniu next polls
                        // it.
                        cancelUpLoad();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 取消上传
     */
    private void cancelUpLoad() {
        isCancelled = true;
    }

    /**
     * 跳转到回到资源列表
     */
    private void jumpToResourceActivity() {
        // Audio goes to AudioActivity and video to VideoActivity. The argument is 2 for a priced
        // item and 1 for a free one, based on the money value that checkContentOK normalised.
        if (type == 1) {
            if (Float.parseFloat(money) > 0) {
                AudioActivity.startAction(mContext, 2);
            } else {
                AudioActivity.startAction(mContext, 1);
            }
        } else {
            if (Float.parseFloat(money) > 0) {
                VideoActivity.startAction(mContext, 2);
            } else {
                VideoActivity.startAction(mContext, 1);
            }
        }
        // Closes this screen so that going back does not return to the finished form.
        this.finish();
    }

    //权限结果交给EasyPermissions处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant resumes the action that needed the permission: shooting video for the camera
        // code, recording for the record code.
        if (requestCode == PERMISSIONCODE_CAMARA) {
            openCamare();
        }
        if (requestCode == PERMISSIONCODE_RECORD) {
            Intent intent = new Intent(mContext, RecordActivity.class);
            startActivityForResult(intent, RECORDREQUESTCODE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //如果被拒绝了
        if (requestCode == PERMISSIONCODE_CAMARA) {
            CenterDialog dialog = new CenterDialog(mContext, false);
            dialog.setTitle(null)
                    .setContent("需同意使用摄像头，否则无法录制视频")
                    .setButton1("知道了", -1, null).show();
        }
    }

    @OnClick({R.id.iv_audio, R.id.iv_video, R.id.btn_commit, R.id.LL_audio, R.id.LL_video, R.id.tv_classify})
    public void onViewClicked(View view) {
        // Routes every bound click.
        switch (view.getId()) {
            case R.id.iv_audio:
                // The label text acts as the selected flag: an empty label opens the chooser, and
                // a non-empty one clears the current choice.
                if (TextUtils.isEmpty(tvAudio.getText().toString())) {
                    //未选择文件时弹出选择框
                    showSelectRecordDialog();
                } else {
                    tvAudio.setText("");
                    // Clearing sets filePath to "", which checkContentOK rejects. Here
                    // videoDuration and freeTimeLength keep their earlier values.
                    filePath = "";
                    ivAudio.setImageResource(R.mipmap.publishaudio);
                }
                break;
            case R.id.iv_video:
                if (TextUtils.isEmpty(tvVideo.getText().toString())) {
                    //未选择文件时弹出选择框
                    showSelectVideoDialog();
                } else {
                    tvVideo.setText("");
                    filePath = "";
                    // The video branch also resets duration and preview length, so a later file is
                    // measured again.
                    videoDuration = 0;
                    freeTimeLength = 0;
                    ivVideo.setImageResource(R.mipmap.publishvideo);
                }

                break;
            // Commit starts the chain only after validation passes. The token result then starts
            // the upload from onSuccess.
            case R.id.btn_commit:
                // 发布信息,先上传到七牛返回url再上传到服务器
                if (checkContentOK())
                    request(GETNIUTOKEN, true);
                break;
            case R.id.LL_audio:
                showSelectRecordDialog();
                break;
            case R.id.LL_video:
                showSelectVideoDialog();
                break;
            case R.id.tv_classify:
                // The popup is null until the category list has arrived, so a tap before that is
                // ignored.
                if (popWindow != null) popWindow.showAsDropDown(tvClassify);
                break;
        }
    }

    /**
     * Starts this screen with the "type" extra: 1 opens audio publishing, and any other value
     * opens video publishing.
     */
    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, PublishResourceActivity.class)
                .putExtra("type", type));
    }
}
