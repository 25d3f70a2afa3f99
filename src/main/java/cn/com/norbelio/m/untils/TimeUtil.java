package cn.com.norbelio.m.untils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Chat-list time of a moment in epoch milliseconds: today "HH:mm", then "昨天", the weekday
     * within the last seven days, "M月d日" this year and "yyyy年M月d日" before. When abbreviate is
     * false the older forms also get " HH:mm".
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date date = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (milliseconds >= today.getTimeInMillis()) {
            return clock;
        }
        long days = (today.getTimeInMillis() - milliseconds - 1) / (24L * 60 * 60 * 1000) + 1;
        String day;
        if (days == 1) {
            day = "昨天";
        } else if (days < 7) {
            day = WEEK_DAYS[then.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return abbreviate ? day : day + " " + clock;
    }
}
