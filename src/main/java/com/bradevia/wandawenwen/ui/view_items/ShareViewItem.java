/*
 * Provides a share panel: a translucent overlay, hidden at first, with a two-cell grid pinned to
 * its bottom. The cells send a web page link to a chat or to the timeline through the
 * SendMessageToWX request. A caller fills in the link, title, description and optional image url
 * with init and then shows the panel. Tapping a cell hides the panel and calls doShare, which
 * picks the scene from the cell position, builds the webpage message with a thumbnail and hands it
 * to sendReq; mTargetScene carries the scene from doShare to sendReq.
 */
package com.bradevia.wandawenwen.ui.view_items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.application.WenWenApplication;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.ImageUtils;
import com.bradevia.wandawenwen.utils.LogUtil;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ShareViewItem extends RelativeLayout {
    private final static String TAG = "ShareViewItem";
    private final int SHARE_TYPE_FRIEND = 0;
    private final int SHARE_TYPE_GROUP = 1;
    private String shareDescription;
    private String shareTitle;
    private String shareUrl;
    private String shareImgUrl;
    private int mTargetScene;

    public ShareViewItem(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GridView gv = new GridView(context);
        // The grid is 65 dp tall with five columns, though the adapter supplies only two cells.
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FormatUtils.dp2px(context,65)));
        gv.setNumColumns(5);
        gv.setBackgroundColor(Color.WHITE);
        int pad = FormatUtils.dp2px(context,10);
        gv.setPadding(pad,pad,pad,pad);
        // Starts hidden; the translucent background covers the view behind the grid, and a tap on
        // it hides the whole overlay.
        setVisibility(View.GONE);
        setBackgroundColor(getResources().getColor(R.color.black_alpha));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        addView(gv);
        // The cast works only after addView, which replaces the plain params with RelativeLayout
        // params; the rule then pins the grid to the bottom.
        LayoutParams params = (LayoutParams) gv.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Two cells: position 0 shares to a chat and position 1 to the timeline, matching
                // SHARE_TYPE_FRIEND and SHARE_TYPE_GROUP.
                return 2;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when one is passed in; the icon, label and click
                // listener are set again every time, so a reused cell still shows and sends the
                // right target.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.holer_share, parent, false);
                }
                ImageView iv = convertView.findViewById(R.id.iv_icon);
                TextView tv = convertView.findViewById(R.id.tv_title);
                if(position==0)
                {
                    iv.setImageResource(R.mipmap.icon_share_friend);
                    tv.setText("发送给朋友");
                }
                else if(position==1)
                {
                    iv.setImageResource(R.mipmap.icon_share_friend_group);
                    tv.setText("分享到朋友圈");
                }
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One of the init overloads must have been called first; the image url is
                        // optional. Without them the tap only logs and the overlay stays open.
                        if (shareUrl != null && shareTitle != null && shareDescription != null) {
                            ShareViewItem.this.setVisibility(GONE);
                            doShare(context, position);
                        } else {
                            LogUtil.showLog(TAG, "需要进行初始化");
                        }
                    }
                });
                return convertView;
            }
        });
    }

    /**
     * Leaves shareImgUrl as it is, so an image url set by an earlier four-argument call stays in
     * effect.
     */
    public void init(String url, String title, String description) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDescription = description;
    }
    public void init(String url, String title, String description,String imgUrl) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDescription = description;
        this.shareImgUrl = imgUrl;
    }
    public void showView(boolean show) {
            setVisibility(show ? VISIBLE : GONE);
    }
    public boolean isShow()
    {
        return getVisibility()==VISIBLE;
    }
    private void doShare(final Context mContext, final int type) {

        // A type other than 0 or 1 leaves the scene from the previous share in place.
        switch (type) {
            case SHARE_TYPE_FRIEND:
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                break;
            case SHARE_TYPE_GROUP:
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        // Returns before building a message when the app is not installed; the tap handler has
        // already hidden the overlay.
        if ( !SystemUtils.isWeixinAvilible()) {
            ToastUtil.showShortToast(mContext,"未安装微信客户端");
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        // Without an image url the app icon is compressed as PNG (the quality argument does not
        // affect PNG) and sent on the calling thread.
        if(shareImgUrl==null)
        {
            Bitmap thumbBmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_app);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
            msg.thumbData = baos.toByteArray();
            sendReq(msg);
        }
        else {
            // The image file is read off the UI thread, and sendReq is then called from that
            // background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        msg.thumbData = ImageUtils.getFileByte(shareImgUrl);
                    } catch (IOException e) {
                        // fall back to the app icon as thumbnail
                        shareImgUrl = null;
                        // With shareImgUrl cleared, this second call takes the app-icon branch,
                        // still on the background thread; the url also stays cleared for later
                        // shares.
                        doShare(mContext,type);
                        return;
                    }
                    sendReq(msg);
                }
            }).
                    start();

        }
    }

    private void sendReq(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request; mTargetScene must already have been set by
        // doShare.
        req.transaction ="webpage";
        req.message = msg;
        req.scene = mTargetScene;
        // Sends through the api instance held statically by the application class.
        WenWenApplication.iwxapi.sendReq(req);
    }
}
