/*
 * Converts between millisecond timestamps and date strings in yyyy-MM-dd or yyyy-MM-dd HH:mm form,
 * and reads calendar fields for the current moment or for a given timestamp. Each call builds its
 * own SimpleDateFormat or Calendar, so no formatter state is shared between calls. All results use
 * the device's default time zone.
 */
package com.drabera.japan.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换工具
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_PATTERN_YM = "yyyy/MM";

    /**
     * Public pattern for callers of long2StrFormat; the boolean overloads never use it.
     */
    public static final String DATE_FORMAT_YMD_HM = "yyyy年MM月dd日HH時mm分";

    /**
     * 时间戳转换为字符串
     *
     * @param timeInLong     timestamp
     * @param showSpecificTime 是否显示具体时间
     */
    public static String long2Str(long timeInLong, boolean showSpecificTime) {
        return long2Str(timeInLong, getFormatPattern(showSpecificTime));
    }

    public static String long2StrFormat(long timeInLong, String format) {
        return long2Str(timeInLong, format);
    }

    /**
     * 时间戳转换为字符串
     */
    private static String long2Str(long timeInLong, String format) {
        // Locale.CHINA fixes the locale only; the time zone is still the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(timeInLong));
    }

    /**
     * 字符串转换为时间戳
     *
     * @param timeInStr        yyyy-MM-dd [HH:mm]
     * @param showSpecificTime 是否显示具体时间
     */
    public static long str2Long(String timeInStr, boolean showSpecificTime) {
        return str2Long(timeInStr, getFormatPattern(showSpecificTime));
    }

    /**
     * 字符串转换为时间戳，解析失败时返回 0
     */
    private static long str2Long(String timeInStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        long time = 0;
        try {
            // A null or non-matching string throws inside this try and is swallowed, giving 0.
            // Trailing text is ignored, so a string with a time parsed with showSpecificTime false
            // yields midnight of that day.
            Date date = sdf.parse(timeInStr);
            time = date.getTime();
        } catch (Throwable ignored) {
        }
        return time;
    }

    /**
     * 根据是否显示具体时间，返回对应格式
     */
    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }

    public static int getToDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, 1 to 31, not a full date.
        return calendar.get(Calendar.DATE);
    }

    public static int getDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        return calendar.get(Calendar.DATE);
    }

    public static boolean isToday(long timestamp) {
        // Year and month are compared too, since the day of month alone would match the same day
        // in other months.
        return getNewYear() == getYear(timestamp) && getNewMonth() == getMonth(timestamp)  && getDay(timestamp) == getToDay();
    }

    public static boolean isToday(String timestamp) {
        // Matches only a yyyy-MM-dd string for the current day; a string with a time, any other
        // format, or null gives false.
        return long2Str(new Date().getTime(), DATE_FORMAT_PATTERN_YMD).equals(timestamp);
    }

    public static int getYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        return calendar.get(Calendar.YEAR);
    }

    public static int getNewYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static String getNewWeek() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value has a case, so the
        // default branch returns "" only for a value outside that range.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "";
        }
    }

    public static int getMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Calendar.MONTH is zero-based, so 1 is added to return 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getNewMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getMonthMaxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Callers pass 1 to 12; the subtraction converts it to Calendar's zero-based month.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // roll wraps within the month without changing it, so going back one from day 1 lands on
        // the last day: 28 or 29 for February, 30 for April, 31 for May.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Weekday of the first day of the month, 1 for Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static long getTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Hour, minute, second and millisecond keep the current time of day, since only date
        // fields are set. The default lenient calendar carries an overflowing day forward, so
        // month 4 with day 31 gives the first of May.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime().getTime();
    }
}
