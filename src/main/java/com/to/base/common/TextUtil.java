/*
 * Converts HTML to Spanned across API levels and shortens large counts with Chinese unit suffixes.
 */
package com.to.base.common;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

public class TextUtil {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String htmlStr) {
        // From API 24 the overload with flags is used; FROM_HTML_MODE_LEGACY matches the older
        // single-argument behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlStr);
        }
    }

    /**
     * 计数格式化
     */
    public static String formatCount(long count) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The thresholds are strict: exactly 10000 gives "10.0千", and 25000 gives "2.5万".
        if (count > 100000000) {
            return decimalFormat.format(count / 100000000f) + "亿";
        } else if (count > 10000000) {
            // Integer division drops the fraction here, so 15000000 gives "1千万".
            return count / 10000000 + "千万";
        } else if (count > 1000000) {
            return count / 1000000 + "百万";
        } else if (count > 10000) {
            return decimalFormat.format(count / 10000f) + "万";
        } else if (count > 1000) {
            return decimalFormat.format(count / 1000f) + "千";
        }

        return count + "";
    }
}
