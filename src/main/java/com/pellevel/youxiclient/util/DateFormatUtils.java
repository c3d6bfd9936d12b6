package com.pellevel.youxiclient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the server's times ("yyyy-MM-ddTHH:mm:ss", also with a space or as a plain date) in the
 * device's zone, and writes the display forms of the ticket screens.
 */
public class DateFormatUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** null for null, empty or unreadable text. */
    public static Date toDate(String time) {
        if (time == null) return null;
        String text = time.trim().replace('T', ' ');
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern).parse(text);
            } catch (ParseException e) {
                // try the next, shorter form
            }
        }
        return null;
    }

    static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /** Run dates of a show: "2017.03.07". */
    public static String format(Date date) {
        return format("yyyy.MM.dd", date);
    }

    /** Screening day: "03月07日". */
    public static String format2(Date date) {
        return format("MM月dd日", date);
    }

    /** Screening time: "19:30". */
    public static String format3(Date date) {
        return format("HH:mm", date);
    }

    /** Show date on the order: "2017-03-07". */
    public static String format4(Date date) {
        return format("yyyy-MM-dd", date);
    }
}
