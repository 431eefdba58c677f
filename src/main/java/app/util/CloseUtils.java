package app.util;

import java.io.Closeable;

public abstract class CloseUtils {
  public static void closeAll(Closeable... closeables) {
    // Hands every argument on to IoUtils.closeQuietly in one call.
    IoUtils.closeQuietly(closeables);
  }
}
