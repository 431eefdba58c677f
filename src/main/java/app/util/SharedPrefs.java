/*
 * Opens private SharedPreferences files by name and writes single values, choosing the put method
 * from the value's runtime class.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefs {
  /**
   * 获取SharedPreferences文件
   */
  public static SharedPreferences getPreferences(Context context, String name) {
    // A null context yields null instead of throwing; getEditor has no such check.
    if (context == null) {
      return null;
    }
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static SharedPreferences.Editor getEditor(Context context, String name) {
    SharedPreferences preferences = context.getSharedPreferences(
        name, Context.MODE_PRIVATE);
    return preferences.edit();
  }

  /**
   * 向SharedPreferences中存入数据,使用自动适配类型方式存入
   */
  public static void putValue(Context context, String key, Object value,
                               SharedPreferences.Editor edit) {
    // A null value writes nothing, so it cannot be used to clear a key.
    if (value == null) {
      return;
    }

    // Types are tested in this order. Anything else, such as a Double, is stored as its toString
    // text and must be read back with getString.
    if (value instanceof String) {
      edit.putString(key, (String) value);
    } else if (value instanceof Integer) {
      edit.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      edit.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      edit.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      edit.putLong(key, (Long) value);
    } else {//未知类型的数据,转换成字符串存储
      edit.putString(key, value.toString());
    }

    // commit writes synchronously and also saves any other pending changes on the passed editor.
    edit.commit();
  }

}
