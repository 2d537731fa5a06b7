/*
 * Stand-in for the DAS framework's date helpers.
 */
package com.valdanix.das.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static Date parse(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        return format.parse(text);
    }

    /**
     * 时间为null时返回null
     */
    public static Date addMinute(Date date, int minutes) {
        return date == null ? null : new Date(date.getTime() + minutes * 60000L);
    }

    public static Calendar getUTCCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
