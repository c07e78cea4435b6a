package com.bradevia.wandawenwen.utils.pictureselector;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class Selector_Utils {


    /**
     * @param fragment
     * @param callbacknum
     * @param withAspectRatio_x 裁剪比例x
     * @param withAspectRatio_y 裁剪比例y
     * 单个头像的方法
     */
    public static void select_PicWithCut(Fragment fragment, int callbacknum, int withAspectRatio_x, int withAspectRatio_y) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(100, 200)// 显示多少px
                .withAspectRatio(withAspectRatio_x, withAspectRatio_y)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪边框   Ps:hide when freeStyleCrop is false
                .showCropGrid(false)// 是否显示裁剪矩阵框（网格）
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(30)// 小于30kb的图片不压缩
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(callbacknum);//结果回调onActivityResult code
    }

    /**
     *
     * 输出头像样式
     */
    public static void select_PicWithCut(Activity activity, int callbacknum, int withAspectRatio_x, int withAspectRatio_y) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(100, 200)// 显示多少px
                .withAspectRatio(withAspectRatio_x, withAspectRatio_y)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪边框   Ps:hide when freeStyleCrop is false
                .showCropGrid(false)// 是否显示裁剪矩阵框（网格）
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(30)// 小于30kb的图片不压缩
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(callbacknum);//结果回调onActivityResult code
    }


    /**
     * 选照片
     * @param context 上下文环境
     * @param callbacknum 结果回调码
     * @param maxnum 最多选择照片数量
     */
    public static void select_Pic(Activity context, int callbacknum, int maxnum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxnum)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(100,200)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)
                .minimumCompressSize(30)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(callbacknum);
    }

    /**
     * 选照片
     * @param context 上下文环境
     * @param callbacknum 结果回调码
     */
    public static void select_Pic(Fragment context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .glideOverride(100,200)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)
                .minimumCompressSize(30)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(callbacknum);
    }

    /**
     * 选视频
     * @param context 上下文
     * @param callbacknum 关联之后的结果回调码
     */
    public static void select_Video(Activity context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(2)
                .selectionMode(1)
                .previewVideo(true)
                .isCamera(true)
                .compress(false)//是否压缩
                .videoMaxSecond(60 * 60 * 2)//视频最长时长
                .videoMinSecond(2)//视频录制最短时长
                .recordVideoSecond(60 * 60)//视频录制最长时长
                .forResult(callbacknum);
    }

    /**
     * 选视频
     * @param context 上下文
     * @param callbacknum 关联之后的结果回调码
     */
    public static void select_Video(Fragment context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(2)
                .selectionMode(1)
                .previewVideo(true)
                .isCamera(false)
                .compress(false)//是否压缩
                .videoMaxSecond(60 * 60 * 2)//视频最长时长
                .videoMinSecond(2)//视频录制最短时长
                .recordVideoSecond(60 * 60)//视频录制最长时长
                .forResult(callbacknum);
    }

    /**
     * 选照片返回头像样式
     * @param context 上下文环境
     * @param callbacknum 结果回调码
     */
    public static void select_Picture_Circle(Fragment context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)//glide加载图片大小 0~1之间，画质压缩参数
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true) // 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框。如果enableCrop(true)并.circleDimmedLayer(false)时，showCropFrame(true)才有效。
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(10)// 小于多少kb的图片不压缩
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(callbacknum);

    }

    /**
     * 选照片返回头像样式
     * @param context 上下文环境
     * @param callbacknum 结果回调码
     */
    public static void select_Picture_Circle(Activity context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)//glide加载图片大小 0~1之间，画质压缩参数
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true) // 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框。如果enableCrop(true)并.circleDimmedLayer(false)时，showCropFrame(true)才有效。
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(10)// 小于多少kb的图片不压缩
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(callbacknum);

    }

    /**
     * 选音频
     * @param context 上下文
     * @param callbacknum 回调码
     */
    public static void select_Audio(Activity context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAudio())
                .imageSpanCount(1)
                .selectionMode(1)
                .isCamera(false)
                .compress(false)//是否压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(60 * 60 * 2)//视频最长时长
                .videoMinSecond(5)//视频录制最短时长
                .recordVideoSecond(60 * 60)//视频录制最长时长
                .forResult(callbacknum);
    }

    /**
     * 选音频
     * @param context 上下文
     * @param callbacknum 回调码
     */
    public static void select_Audio(Fragment context, int callbacknum) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAudio())
                .imageSpanCount(3)
                .selectionMode(1)
                .isCamera(false)
                .enablePreviewAudio(true)
                .compress(false)//是否压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(60 * 60 * 2)//视频最长时长
                .videoMinSecond(2)//视频录制最短时长
                .recordVideoSecond(60 * 60)//视频录制最长时长
                .forResult(callbacknum);
    }
}
