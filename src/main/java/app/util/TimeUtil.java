/*
 * Formats times as text: a date from epoch milliseconds using a given or fixed pattern, and a
 * duration in seconds as mm:ss or hh:mm:ss.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {


    /**
     * time is in epoch milliseconds; a new formatter is made on each call, so no instance is
     * shared between threads.
     */
    public static String formatDate(long time,String format) {
        SimpleDateFormat sdf=new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    //时间格式化
    public static String formatDuration(long seconds) {
        // For 3725 seconds: hours 1, minutes 2, seconds 5, giving 01:02:05; for 125 seconds there
        // are no hours, giving 02:05. Values under 10 get a leading zero, and hours of 100 or more
        // print in full.
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        if (hours == 0) {
            return (minutes < 10 ? "0" + minutes : minutes) + ":" +
                    (seconds < 10 ? "0" + seconds : seconds);
        } else {
            return (hours < 10 ? "0" + hours : hours) + ":" +
                    (minutes < 10 ? "0" + minutes : minutes) + ":" +
                    (seconds < 10 ? "0" + seconds : seconds);
        }
    }


    //时间格式化
    public static String formatDateSlash(long time) {
        // Uses the fixed yyyy/MM/dd pattern.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        return sdf.format(new Date(time));
    }


}
