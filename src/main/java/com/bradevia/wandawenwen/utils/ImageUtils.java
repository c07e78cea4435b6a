/*
 * Collects image helpers: a blocking HTTP GET that returns the whole response body as bytes, a
 * frame grab from a local video file, and Glide loaders that put a URL into an ImageView as a
 * circular avatar, a circle, a center-cropped rounded-corner image or a plain image. The circle,
 * corner and plain loaders first return early when the Context is an Activity that is already
 * destroyed; bindAvatar has no such check.
 */
package com.bradevia.wandawenwen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bradevia.wandawenwen.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {



    /**
     * Runs synchronously on the calling thread, so on Android it must be called off the main
     * thread. Only the connect timeout is set, to 4000 ms, and any IOException from opening or
     * reading goes to the caller.
     */
    public static byte[] getFileByte(String url) throws IOException {
        URL urlConet = new URL(url);
        HttpURLConnection con = (HttpURLConnection) urlConet.openConnection();
        con.setRequestMethod("GET");
        con.setConnectTimeout(4000);
        InputStream inStream = con.getInputStream();//通过输入流获取图片数据
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len = 0;
        // The body is copied in 2048-byte chunks until read returns -1, and the finally block
        // closes the stream and disconnects even if a read throws.
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
            con.disconnect();
        }
        return outStream.toByteArray();//获取二进制数组
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever, or null when setDataSource rejects the
     * path with IllegalArgumentException; the retriever is released in every case.
     */
    public static Bitmap getLocalVideoBitmap(String localPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }





    /**
     * Glide shows the placeholder while loading, the error image when loading fails and the
     * fallback when the URL is null; all three are the same default avatar.
     */
    public static RequestOptions Avataroptions() {
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.avtar_defult)
                .error(R.mipmap.avtar_defult)
                .fallback(R.mipmap.avtar_defult);
        return options;
    }

    public static void bindAvatar(Context context, String url, ImageView image) {
        Glide.with(context).load(url).apply(Avataroptions()).into(image);
    }

    public static void bindCircleImage(Context context, ImageView view, String url) {

        // Glide.with rejects an Activity that is already destroyed, so a late call from an async
        // callback would throw without this check; non-Activity contexts skip it.
        if ((context instanceof Activity)) {
            if (((Activity) context).isDestroyed()) {//这块最重要的就是在界面销毁后，下面线程还在异步请求数据
                return;
            }
        }
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform();
        // The shared circle-crop options hand back a changed copy, so the copy is kept.
        mRequestOptions = mRequestOptions.error(R.mipmap.avtar_defult);
        mRequestOptions = mRequestOptions.fallback(R.mipmap.avtar_defult);
        Glide.with(context).load(url).apply(mRequestOptions).into(view);
    }


    public static void bindCornerImage(Context context, ImageView view, String url, int radius_dp) {
        if ((context instanceof Activity)) {
            if (((Activity) context).isDestroyed()) {//这块最重要的就是在界面销毁后，下面线程还在异步请求数据
                return;
            }
        }
        // ROUNDED CORNER
        RoundedCorners roundedCorners = new RoundedCorners(FormatUtils.dp2px(context, radius_dp));
        // CenterCrop runs before RoundedCorners so the corners are rounded on the cropped bitmap;
        // in the other order the crop could cut the rounded corners away.
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), roundedCorners);
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        options.placeholder(R.mipmap.icon_place_holder);
        options.error(R.mipmap.icon_error_holder);
        options.fallback(R.mipmap.icon_error_holder);
        Glide.with(context).load(url).apply(options).into(view);
    }


    public static void bindImage(Context context, ImageView view, String url) {
        if ((context instanceof Activity)) {
            if (((Activity) context).isDestroyed()) {//这块最重要的就是在界面销毁后，下面线程还在异步请求数据
                return;
            }
        }
        Glide.with(context).load(url).into(view);
    }
}
