/*
 * Share screen: it builds a link from the "url" extra plus "/app/1" and uses that one link for
 * both the QR code and the share panel. The page also shows the user's nickname and rounded
 * avatar, and the orange icon on the right of the title bar opens the share panel. startAction is
 * the entry point that carries the url.
 */
package com.bradevia.wandawenwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.ui.view_items.ShareViewItem;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.QRCodeUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class ShareQRCodeActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_QRvcode)
    ImageView ivQRvcode;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_inturduce)
    TextView tvInturduce;
    @BindView(R.id.v_share_item)
    ShareViewItem vShareItem;
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareqrcode);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        v_TitleView.setTitle("分享二维码");
        v_TitleView.getImageViewRight().setImageResource(R.mipmap.icon_share_orange);
        // The share panel is only shown from this title-bar icon; init below fills it with the
        // url, title and description first.
        v_TitleView.getImageViewRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vShareItem.showView(true);
            }
        });
        // A missing "url" extra gives null, and string concatenation turns that into "null/app/1".
        url = getIntent().getStringExtra("url") + "/app/1";
        String title = "我是" + UserInfoUtil.getNicename() + "，邀您一起关注";
        String description = "用值接发现需要的人脉、每一个人都可以打造自己的价值品牌";
        // The share panel and the QR image below get the same url, so scanning the code and
        // sharing the link lead to the same place.
        vShareItem.init(url, title, description);
        tvName.setText("我是" + UserInfoUtil.getNicename());
        ImageUtils.bindCornerImage(this, ivAvatar, UserInfoUtil.getAvatar(), 5);
        // The QR bitmap is a square of 115dp converted to pixels, so it keeps the same physical
        // size across screen densities.
        int width = FormatUtils.dp2px(mContext, 115);
        QRCodeUtils.generateQRCode(ivQRvcode, url, width, width);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callers pass the base url only; init appends the "/app/1" suffix.
     */
    public static void startAction(Context context, String url) {
        context.startActivity(new Intent(context, ShareQRCodeActivity.class).putExtra("url", url));
    }
}
