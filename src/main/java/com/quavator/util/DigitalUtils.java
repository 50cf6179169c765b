/*
 * Formats doubles as decimal text in one of three ways: always two decimals, up to two decimals
 * with trailing zeros dropped, or a caller pattern.
 */
package com.quavator.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DigitalUtils {
    private final static DecimalFormat DOT_ZERO_ELLIPSIS=new DecimalFormat("#.##");
    private final static DecimalFormat DOT_ZERO_REMAIN=new DecimalFormat("0.00");

    public static String remainTwoZero(double value) {
        return DOT_ZERO_REMAIN.format(value);
    }

    public static String ellipsisZero(double value) {
        return DOT_ZERO_ELLIPSIS.format(value);
    }

    public static String format(double value, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return value+"";
        }
        // Only patterns such as "0.00" or "#.0" pass this check. Any other pattern, like an empty
        // one, returns plain double text, so 3.5 with "0" gives "3.5".
        if (!pattern.matches("^[0#]+\\.[0#]+$")) {
            return value+"";
        }

        return new DecimalFormat(pattern).format(value);
    }
}
