/*
 * Builds date and time strings from the device clock and turns timestamp strings or epoch
 * milliseconds into relative labels such as "刚刚" (just now), minutes, hours or days ago. The
 * current-time readers set a Calendar to now, read its fields and pass them to getStringDate or
 * getStringTime, which zero-pad them into yyyy-MM-dd and HH:mm. The relative-time methods parse
 * their input through getMillisecond, which returns -1 when parsing fails. They subtract the
 * parsed value from System.currentTimeMillis and sort the seconds into minute, hour, day and month
 * ranges. Every method is static and no fields are kept, so calls share no state.
 */
package com.pellevel.youxiclient.util;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 获取当前时间
 */
public class TimeUtil {

    public static int getYear() {
        // Locale.CHINA only sets the calendar's locale; the time zone stays the device default, so
        // the fields are in local time.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        c.setTime(d);
        return c.get(Calendar.YEAR);
    }

    public static int getMonth() {

        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        c.setTime(d);
        // Calendar.MONTH counts from zero, so the +1 yields 1 to 12.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        c.setTime(d);
        return c.get(Calendar.DATE);
    }

    public static StringBuilder getNowData() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        c.setTime(d);

        int year = c.get(Calendar.YEAR);
        // The month stays zero-based here because getStringDate adds 1 itself; for example, March
        // reads as 2 and prints as "03".
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        return getStringDate(year, month, day);
    }

    public static StringBuilder getNowTime() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        c.setTime(d);

        // HOUR_OF_DAY is the 24-hour field, 0 to 23, so 3 pm gives "15".
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return getStringTime(hour, minute);
    }

    // 参数为相对当前时间偏移的小时数
    public static StringBuilder getbeforTime(int day) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        // The 60L makes the product a long, so large offsets do not overflow int; for example, -2
        // moves the clock back 7,200,000 ms.
        d.setTime(System.currentTimeMillis() + day * 60L * 60 * 1000);
        c.setTime(d);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // The minutes are fixed at 30, so the result is always HH:30; hour 9 gives "09:30".
        return getStringTime(hour, 30);
    }

    public static StringBuilder getbeforData(int day) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date d = new Date();
        // With the same hour offset, the date rolls over when the shift crosses midnight; at 23:00
        // an offset of 2 returns the next day's date.
        d.setTime(System.currentTimeMillis() + day * 60L * 60 * 1000);
        c.setTime(d);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day1 = c.get(Calendar.DATE);
        return getStringDate(year, month, day1);
    }

    public static StringBuilder getStringDate(int year, int month, int day) {
        StringBuilder date = new StringBuilder();
        date.append(year).append("-");

        // Expects a zero-based month, as Calendar gives it: month 8 prints "09" and month 9 prints
        // "10".
        if (month + 1 < 10) {
            date.append("0");
        }

        date.append(month + 1).append("-");

        if (day < 10) {
            date.append("0");
        }

        date.append(day);

        return date;
    }

    public static StringBuilder getStringTime(int hour, int minutes) {

        StringBuilder time = new StringBuilder();

        // Pads a single digit with one zero, so (7, 5) gives "07:05". No range check is made, so
        // values of 100 or more are appended whole.
        if (hour < 10) {
            time.append("0");
        }

        time.append(hour).append(":");

        if (minutes < 10) {
            time.append("0");
        }

        time.append(minutes);

        return time;
    }

    /**
     * 获取当前年月日与需要的时间的转换
     *
     * @param date
     * @param time
     * @return
     */
    public static StringBuilder getAllxasDate(String date, String time) {
        StringBuilder Allxas_date = new StringBuilder();
        // Joins the parts as date, "T", time and ":00"; a time of "14:30" ends as "T14:30:00", a
        // local date-time with no zone.
        Allxas_date.append(date).append("T").append(time).append(":00");
        return Allxas_date;
    }

    /**
     * 设置HTML大字体
     *
     * @param str
     * @return
     */
    public static String bigfont(String str) {
        StringBuilder font = new StringBuilder();
        // Wraps the text in big tags for display through Html-formatted text; the text is inserted
        // unchanged.
        font.append("<big>").append(str).append("</big>");
        return font.toString();
    }

    /**
     * 判断第一个时间(HH:mm)是否晚于第二个时间
     *
     * @param date        判断的时间
     * @param dateCurrent 比较的时间
     * @return bolean
     */
    public static boolean isXianShi(String date, String dateCurrent) {
        long datelong = 0L;
        long dateCurrentlong = 0L;
        // Each side becomes milliseconds since midnight. A field with a leading zero is read from
        // its second character, so "09:05" gives 9*3,600,000 + 5*60,000 = 32,700,000.
        String[] split = date.split(":");
        String[] splitCurrent = dateCurrent.split(":");
        if (split[0].split("")[0].equals("0")) {
            long hour = Long.parseLong(split[0].split("")[1]) * 60 * 60 * 1000;
            long minutes = 0;
            if (split[1].split("")[0].equals("0")) {
                minutes = Long.parseLong(split[1].split("")[1]) * 60 * 1000;
            } else {
                minutes = Long.parseLong(split[1]) * 60 * 1000;
            }
            datelong = hour + minutes;
        } else {
            long hour = Long.parseLong(split[0]) * 60 * 60 * 1000;
            long minutes = 0;
            if (split[1].split("")[0].equals("0")) {
                minutes = Long.parseLong(split[1].split("")[1]) * 60 * 1000;
            } else {
                minutes = Long.parseLong(split[1]) * 60 * 1000;
            }
            datelong = hour + minutes;
        }
        if (splitCurrent[0].split("")[0].equals("0")) {
            long hour = Long.parseLong(splitCurrent[0].split("")[1]) * 60 * 60 * 1000;
            long minutes = 0;
            if (splitCurrent[1].split("")[0].equals("0")) {
                minutes = Long.parseLong(splitCurrent[1].split("")[1]) * 60 * 1000;
            } else {
                minutes = Long.parseLong(splitCurrent[1]) * 60 * 1000;
            }
            dateCurrentlong = hour + minutes;
        } else {
            long hour = Long.parseLong(splitCurrent[0]) * 60 * 60 * 1000;
            long minutes = 0;
            if (splitCurrent[1].split("")[0].equals("0")) {
                minutes = Long.parseLong(splitCurrent[1].split("")[1]) * 60 * 1000;
            } else {
                minutes = Long.parseLong(splitCurrent[1]) * 60 * 1000;
            }
            dateCurrentlong = hour + minutes;
        }
        // The comparison is strict, so equal times return false.
        if (datelong - dateCurrentlong > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将时间字符串转换为毫秒，失败时返回-1
     *
     * @param data
     * @return
     */
    public static long getMillisecond(String data) {
        // -1 is the failure sentinel. Any exception from the parser is swallowed, so callers must
        // test for -1 rather than catch.
        long milliseconds = -1l;
        try {
            milliseconds = DateFormatUtils.toDate(data).getTime();

        } catch (Exception e) {
        }

        return milliseconds;
    }

    /**
     * 获取当前时间毫秒
     *
     * @return
     */
    public static long getNowMillisecond() {
        return System.currentTimeMillis();
    }

    /**
     * 将时间转换为距今的描述，超过一天时显示日期
     *
     * @param start
     * @return
     */
    public static String getLongAgo(String start) {
        String strTime = start;
        try {
            if (TextUtils.isEmpty(start)) {
                strTime = "";
            } else {
                // If the parse fails, getMillisecond gives -1 and the difference is about the
                // current epoch time. That value lands in the oldest range, which returns the text
                // before "T".
                long millis = (getNowMillisecond() - getMillisecond(start));
                long seconds = millis / 1000;
                if (seconds != -1) {
                    // A timestamp in the future gives negative seconds, and those also satisfy
                    // seconds <= 60 and show "刚刚".
                    if (seconds <= 60) {
                        strTime = "刚刚";
                    } else if (60 < seconds && seconds < 60 * 60) {
                        strTime = ((int) ((seconds / 60))) + "分钟前";
                    } else if (seconds < 60 * 60 * 24) {
                        // Seconds are cut down to whole hours, so 5,400 s gives 1 and 86,399 s
                        // gives 23.
                        int hours = (int) ((seconds / 60 / 60));
                        hours = 0 == hours ? 1 : hours;
                        strTime = hours + "小时前";
                    } else if (seconds < 60 * 60 * 24 * 30) {
                        int days = (int) ((seconds / 60 / 60 / 24));
                        days = 0 == days ? 1 : days;
                        // From one day onward, both remaining branches return the part of the
                        // input before the first "T", which is the date portion of an ISO-style
                        // string.
                        strTime = start.split("T")[0];

                    } else {
                        strTime = start.split("T")[0];
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null from split, yields an empty string.
            strTime = "";
        }
        return strTime;
    }

    /**
     * 将时间转换为距今的描述，超过一天时显示格式化的日期
     *
     * @param start
     * @return
     */
    public static String getLongAgoForShortComment(String start) {
        String strTime = start;
        try {
            if (TextUtils.isEmpty(start)) {
                strTime = "";
            } else {
                long millis = (getNowMillisecond() - getMillisecond(start));
                long seconds = millis / 1000;
                if (seconds != -1) {
                    if (seconds <= 60) {
                        strTime = "刚刚";
                    } else if (60 < seconds && seconds < 60 * 60) {
                        strTime = ((int) ((seconds / 60))) + "分钟前";
                    } else if (seconds < 60 * 60 * 24) {
                        int hours = (int) ((seconds / 60 / 60));
                        hours = 0 == hours ? 1 : hours;
                        strTime = hours + "小时前";
                    } else if (seconds < 60 * 60 * 24 * 30) {
                        int days = (int) ((seconds / 60 / 60 / 24));
                        days = 0 == days ? 1 : days;
                        // Utils.toDate and Utils.formattime6 turn the timestamp into display text.
                        // If either throws, the catch below returns "".
                        strTime = Utils.formattime6(Utils.toDate(start));

                    } else {
                        strTime = Utils.formattime6(Utils.toDate(start));
                    }
                }
            }
        } catch (Exception e) {
            strTime = "";
        }
        return strTime;
    }

    //还有几天
    public static int getDay(String start) {
        int day = 0;
        // The result is positive only when start lies ahead of now. For example, 2.5 days ahead is
        // 216,000 s and gives 2. A day or less, a past time, or a failed parse (-1 minus now is
        // negative) returns 0.
        long millis = (getMillisecond(start) - getNowMillisecond());
        long seconds = millis / 1000;
        if (seconds > 60 * 60 * 24) {
            day = (int) ((seconds / 60 / 60 / 24));
            day = 0 == day ? 1 : day;
        }
        return day;
    }

    //事发后还有几小时
    public static String getShiFaHouLongAgo(String start, String end) {
        // Both values truncate toward zero. For 90 minutes the hour is 1 and the text is "事发后1小时";
        // for 45 minutes it is "事发后45分钟". Any gap under a minute, including a negative one,
        // reports 1 minute.
        long hour = (getMillisecond(start) - getMillisecond(end)) / 1000 / 60 / 60;
        long min = (getMillisecond(start) - getMillisecond(end)) / 1000 / 60;

        if (hour < 1) {//不足一小时
            if (min < 1) {//不足一分钟
                return "事发后1分钟";
            }
            return "事发后" + min + "分钟";
        } else {//超过
            return "事发后" + hour + "小时";
        }
    }

    //将毫秒时间转换为距今的描述
    public static String getLongAgo(long start) {
        String strTime = "";
        // start is epoch milliseconds. Ages of 30 days or more all map to "1个月前", and a future
        // start gives "小于1分钟".
        long millis = (getNowMillisecond() - start);
        long seconds = millis / 1000;
        if (seconds <= 60) {
            strTime = "小于1分钟";
        } else if (60 < seconds && seconds < 60 * 60) {
            strTime = (int) (seconds / 60) + "分钟前";
        } else if (seconds < 60 * 60 * 24) {
            int hours = (int) (seconds / 60 / 60);
            hours = 0 == hours ? 1 : hours;
            strTime = hours + "小时前";
        } else if (seconds < 60 * 60 * 24 * 30) {
            int days = (int) (seconds / 60 / 60 / 24);
            days = 0 == days ? 1 : days;
            strTime = days + "天前";
        } else {
            strTime = "1个月前";
        }
        return strTime;
    }

    public static String getMinutesAgo(String end) {
        StringBuffer date = new StringBuffer();
        // The four loops copy pieces 0–3, 4–5, 6–7 and then 8 onward in order, so the pieces are
        // rejoined unchanged. Fewer than eight pieces throws ArrayIndexOutOfBoundsException.
        String[] split = end.split("");
        for (int i = 0; i < 4; i++) {
            date.append(split[i]);
        }
        for (int i = 4; i < 6; i++) {
            date.append(split[i]);
        }
        for (int i = 6; i < 8; i++) {
            date.append(split[i]);
        }
        for (int i = 8; i < split.length; i++) {
            date.append(split[i]);
        }
        return date.toString();
    }

    //将HH:mm格式的时间转换为毫秒
    public static long getSecond(String start) {
        long second = 0;
        new Time("GMT+8").setToNow(); // 取得系统时间。
        // Uses the same conversion as isXianShi and returns milliseconds since midnight; "23:59"
        // gives 86,340,000. A string without ":" throws ArrayIndexOutOfBoundsException to the
        // caller.
        String[] sp = start.split(":");

        if (sp[0].split("")[0].equals("0")) {
            long hour = Long.parseLong(sp[0].split("")[1]) * 60 * 60 * 1000;
            long mit = 0;
            if (sp[1].split("")[0].equals("0")) {
                mit = Long.parseLong(sp[1].split("")[1]) * 60 * 1000;
            } else {
                mit = Long.parseLong(sp[1]) * 60 * 1000;
            }
            second = hour + mit;
        } else {
            long hour = Long.parseLong(sp[0]) * 60 * 60 * 1000;
            long mit = 0;
            if (sp[1].split("")[0].equals("0")) {
                mit = Long.parseLong(sp[1].split("")[1]) * 60 * 1000;
            } else {
                mit = Long.parseLong(sp[1]) * 60 * 1000;
            }
            second = hour + mit;
        }
        return second;
    }

    public static String formatTime(String time1) {

        String time = "";

        try {

            // A null argument throws NullPointerException here, which the catch turns into an
            // empty result.
            if (time1.isEmpty()) {
                return time;
            }

            // splits1[1] is read before the length check, so input with no "T" throws and returns
            // "". The check below then only catches a short date or time part.
            String[] splits1 = time1.split("T");
            String date = splits1[0];
            String time2 = splits1[1];

            String[] splits2 = date.split("-");
            String[] splits3 = time2.split(":");

            // 格式不完整时原样返回
            if (splits1.length < 2 || splits2.length < 3 || splits3.length < 3) {
                return time1;
            }

            // Each leading zero is stripped, so "03-09" and "08:05" give "8:5    3月9日"; the
            // minutes are not padded back.
            String month = splits2[1];

            if (month.charAt(0) == '0') {
                month = month.charAt(1) + "";
            }

            String day = splits2[2];

            if (day.charAt(0) == '0') {
                day = day.charAt(1) + "";
            }

            String hour = splits3[0];
            if (hour.charAt(0) == '0') {
                hour = hour.charAt(1) + "";
            }
            String min = splits3[1];

            if (min.charAt(0) == '0') {
                min = min.charAt(1) + "";
            }

            time = hour + ":" + min + "    " + month + "月" + day + "日";

        } catch (Exception e) {
        }

        return time;
    }

    //获取当前时间》今天还是明天
    public static String getTodayAndTomorday(String start) {
        String strTime = start;
        if (TextUtils.isEmpty(start)) {
            strTime = "";
        } else {
            try {
                // The time is measured from local midnight today. [0, 86,400) s gives "今天" (today)
                // and [86,400, 172,800) s gives "明天" (tomorrow). Anything else, including past
                // times, returns the second and third "-" fields. For "Y-03-14T10:00" that is
                // "03-14T10:00". An exception leaves the input unchanged.
                long millis = (getMillisecond(start) - getMillisecondCurrentTime());
                long seconds = millis / 1000;
                if (seconds >= 0 && seconds < 60 * 60 * 24) {
                    strTime = "今天";
                } else if (seconds >= 0 && seconds < 60 * 60 * 24 * 2) {
                    strTime = "明天";
                } else {
                    strTime = start.split("-")[1] + "-" + start.split("-")[2];
                }
            } catch (Exception e) {
            }
        }
        return strTime;
    }

    //获取今天日期对应的毫秒
    public static long getMillisecondCurrentTime() {

        Date date = new Date();
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day. If the parser
        // rejects a date with no time, the result is -1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(date);
        return getMillisecond(format);
    }

    /**
     * 将时间转换为距今的描述，最长显示一个月前
     *
     * @param start
     * @return
     */
    public static String getLongAgoForNews(String start) {
        String strTime = start;
        try {
            if (TextUtils.isEmpty(start)) {
                strTime = "";
            } else {
                long startMillis = getMillisecond(start);
                long millis = (getNowMillisecond() - startMillis);
                long seconds = millis / 1000;
                // Unlike getLongAgo, this tests the parsed value, so a failed parse returns the
                // input string unchanged rather than a range label.
                if (startMillis != -1) {
                    if (seconds <= 60) {
                        strTime = "刚刚";
                    } else if (60 < seconds && seconds < 60 * 60) {
                        strTime = ((int) ((seconds / 60))) + "分钟前";
                    } else if (seconds < 60 * 60 * 24) {
                        int hours = (int) ((seconds / 60 / 60));
                        hours = 0 == hours ? 1 : hours;
                        strTime = hours + "小时前";
                    } else if (seconds < 60 * 60 * 24 * 30) {
                        int days = (int) ((seconds / 60 / 60 / 24));
                        days = 0 == days ? 1 : days;
                        // Whole days are counted for 1 to 29 days; 30 days or more is shown as
                        // "一个月前".
                        strTime = days + "天前";
                    } else {
                        strTime = "一个月前";
                    }
                }
            }
        } catch (Exception e) {
            strTime = "";
        }
        return strTime;
    }

    /**
     * 将时间转换为距今的描述，超过五天时显示月-日
     *
     * @param start
     * @return
     */
    public static String getLongAgoForComment(String start) {
        String strTime = start;
        try {
            if (TextUtils.isEmpty(start)) {
                strTime = "";
            } else {
                long startMillis = getMillisecond(start);
                long millis = (getNowMillisecond() - startMillis);
                long seconds = millis / 1000;
                if (startMillis != -1) {
                    if (seconds <= 60) {
                        strTime = "刚刚";
                    } else if (60 < seconds && seconds < 60 * 60) {
                        strTime = ((int) ((seconds / 60))) + "分钟前";
                    } else if (seconds < 60 * 60 * 24) {
                        int hours = (int) ((seconds / 60 / 60));
                        hours = 0 == hours ? 1 : hours;
                        strTime = hours + "小时前";
                    } else if (seconds < 60 * 60 * 24 * 5) {
                        int days = (int) ((seconds / 60 / 60 / 24));
                        days = 0 == days ? 1 : days;
                        strTime = days + "天前";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                        Date date = new Date(getMillisecond(start));
                        strTime = sdf.format(date);
                    }
                }
            }
        } catch (Exception e) {
            strTime = "";
        }
        return strTime;
    }
}
