/*
 * Turns byte arrays into strings, using UTF-8 when no usable charset name is given.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public abstract class CharsetUtils {
  public static String decode(byte[] bytes) {
    return decodeWithCharset(bytes, "");
  }

  public static String decodeWithCharset(byte[] bytes, String charset) {
    if (bytes == null) return null;

    try {
      return new String(bytes, getSupportedCharset(charset));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return new String(bytes);
    }
  }

  public static String getSupportedCharset(String charset) {
    // A blank or unsupported name becomes UTF-8, which is why decode can pass an empty name and
    // still get UTF-8.
    return com.blankj.utilcode.util.StringUtils.isSpace(charset) || !Charset.isSupported(charset) ? "UTF-8" : charset;
  }
}
