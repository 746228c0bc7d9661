package com.ixvaza.fastxagent.uikit.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static String getTime(Date date) {
        return getTime(date, "yyyy-MM-dd");
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * This time yesterday, the default day of the range pickers (today's figures are not final).
     */
    public static Date getLastDayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * A "yyyy-MM-dd" text as a Calendar at midnight; text that does not parse gives now.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * A number kept as text (seconds, for example); null or not a number gives 0.
     */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether date one is not earlier than date two, both read with pattern, so equal dates pass
     * (a one-day range, or today picked against today). Text that does not parse gives false.
     */
    public static boolean isDateOneBigger(String one, String two, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(one).getTime() >= format.parse(two).getTime();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether date is not later than current (the same rule as isDateOneBigger(current, date)).
     */
    public static boolean isCurrentDate(String current, String date, String pattern) {
        return isDateOneBigger(current, date, pattern);
    }
}
