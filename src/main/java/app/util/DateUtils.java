/*
 * Formats timestamps and compares them by calendar day, month and year in the default time zone.
 * Most helpers take milliseconds, but getHoursBetween takes seconds. formatDate reuses one
 * SimpleDateFormat for every call and re-applies the pattern each time, so all callers share that
 * object's state.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
  /**
   * Public and mutable; formatDefault reads it again on each call.
   */
  public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";
  public static StringBuilder sharedBuilder = new StringBuilder();
  public static Formatter sharedFormatter = new Formatter(sharedBuilder, Locale.getDefault());


  public static String formatDefault(long time) {

    return formatDate(time, defaultPattern);
  }

  public final static SimpleDateFormat dateFormat = new SimpleDateFormat();

  /**
   * 格式化日期
   */
  public static String formatDate(long time, String pattern) {
    dateFormat.applyPattern(pattern);
    return dateFormat.format(new Date(time));
  }

  public static int getHoursBetween(long time1, long time2) {
    // Inputs are seconds, scaled to milliseconds before dividing. Example: a gap of 90000 s gives
    // diff 90,000,000 ms, so day is 1 and hour is 25 - 24 = 1, and 25 is returned.
    long diff = time1 * 1000 - time2 * 1000;

    long day = diff / (24 * 60 * 60 * 1000);
    long hour = (diff / (60 * 60 * 1000) - day * 24);

    // Less than one day apart yields 0
    if (day != 0) {
      return (int) (day * 24 + hour);
    }

    return 0;
  }


  public final static String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May",
      "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};

  /**
   * 获取英文的月份简写
   */
  public static String getMonthAbbr(long time) {
    // Calendar.MONTH is zero-based, which matches the index into monthNames (0 gives Jan).
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(time));
    int month = cal.get(Calendar.MONTH);

    String monthAbbr = monthNames[month];

    return monthAbbr;
  }
  /**
   * 判断两个时间戳是否为同一天
   */
  public static boolean isSameDay(long time1, long time2) {
    long diff = time1 - time2;
    // Timestamps a full day or more apart cannot share a calendar day, so the epoch-day comparison
    // runs only inside that window.
    if (diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000) {
      long epochDay1 = getEpochDay(time1, TimeZone.getDefault());
      long epochDay2 = getEpochDay(time2, TimeZone.getDefault());
      return epochDay1 == epochDay2;
    }
    return false;
  }

  public static long getEpochDay(long time, TimeZone timeZone) {
    // Adding the zone offset before dividing by the milliseconds in a day makes the quotient count
    // local days. Example: 72,000,000 ms plus an offset of 28,800,000 gives 100,800,000 /
    // 86,400,000 = local day 1.
    int offset = timeZone.getOffset(time);
    return (time + offset) / (1000 * 60 * 60 * 24);
  }

  /**
   * 判断该时间是不是今天
   */
  public static boolean isToday(Long timemillis) {
    Calendar older = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    older.setTimeInMillis(timemillis);
    // True only when both the year and the day-of-year match the current time.
    if (older.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
      if (today.get(Calendar.DAY_OF_YEAR) - older.get(Calendar.DAY_OF_YEAR) == 0) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * 判断该时间是不是昨天
   */
  public static boolean isYesterday(Long timemillis) {
    Calendar older = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    older.setTimeInMillis(timemillis);
    // Moving today back one day before comparing handles year boundaries: on the first day of a
    // year, yesterday falls in the previous year.
    today.add(Calendar.DAY_OF_YEAR, -1);
    if (older.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
      if (today.get(Calendar.DAY_OF_YEAR) - older.get(Calendar.DAY_OF_YEAR) == 0) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * 判断该时间是不是本年
   */
  public static boolean isThisYear(Long timemillis) {
    Calendar older = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    older.setTimeInMillis(timemillis);
    if (older.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 显示时间格式（时:分）
   */
  public static String formatTime(long time) {
    // Builds a new formatter on each call, unlike formatDate's shared one.
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    return format.format(new Date(time));
  }

  public static ThreadLocal threadLocalCache = new ThreadLocal();

}
