package com.ralsatix.mendian.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化与解析（本地时区）
 */
public class DateUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHM = "yyyy-MM-dd HH:mm";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses with the pattern; month and day may be unpadded ("2018-1-5"). 0 when it doesn't parse.
     */
    private static long parse(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 1514736000000 → "2018-01-01 00:00:00" (in UTC+8).
     */
    public static String DateFormatYMDHMS(long time) {
        return format(time, YMDHMS);
    }

    public static String DateFormatYMDHm(long time) {
        return format(time, YMDHM);
    }

    public static String DateFormatYMD(long time) {
        return format(time, YMD);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → epoch milliseconds.
     */
    public static long YMDHMSformatDate(String date) {
        return parse(date, YMDHMS);
    }

    /**
     * "yyyy-M-d" → epoch milliseconds of that day's start.
     */
    public static long YMDFormatDate(String date) {
        return parse(date, YMD);
    }

    /**
     * The start of the day "yyyy-M-d" plus the given number of days, in epoch milliseconds.
     */
    public static long addDay(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(YMDFormatDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * True when the first "yyyy-M-d" day is after the second.
     */
    public static boolean isDateOneBigger(String first, String second) {
        return YMDFormatDate(first) > YMDFormatDate(second);
    }

    /**
     * Milliseconds left as a countdown: "2天03小时04分05秒", without the day part below a day.
     * A negative time counts as 0.
     */
    public static String formatDHMSTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String hms = String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hours, minutes, secs);
        return days > 0 ? days + "天" + hms : hms;
    }

    private static long weekStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Same calendar week as now (the week starts on the default locale's first day).
     */
    public static boolean isThisWeek(long time) {
        return weekStart(time) == weekStart(System.currentTimeMillis());
    }

    /**
     * Days since the epoch counted in the default time zone, so a day ends at local midnight.
     */
    public static long localDay(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / (24 * 60 * 60 * 1000);
    }

    public static boolean isThisYear(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
