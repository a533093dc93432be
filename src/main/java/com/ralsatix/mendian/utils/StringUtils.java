/*
 * Provides string checks and money formatting built on the pattern "#.00", which always gives two
 * decimals but no leading zero; for example, 0.5 becomes ".50". The keepTwo variants add that zero
 * back. They then either set plain text on a TextView or resize the two decimal digits through
 * SpannableUtils, using a size from ScreenUtils.dpToPx(textsize).
 */
package com.ralsatix.mendian.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串辅助类
 */
public class StringUtils {
    public static boolean isBlank(String string) {
        // Whitespace counts as empty here, so "  " is blank, whereas isNoTrimBlank treats it as
        // not blank.
        return string == null || string.trim().length() == 0;
    }

    public static boolean isNoTrimBlank(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isNotBlank(String string) {
        return !StringUtils.isBlank(string);
    }

    public static String doubleTransString(double d) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Rounds to two places by formatting and parsing back, then drops the fraction when none
        // is left. For example, 5.0 formats as "5.00" and returns "5", while 3.456 becomes "3.46".
        double n = Double.parseDouble(df.format(d));
        return Math.round(n) - n == 0 ? String.valueOf((long) n) : String.valueOf(n);
    }

    public static void keepTwo(double money, int textsize, TextView textView) {
        DecimalFormat df = new DecimalFormat("#.00");
        String aptitude = df.format(money);
        if (money < 1 && money > -1) {
            // Only values strictly between -1 and 1 lack a leading digit. -0.5 formats as "-.50"
            // and becomes "-0.50"; 0.25 formats as ".25" and becomes "0.25".
            aptitude = aptitude.startsWith("-") ? "-0" + aptitude.substring(1) : "0" + aptitude;
        }
        // The span covers the last two characters, which are always the decimal digits.
        SpannableString spannableString = SpannableUtils.setTextSize(aptitude, aptitude.length() - 2, aptitude.length(), ScreenUtils
                .dpToPx(textsize));
        textView.setText(spannableString);
    }

    public static void keepTwo2(double money, int textsize, TextView textView) {
        DecimalFormat df = new DecimalFormat("#.00");
        String aptitude = df.format(money);
        if (money < 1) {
            aptitude = "0" + aptitude;
        }
        SpannableString spannableString = new SpannableString(aptitude);
        textView.setText(spannableString);
    }

    public static void keepTwo3(double money, int textsize, TextView textView, String moneyFlow) {
        String aptitude;
        if (!moneyFlow.equals("折")) {
            DecimalFormat df = new DecimalFormat("#.00");
            aptitude = df.format(money);
            if (money < 1) {
                aptitude = "0" + aptitude;
            }
        } else {
            // For a discount the raw double is shown without the two-decimal format, so 8.5 gives
            // "8.5折".
            aptitude = String.valueOf(money);
        }
        SpannableString spannableString = new SpannableString(aptitude + moneyFlow);
        textView.setText(spannableString);
    }

    public static void keepTwo4(double money, int textsize, TextView textView) {
        DecimalFormat df = new DecimalFormat("#.00");
        String aptitude = df.format(money);
        if (money < 1) {
            aptitude = "0" + aptitude;
        }
        SpannableString spannableString = SpannableUtils.setTextSize(aptitude, aptitude.length() - 2, aptitude.length(), ScreenUtils
                .dpToPx(textsize));
        // The yuan sign is joined outside the span, so only the decimals get the changed size.
        textView.setText(TextUtils.concat("￥", spannableString));
    }

    /**
     * 保留两位小数且改变字体的大小
     *
     * @param money
     * @param textsize
     * @return
     */
    public static String keepTwo(double money, int textsize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String aptitude = df.format(money);
        if (money < 1) {
            aptitude = "0" + aptitude;
        }
        SpannableString spannableString = SpannableUtils.setTextSize(aptitude, aptitude.length() - 2, aptitude.length(), ScreenUtils
                .dpToPx(textsize));
        return String.valueOf(spannableString);
    }

    /**
     * 正则表达式：验证手机号
     */
    private static final Pattern sMobilePhonePatten = Pattern.compile("(1[3-9][0-9]\\d{8})");

    /**
     * 验证手机格式
     */
    public static boolean isMobilePhone(String phoneNo) {
        // 不做强校验，只要是1开头、第二位为3至9的11位数字就认为是手机号
        if (isBlank(phoneNo)) {
            return false;
        } else {
            // matches() must cover the whole input, so "13812345678" passes but a number with
            // surrounding spaces fails. isBlank trims only for its own emptiness test.
            return sMobilePhonePatten.matcher(phoneNo).matches();
        }
    }

}
