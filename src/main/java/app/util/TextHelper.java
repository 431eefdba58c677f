/*
 * String helpers: dotted version comparison, email and digit checks, list joining, word counting
 * and string resource lookup. The version comparison parses each dot-separated part with
 * Integer.parseInt, so a non-numeric part throws NumberFormatException.
 */
package app.util;

import android.text.TextUtils;

import com.teltavik.chapters.app_chapters.ChaptersApp;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextHelper {

  public static boolean isVersionGreater(String upgradeVersionStr,
                                         String currentVersionStr) {
    // Either string being empty counts as not greater.
    if (TextUtils.equals(upgradeVersionStr, "")
        || TextUtils.equals(currentVersionStr, "")) {
      return false;
    }

    String[] upgradeVersionArray = upgradeVersionStr.split("\\.");
    String[] currentVersionArray = currentVersionStr.split("\\.");

    // With equal part counts, the first differing part decides, and identical versions fall
    // through to false. Example: 1.2.10 vs 1.2.9 returns true at the third part, since 10 > 9 as
    // numbers.
    if (upgradeVersionArray.length == currentVersionArray.length) {
      for (int i = 0; i < upgradeVersionArray.length; i++) {
        if (Integer.parseInt(upgradeVersionArray[i]) > Integer
            .parseInt(currentVersionArray[i])) {
          return true;
        } else if (Integer.parseInt(upgradeVersionArray[i]) < Integer.parseInt(currentVersionArray[i])) {
          return false;
        } else {
          Integer.parseInt(upgradeVersionArray[i]);
          Integer.parseInt(currentVersionArray[i]);
        }
      }
    } else if (upgradeVersionArray.length > currentVersionArray.length) {
      for (int i = 0; i < currentVersionArray.length; i++) {
        if (Integer.parseInt(upgradeVersionArray[i]) > Integer
            .parseInt(currentVersionArray[i])) {
          return true;
        } else if (Integer.parseInt(upgradeVersionArray[i]) < Integer.parseInt(currentVersionArray[i])) {
          return false;
        } else if (Integer.parseInt(upgradeVersionArray[i]) == Integer
            .parseInt(currentVersionArray[i])) {
          if (currentVersionArray.length >= 1) {
            if (i == currentVersionArray.length - 1) {
              for (i++; i < upgradeVersionArray.length; i++) {
                if (Integer.parseInt(upgradeVersionArray[i]) == 0) {
                  if (i == upgradeVersionArray.length - 1) {
                    return false;
                  }
                } else {
                  return true;
                }
              }
              return true;
            }
          }
        }
      }
    } else {//upgrade version has fewer parts
      // The upgrade has fewer parts: a matching prefix yields false, e.g. 1.2 vs 1.2.1.
      for (int i = 0; i < upgradeVersionArray.length; i++) {
        if (Integer.parseInt(upgradeVersionArray[i]) > Integer
            .parseInt(currentVersionArray[i])) {
          return true;
        } else if (Integer.parseInt(upgradeVersionArray[i]) < Integer.parseInt(currentVersionArray[i])) {
          return false;
        } else if (Integer.parseInt(upgradeVersionArray[i]) == Integer
            .parseInt(currentVersionArray[i])) {
          if (upgradeVersionArray.length != 1) {
            if (i == upgradeVersionArray.length - 1) {
              return false;
            }
          }
        }
      }
    }
    return false;
  }

  public static String getString4(int id){
    return ChaptersApp.getAppContext().getString(id);
  }

  /**
   * Accepts a local part of letters, digits, underscore, hyphen or dot, then @. Next comes either
   * one or more labels each followed by a dot, or a [ with three dotted numbers. It ends with 2 to
   * 4 letters or 1 to 3 digits, and an optional closing ].
   */
  public static boolean isEmail(String strEmail) {
    String strPattern =
        "^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(]?)$";
    Pattern p = Pattern.compile(strPattern);
    Matcher m = p.matcher(strEmail);
    return m.matches();
  }

  /**
   * Minutes in an hour and in a day, 60 and 1440.
   */
  public static long minutesPerHour = 1 * 60;
  public static long minutesPerDay = minutesPerHour * 24;

  /**
   * 判断字符是否为数字
   */
  public static boolean isNumeric(String checkstr) {
    // The * quantifier lets the empty string count as numeric; only ASCII digits match, so signs
    // and decimal points fail.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(checkstr);
    if (!isNum.matches()) {
      return false;
    }
    return true;
  }

  public static String join(List list, String delimiter) {
    StringBuilder sb = new StringBuilder();
    if (list != null) {
      // Each element is cast to String, so a list holding other types throws ClassCastException; a
      // null list gives an empty string.
      for (String str : (List<String>) list) {
        if (sb.length() > 0) {
          sb.append(delimiter);
        }
        sb.append(str);
      }
    }
    return sb.toString();
  }

  public static int countWords(String str) {
    if (TextUtils.isEmpty(str)) return 0;
    // Splits on single spaces, and split drops trailing empty parts. Runs of spaces and a leading
    // space still add empty words: "a  b" gives 3.
    return str.split(" ").length;
  }
}
