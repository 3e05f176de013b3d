/*
 * Formats dates as compact or dash-separated timestamps using the default locale and time zone. It
 * also turns a dash-separated timestamp into a short label relative to the current day.
 */
package com.quavetia.snote.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeFormat {

    public static String formatFileTimestamp(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(date);
    }

    public static String formatDisplayTimestamp(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return simpleDateFormat.format(date);
    }

    /**
     * next must be in the yyyy-MM-dd-HH-mm-ss form that formatDisplayTimestamp produces; fewer
     * than five dash parts, or non-numeric date parts, throw. Seconds are dropped from every
     * result.
     */
    public static String formatRelativeTime(String next) {
        String result = null;
        String nowString = formatDisplayTimestamp(new Date());
        String[] nows = nowString.split("-");
        //yyyy-MM-dd-HH-mm-ss
        int nowDay = Integer.parseInt(nows[2]);
        int yearNow = Integer.parseInt(nows[0]);
        int nowMonth = Integer.parseInt(nows[1]);
        String[] nexts = next.split("-");
        int nextDay = Integer.parseInt(nexts[2]);
        int yearNext = Integer.parseInt(nexts[0]);
        int nextMonth = Integer.parseInt(nexts[1]);

        if (yearNow == yearNext) {
            if (nowMonth == nextMonth && nowDay == nextDay) {
                result = "今天 " + nexts[3] + ":" + nexts[4];
            } else {
                // Day differences count only within the same month. With today's day 15, day 14
                // gives the yesterday label and day 13 the day-before label, but the last day of
                // the previous month falls to the MM/dd HH:mm form.
                if (nowMonth == nextMonth && nowDay - nextDay == 1) {
                    result = "昨天 " + nexts[3] + ":" + nexts[4];
                } else {
                    if (nowMonth == nextMonth && nowDay - nextDay == 2) {
                        result = "前天 " + nexts[3] + ":" + nexts[4];
                    } else {
                        result = nexts[1] + "/" + nexts[2] + " " + nexts[3] + ":" + nexts[4];
                    }
                }
            }
        } else {
            result = nexts[0] + "/" + nexts[1] + "/" + nexts[2] + " " + nexts[3] + ":" + nexts[4];
        }
        return result;
    }
}
