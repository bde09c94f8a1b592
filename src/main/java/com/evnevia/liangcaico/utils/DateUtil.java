package com.evnevia.liangcaico.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts shown in lists, chats and resumes.
 */
public class DateUtil {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * How long ago, for list rows: 刚刚 under a minute, "n分钟前" under an hour, "n小时前" on the same
     * day, 昨天 the day before, "MM-dd" this year, else "yyyy-MM-dd"; no date (no notice yet) shows
     * nothing.
     */
    public static String convertToShowStr(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        long minutes = (now.getTimeInMillis() - then.getTimeInMillis()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (days == 0) {
                return minutes / 60 + "小时前";
            }
            if (days == 1) {
                return "昨天";
            }
            return format("MM-dd", date);
        }
        return format("yyyy-MM-dd", date);
    }

    /**
     * The same for a time written "yyyy-MM-dd HH:mm:ss"; any other text (one already converted)
     * comes back as it is.
     */
    public static String convertToShowStr(String time) {
        try {
            return convertToShowStr(new SimpleDateFormat(FULL, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Full years from the birthday until today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String dateToStr(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * The time on a chat's divider line: "HH:mm" today, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String dateToLine(Date date) {
        String today = format("yyyy-MM-dd", new Date());
        String day = format("yyyy-MM-dd", date);
        if (today.equals(day)) {
            return format("HH:mm", date);
        }
        return format(today.substring(0, 4).equals(day.substring(0, 4)) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
