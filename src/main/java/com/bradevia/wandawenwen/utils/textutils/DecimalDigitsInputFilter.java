/*
 * Judges each edit by the whole text it would produce. An edit that fails is vetoed as a whole
 * rather than trimmed.
 */
package com.bradevia.wandawenwen.utils.textutils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的小数位数
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digits;

    public DecimalDigitsInputFilter(int digits) {
        this.digits = digits;
    }

    /**
     * Rejects an edit whose result has more than digits places after the point.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        // Only the first point counts. With digits 2, typing 4 at the end of "1.23" gives "1.234":
        // 5-1-1 = 3 places, more than 2, so "" drops the edit, while null keeps it as typed.
        return point >= 0 && result.length() - point - 1 > digits ? "" : null;
    }
}
