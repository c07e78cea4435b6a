/*
 * Builds SpannableStrings that draw part of a text in a given color, for TextView display.
 */
package com.bradevia.wandawenwen.utils.textutils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class ColorString {

    /**
     * 改变一段文字的颜色，并返回改变之后的字符串
     * @param content 改变颜色的字符串
     * @param colorStr 想要改变成什么颜色
     * @param startPositioon 改变的开始位置
     * @param endPostion 改变的结束位置
     */
    public static SpannableString getColorSpString(String content, String colorStr, int startPositioon, int endPostion) {

        SpannableString spannableString = new SpannableString(content);

        // An end past the text is clipped, so for "hello" with range 1..99 the span covers 1..5
        // and colors "ello".
        if (endPostion > spannableString.length()) {
            endPostion = spannableString.length();
        }

        // When start is past the clipped end, no span is added and the text comes back uncolored.
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        if (startPositioon <= endPostion) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorStr));
            spannableString.setSpan(colorSpan, startPositioon, endPostion, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 改变数字颜色（尚未实现：只遍历字符，不设置颜色，始终返回null）
     */
    public static SpannableString getNumColorSpString(String content, String colorStr) {

        SpannableString spannableString = new SpannableString(content);

        for (int i = 0; i < spannableString.length(); i++) {
            Pattern number = Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[0-9]|(.))");
            if (number.matcher(String.valueOf(spannableString.charAt(i))).matches()) {
            }
        }

        return null;
    }

}
