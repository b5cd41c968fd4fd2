/*
 * Formats durations as clock or Chinese-unit text, and timestamps as calendar dates or relative
 * "ago" labels. The relative formatters subtract the timestamp from the current clock and test the
 * gap against day, hour and minute thresholds, largest first. Template placeholders of the form
 * {millis.format.pattern} are found by getRegexDataReplace, split by replaceRegexDataStr and
 * rendered by getDataByFormat. Each formatter builds its own SimpleDateFormat per call, using the
 * default locale and time zone.
 */
package com.garbevel.lib.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/******************************************************************************
 * Description : 时间工具类
 ******************************************************************************/
public class DataUtils {

    private static final String TAG = "DataUtils";

    private static final long minute = 60 * 1000;//1分钟
    private static final long hour = 60 * minute;//1小时
    private static final long day = 24 * hour;//1天
    private static final long week = 7 * day;//1周
    /**
     * A month is counted as 31 days, so year comes to 372 days.
     */
    private static final long month = 31 * day;//月
    private static final long year = 12 * month;//年


    /**
     * Rounds any partial second up, so 61001 ms becomes 62 s and returns "1:02". Minutes are
     * neither padded nor wrapped into hours.
     */
    public static String formatChinMillSecond(long s) {
        int seconds = (int) (s / 1000);
        if (s % 1000 > 0) {
            seconds++;
        }
        int min = seconds / 60;
        int sec = seconds - min * 60;
        return min + ":" + (sec / 10 > 0 ? sec : "0" + sec);
    }

    /**
     * 将int类型的秒数格式化为 分秒
     */
    public static String formatChinSecond(int s) {
        int min = s / 60;
        int sec = s - min * 60;
        return min + "分" + sec + "秒";
    }

    // 按自己的规则格式化时间
    public static String formatForMin(long milliSecond) {
        // Holds whole minutes, truncated and capped at 30. For example, 95000 ms gives "1分钟" and a
        // full hour gives "30分钟".
        int second = (int) (milliSecond / 1000 / 60);

        if (second >= 30) {// 最多30分钟
            second = 30;
        }
        return second + "分钟";
    }


    /**
     * Truncates to whole seconds, then splits the value into hours, minutes and seconds. For
     * example, 3725000 gives "01:02:05", while 125000 gives "02:05" because a zero hour is
     * dropped.
     */
    public static String formatHM(float s) {
        int ms = (int) ((long) s / 1000);
        int hour = ms / 3600;
        int min = ms / 60 - hour * 60;
        int sec = ms - min * 60 - hour * 60 * 60;
        String hour_str = "" + hour;
        String min_str = "" + min;
        String sec_str = "" + sec;
        if (hour < 10) {
            hour_str = "0" + hour_str;
        }
        if (min < 10) {
            min_str = "0" + min_str;
        }
        if (sec < 10) {
            sec_str = "0" + sec_str;
        }
        if (hour > 0) {
            return hour_str + ":" + min_str + ":" + sec_str;
        }

        return min_str + ":" + sec_str;
    }

    /**
     * 将毫秒转换成 时:分:秒 格式的字符串，不足一小时时为 x分y秒
     */
    public static String formatHMS(float s) {
        // Uses the same split as formatHM; under an hour, 125000 gives "02分05秒".
        int ms = (int) ((long) s / 1000);
        int hour = ms / 3600;
        int min = ms / 60 - hour * 60;
        int sec = ms - min * 60 - hour * 60 * 60;
        String hour_str = "" + hour;
        String min_str = "" + min;
        String sec_str = "" + sec;
        if (hour < 10) {
            hour_str = "0" + hour_str;
        }
        if (min < 10) {
            min_str = "0" + min_str;
        }
        if (sec < 10) {
            sec_str = "0" + sec_str;
        }
        if (hour > 0) {
            return hour_str + ":" + min_str + ":" + sec_str;
        }

        return min_str + "分" + sec_str + "秒";
    }

    /**
     * Takes seconds, not milliseconds, and minutes never roll into hours, so 3725 gives "62:05".
     */
    public static String formatSecond(float s) {
        long ms = (long) s;
        long min = ms / 60;
        long sec = ms - min * 60;
        String min_str = "" + min;
        String sec_str = "" + sec;
        if (min < 10) {
            min_str = "0" + min_str;
        }
        if (sec < 10) {
            sec_str = "0" + sec_str;
        }
        return min_str + ":" + sec_str;
    }

