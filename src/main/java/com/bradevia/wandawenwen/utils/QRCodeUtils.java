/*
 * Renders a string as a QR code with the zxing writer and puts the bitmap straight into an
 * ImageView. The module matrix is copied into an ARGB pixel array row by row.
 */
package com.bradevia.wandawenwen.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 类说明：二维码工具类
 */
public class QRCodeUtils {

    /**
     * Encodes text into a width x height black-on-white QR bitmap and shows it in the view.
     */
    public static void generateQRCode(ImageView imageView, String text, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 200, module (x=5, y=2) lands at 2*200+5 = 405,
                    // the layout createBitmap reads.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // When encoding fails, the trace is printed and the view keeps whatever image it had.
            e.printStackTrace();
        }
    }
}
