package com.bradevia.wandawenwen.utils.textutils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.bradevia.wandawenwen.utils.LogUtil;

public class SetMaxLength {

    private static final String TAG = "SetMaxLength";

    /**
     * 单位为字符
     * 单个汉字占2位字符
     * 单个字母，数字等占1位字符
     *
     * @param editText   控件
     * @param maxlength 字数
     */
    public static void setMaxLength(EditText editText, int maxlength) {
        editText.setFilters(new InputFilter[]{ maxLengthFilter(maxlength)});
    }
    /**
     * Length is counted with getTextLength, so maxlength is in those weighted units, not chars.
     */
    public static InputFilter maxLengthFilter(final int maxlength){

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 输入后的文字
                LogUtil.showLog(TAG, "filter: " + source + "-------" + start + "-------" + end + "-------" + dest + "-------" + dstart + "-------" + dend);
                String str = source.toString();

                LogUtil.showLog("setmaxlength1", getTextLength(str) + getTextLength(dest.toString()) + "length");
                // Returning "" drops the whole inserted chunk rather than trimming it, so an
                // over-limit paste inserts nothing. The dest length counted leaves out the range
                // being replaced. An empty source (a deletion) is always let through.
                if ((getTextLength(str) + getTextLength(dest.toString()) - getTextLength(dest.subSequence(dstart, dend).toString())) > maxlength && str.length() > 0) {
                    LogUtil.showLog("setmaxlength2", getTextLength(str) + getTextLength(dest.toString()) + "length");
                    return "";
                }
                // Returning null accepts the input unchanged.
                return null;
            }
        };
    }



    /**
     * 计算文字长度，编码大于255的字符（如汉字）计2位，其余计1位
     */
    public static int getTextLength(String value) {
        if (value == null) {
            return 0;
        }else {
            int length = 0;
            for (int i = 0; i < value.length(); i++) {
                if(value.charAt(i)>255){
                    length++;
                    length++;
                }
                else{
                    length++;
                }
            }
            return length;
        }
    }
}
