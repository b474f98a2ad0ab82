/*
 * Formats the current time and counts whole hours between two such texts. Both use one shared
 * minute-precision format in the US locale, held by a singleton that is created lazily.
 */
package com.zalbezo.gp.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * des:时间工具
 */
public class TimeUtil {
    private static TimeUtil instance;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static synchronized TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    public String currentTime() {
        return format.format(new Date());
    }

    /**
     * 两个时间 ("yyyy-MM-dd HH:mm") 之间相差的整小时数
     */
    public int hoursBetween(String startTime, String endTime) {
        try {
            long diff = format.parse(endTime).getTime() - format.parse(startTime).getTime();
            // Integer division truncates toward zero: from 10:00 to 12:59 on the same day gives 2,
            // and an end before the start gives a negative count.
            return (int) (diff / DateUtils.HOUR_IN_MILLIS);
        } catch (ParseException e) {
            LogUtil.e("hoursBetween error:" + e);
            // Text that cannot be parsed yields 0, the same result as two times within one hour.
            return 0;
        }
    }
}
