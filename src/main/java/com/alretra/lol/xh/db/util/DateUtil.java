/*
 * Converts between Date and String using SimpleDateFormat patterns, including FORMAT_SQLITE for
 * SQLite timestamps. Each call builds its own formatter, and conversion errors are printed and
 * reported as a null result.
 */
package com.alretra.lol.xh.db.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final String FORMAT_SQLITE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_SQLITE_DATE = "yyyy-MM-dd";
    public static final String FORMAT_yyyyMMdd = "yyyyMMdd";
    public static final String FORMAT_yyyyMMddHHmmss = "yyyyMMddHHmmss";
    /**
     * 日期转换为字符串
     * @return dateStr
     */
    public static String dateToString(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateStr = null;
        try {
            dateStr = sdf.format(date);
        } catch (Exception e) {
            System.out.println("日期转换错误: " + e);
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 字符串转换为日期
     * @return date
     */
    public static Date stringToDate(String pattern, String dateStr) {
        Date date = null;
        // A null or empty string returns null without calling the parser.
        if (dateStr == null || dateStr.length() < 1)
            return date;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            System.out.println("日期转换错误: " + e);
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 日期年月日转换字符串
     * @return dateStr
     */
    public static String toStringDate(String pattern, int year, int monthOfYear,
            int dayOfMonth) {
        // The month is taken as 1 to 12 to match the M pattern; month 3 and day 5 are written as
        // "3" and "5" here, and a pattern with MM and dd then outputs "03" and "05".
        String dateStr = new StringBuilder().append(year).append("/")
                .append(monthOfYear).append("/").append(dayOfMonth).toString();
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the following month or year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        try {
            Date date = sdf.parse(dateStr);
            sdf.applyPattern(pattern);
            dateStr = sdf.format(date);
        } catch (Exception e) {
            System.out.println("日期转换错误: " + e);
            e.printStackTrace();
            return null;
        }
        return dateStr;
    }

    /**
     * 日期转换为SQLite日期的字符串
     * @return dateStr
     */
    public static String toSqliteDate(Date date) {
        // Yields a string such as the FORMAT_SQLITE layout yyyy-MM-dd HH:mm:ss, or null if
        // formatting fails.
        return dateToString(FORMAT_SQLITE, date);
    }
}
