/*
 * Static helpers for dates and strings. timeDiff subtracts the millisecond values of two Dates and
 * scales the difference to seconds, minutes or hours. formatDate and parseDate each build a new
 * SimpleDateFormat per call and share one default pattern. toNonNullString and isBlank turn
 * null-like input into predictable results.
 */
package cn.solvario.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期/时间处理工具类： 格式化时间、时间比较等
 *
 */
public class DateUtil {
    /**
     * 时间差 :返回两个日期之间的时间差；如果计算期间抛错则返回当前系统时间的long类型值。
     *
     * @param aftTime
     * @param befTime
     * @param dateType
     *            返回的时间差的单位。
     *            <p>
     *            type的可选值有：
     *            <ul>
     *            <li>'s'代表秒
     *            <li>'m'代表分
     *            <li>'h'代表时
     *            <li>默认为秒.
     *            </ul>
     * @return long aftTime 与 befTime 的时间差
     */
    public static long timeDiff(Date aftTime, Date befTime, char dateType) {

        long diffTime = 0L;

        try {
            long after = aftTime.getTime();
            long before = befTime.getTime();
            // Integer division truncates toward zero. For example, 90,500 ms apart gives 90 s; 'm'
            // then gives 1 and 'h' gives 0. The result is negative when aftTime is earlier than
            // befTime.
            diffTime = (after - before) / 1000;
            // 换算成分或时，其余按秒
            if ('m' == dateType) {
                diffTime = diffTime / 60;
            } else if ('h' == dateType) {
                diffTime = diffTime / 3600;
            }
        } catch (Exception e) {
            // Reached when either Date is null, because getTime() then throws a
            // NullPointerException.
            diffTime = System.currentTimeMillis();
        }
        return diffTime;
    }

    /**
     * 转成字符串，null 或 "null" 返回空字符串
     */
    public static String toNonNullString(Object obj) {
        return (obj == null ? "" : String.valueOf(obj).equals("null") ? "" : String.valueOf(obj));
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date d, String strFMT) {
        if (d == null) {
            d = new Date();
        }
        if (strFMT == null) {
            strFMT = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is built on every call, so callers share no formatter state. An invalid
        // pattern throws IllegalArgumentException here.
        SimpleDateFormat sdf = new SimpleDateFormat(strFMT);
        return sdf.format(d);
    }

    /**
     * 根据给定的日期格式解析时间字符串。
     *
     * @param dstr
     * @param strFMT
     * @return
     */
    public static Date parseDate(String dstr, String strFMT) {
        if (dstr == null) { // 参数为空时，返回当前日期
            return new Date();
        }
        if (strFMT == null) {
            strFMT = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strFMT);
        Date d = null;
        try {
            d = sdf.parse(dstr);
        } catch (Exception e) {
            // An unparseable string returns null, unlike a null string, which returns the current
            // time.
            e.printStackTrace();
        }
        return d;
    }


    public static boolean isBlank(String str) {
        // trim() makes a whitespace-only string count as blank.
        if (str == null || "".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }
}
