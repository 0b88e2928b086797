/*
 * Formats times for chat, conversation lists, calendars and publish times. Relative labels come
 * from daysBetween, which compares local calendar days rather than 24-hour spans, so 23:59
 * yesterday and 00:01 today are one day apart. A new SimpleDateFormat is created on each call
 * instead of sharing one. Arguments of type long or int are seconds, and Date arguments are used
 * as they are.
 */
package com.cyvorio.teacher.modules.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示格式（long 参数均为秒）
 */
public class DateFormatUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 聊天消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM月dd日 HH:mm"，更早 "yyyy年MM月dd日 HH:mm"
     */
    public static String format(Date date) {
        // Future dates give negative days and fall through to the date formats.
        int days = daysBetween(date.getTime(), System.currentTimeMillis());
        if (days == 0) {
            return pattern("HH:mm", date);
        }
        if (days == 1) {
            return "昨天 " + pattern("HH:mm", date);
        }
        // Two or more days back, or any future day, uses month and day, adding the year only when
        // it differs from the current one.
        return pattern(sameYear(date) ? "MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm", date);
    }

    /**
     * 会话列表时间：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"
     */
    public static String formatDate(Date date) {
        int days = daysBetween(date.getTime(), System.currentTimeMillis());
        if (days == 0) {
            return pattern("HH:mm", date);
        }
        if (days == 1) {
            return "昨天";
        }
        return pattern(sameYear(date) ? "MM-dd" : "yyyy-MM-dd", date);
    }

    /**
     * "MM月"
     */
    public static String formatMonth(long time) {
        return pattern("MM月", new Date(time * 1000));
    }

    /**
     * 与 now 同一天为 "今天"，前一天为 "昨天"，否则为日 "dd"
     */
    public static String formatDay(long time, long now) {
        // For example, 09:00 on the 4th against now at 08:00 on the 5th is one calendar day, so
        // the label is "昨天" though under 24 hours have passed.
        int days = daysBetween(time * 1000, now * 1000);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        return pattern("dd", new Date(time * 1000));
    }

    /**
     * "周一" … "周日"
     */
    public static String formatWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        // Sunday=1 through Saturday=7 maps to indexes 0 to 6.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "HH:mm"
     */
    public static String formatTime(long time) {
        return pattern("HH:mm", new Date(time * 1000));
    }

    /**
     * 截止时间 "yyyy-MM-dd HH:mm"
     */
    public static String formatDeadline(long time) {
        return pattern("yyyy-MM-dd HH:mm", new Date(time * 1000));
    }

    /**
     * 距 now 多久以前：不到1分钟 "刚刚"，"N分钟前"，"N小时前"，"N天前"（30天内），更早 "yyyy-MM-dd"
     */
    public static String formatPublishTime(int time, int now) {
        // For example, 7200 seconds gives "2小时前", while 7199 gives 1 hour because the division
        // truncates.
        int seconds = now - time;
        // Negative differences, where time is after now, also count as just now.
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        }
        // Spans of 30 days or more switch to an absolute date.
        if (seconds < 30 * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        // Multiplying by 1000L widens to long, so large second values do not overflow int.
        return pattern("yyyy-MM-dd", new Date(time * 1000L));
    }

    private static String pattern(String pattern, Date date) {
        // Uses the default locale and time zone, with a fresh formatter per call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean sameYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The current year is read before setTime overwrites the calendar.
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == year;
    }

    /**
     * from 所在日到 to 所在日相隔的天数（参数为毫秒，按本地日历日）
     */
    private static int daysBetween(long from, long to) {
        // Dividing the midnight difference by one day and rounding absorbs the 23- or 25-hour days
        // of daylight-saving changes.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600 * 1000.0));
    }

    /**
     * Local midnight of the day that contains time.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