    public static String getDataByFormat(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * Zero or negative input returns "" at once.
     */
    public static String getMessageTime(long time) {
        if (time <= 0) {
            return "";
        }
        try {
            Date date = new Date(time);
            Date newDate = new Date();
            long diff = newDate.getTime() - date.getTime();
            // The comparisons are strict, so exactly one minute still shows "刚刚", as does any
            // future time. A 90-minute gap gives 5,400,000 / 3,600,000 = 1, which shows "1个小时前".
            if (diff > week) {
                //1周前显示 yyyy.MM.dd
                return getDataByFormat(time, "yyyy.MM.dd");
            }
            if (diff > day) {
                // 1天前
                return diff / day + "天前";
            }

            if (diff > hour) {
                // 1小时前
                return diff / hour + "个小时前";
            }
            if (diff > minute) {
                // 1分钟前
                return diff / minute + "分钟前";
            }
            return "刚刚";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 替换正则的日期类型字符串
     */
    public static String getRegexDataReplace(String regexStr) {
        Pattern p;
        Matcher m;
        // Matches "{", then digits, then ".format.", then the shortest run up to the next "}",
        // such as "{123.format.HH:mm}".
        String regex = "\\{\\d+\\.format\\..+?\\}";
        p = Pattern.compile(regex);
        m = p.matcher(regexStr);
        // The matcher scans the original text while regexStr is rewritten. Because replace swaps
        // every copy of a group, a repeated placeholder is fully handled on its first match.
        while (m.find()) {
            String group = m.group();
            String r = replaceRegexDataStr(group);
            regexStr = regexStr.replace(group, r);
        }
        return regexStr;
    }

    /**
     * 将时间戳转换为 yyyy年MM月dd日 字符串时间
     *
     * @param time   时间戳，秒级
     * @return 时间，yyyy年MM月dd日
     */
    public static String getStandardTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Takes seconds and multiplies them to milliseconds here, unlike the other formatters,
        // which take milliseconds.
        Date date = new Date(time * 1000);
        sdf.format(date);
        return sdf.format(date);
    }

    /**
     * Has no week step: 1 to 9 whole days show "N天前", and 10 or more days switch to a "yyyy.M.d"
     * date via stampToDateForSample.
     */
    public static String getTimeFormatText(long time) {
        if (time <= 0) {
            return "";
        }
        try {
            long minute = 60 * 1000;
            long hour = 60 * minute;
            long day = 24 * hour;
            Date date = new Date(time);
            Date newDate = new Date();
            long diff = newDate.getTime() - date.getTime();
            if (diff > day) {
                // 1天前
                long t = diff / day;
                if (t >= 10) {
                    return stampToDateForSample(time);
                }
                return t + "天前";
            }
            if (diff > hour) {
                return diff / hour + "个小时前";
            }
            if (diff > minute) {
                return diff / minute + "分钟前";
            }
            return "刚刚";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将正则字符串替换为时间字符串
     */
    public static String replaceRegexDataStr(String regex) {
        // For "{123.format.HH:mm}", position is 4 and time[0] is "123" after skipping "{". time[1]
        // is "HH:mm", since 8 is the length of ".format." and the final "}" is dropped. Text
        // without ".format.", or with a digit run beyond the long range, throws.
        int position = regex.indexOf(".format.");
        String[] time = new String[2];
        time[0] = regex.substring(1, position);
        time[1] = regex.substring(position + 8, regex.length() - 1);
        return getDataByFormat(Long.valueOf(time[0]), time[1]);
    }

    public static String stampToDate(long s) {
        String res;

        // yyyy-MM-dd HH:mm
        res = stampToDate("yyyy-MM-dd HH:mm", s);
        return res;
    }

    /**
     * 时间戳转化为时间: 年.月.日
     */
    public static String stampToDateForSample(long times) {
        // Single M and d leave the month and day unpadded.
        final String sampleFormat = "yyyy.M.d";
        SimpleDateFormat sdf = new SimpleDateFormat(sampleFormat);
        Date d = new Date(times);
        return sdf.format(d);
    }

    //将时间戳装换成格式为####年##月##日 ##:##
    public static String stampToDateHM(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");// 便于阅读格式化工具
        res = simpleDateFormat.format(new Date(s));
        return res;
    }

    public static String stampToDate(String format, long milliSeconds) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        res = simpleDateFormat.format(new Date(milliSeconds));
        return res;
    }


}
