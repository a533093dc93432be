package com.ralsatix.mendian.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数字校验与精确运算
 */
public class ArithUtil {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    private static final Pattern INTEGER = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern NUMBER = Pattern.compile("[-+]?[0-9]+(\\.[0-9]+)?");

    /**
     * Digits only, e.g. "123"; "", "-1" and "1.5" are not.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * A whole number with an optional sign, of any length, e.g. "-12".
     */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    /**
     * A plain decimal number: digits with at most one dot that has digits on both sides, e.g.
     * "12", "0.5", "-3.25"; ".", ".5", "5." and "1e3" are not.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * True when Double.parseDouble reads the text.
     */
    public static boolean isDouble(String str) {
        if (str == null) {
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Exact decimal sum, so 0.1 + 0.2 gives 0.3.
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
