/*
 * Settings screen: it shows the push switch from the stored preference and a "check update" label
 * with the app version, then one click handler routes each tapped row to its action. Logout clears
 * the push alias and the login flag, calls AppManager's killAllActivityNoLogin, then opens the
 * login screen. Clearing the cache covers the xUtils image cache, Glide's photo cache directory
 * and the video player's default cache, then shows a toast. The push row flips the stored
 * preference and then reads it back, so the switch and the push alias both follow the saved value.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.control.AutoUpdataManager;
import com.bradevia.wandawenwen.ui.view_items.ScrollButton;
import com.bradevia.wandawenwen.utils.AppManager;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.xutils.x;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.v_push_view)
    ScrollButton settingPushbtn;
    @BindView(R.id.setting_check_new_version)
    TextView tvCheckNewVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("设置");
        // The switch is seeded from storage each time the screen is created, so it matches the
        // last value saved by the push row below.
        settingPushbtn.setSelected(UserInfoUtil.isOpenPush());
        // If getVersionName throws, this single space stays, and the label becomes just the prefix
        // plus one space.
        String versionName = " ";
        try {
            versionName = "      当前版本 V" + SystemUtils.getVersionName(mContext);
        } catch (Exception ignored) {
        }
        // The prefix is four characters, so both spans start at index 4 and style only the version
        // suffix.
        SpannableString ss = new SpannableString("检查更新" + versionName);
        // The grey colour and the 0.7 size both run from index 4 to the end. With version "1.2",
        // only "      当前版本 V1.2" is restyled and the prefix keeps its normal look.
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_text_9)), 4, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.7f), 4, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCheckNewVersion.setText(ss);
    }

    @OnClick({R.id.setting_aboutus, R.id.setting_contactus, R.id.setting_exit, R.id.setting_clearcache, R.id.v_push_view, R.id.setting_check_new_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_contactus:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.setting_exit:
                // An empty alias detaches this device from the user's id, so pushes addressed to
                // that user stop arriving here after logout.
                JPushInterface.setAlias(this, 1, "");
                UserInfoUtil.saveIsLogin(false);
                // The login flag is cleared before activities are closed and login is opened, so
                // anything that checks it on the way sees a logged-out user.
                AppManager.getInstance().killAllActivityNoLogin();
                startActivity(new Intent(this, LoginActicity.class));
                break;
            case R.id.setting_clearcache:
                x.image().clearCacheFiles();
                if (Glide.getPhotoCacheDir(this) != null) {
                    Glide.getPhotoCacheDir(this).delete();
                }
                GSYVideoManager.instance().clearAllDefaultCache(this);
                ToastUtil.showShortToast(this, "清除缓存成功");
                break;
            case R.id.v_push_view:
                // The stored flag is flipped first and then read back, so the switch, the alias
                // and the toast all agree with what was persisted.
                UserInfoUtil.savePushAllow(!UserInfoUtil.isOpenPush());
                settingPushbtn.setSelected(UserInfoUtil.isOpenPush());
                if (UserInfoUtil.isOpenPush()) {
                    // Binding the alias to the user id lets the server address pushes to this
                    // user; the empty alias in the else branch undoes it.
                    JPushInterface.setAlias(this, 1, UserInfoUtil.getUid());
                    ToastUtil.showShortToast(mContext, "已允许接收推送");
                } else {
                    JPushInterface.setAlias(this, 1, "");
                    ToastUtil.showShortToast(mContext, "已禁止接受推送");
                }
                break;
            case R.id.setting_check_new_version:
                // The second argument is passed as true for this manual check from the settings
                // row.
                AutoUpdataManager.startUpdata(mContext, true);
                break;
        }
    }
}
