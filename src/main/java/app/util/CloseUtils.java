package app.util;

import java.io.Closeable;

public abstract class CloseUtils {
  public static void closeAll(Closeable... closeables) {
    // Hands every argument on to blankj CloseUtils.closeIOQuietly in one call.
    com.blankj.utilcode.util.CloseUtils.closeIOQuietly(closeables);
  }
}
