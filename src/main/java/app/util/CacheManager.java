/*
 * Provides one shared helper for cache work: it finds the app's cache directory, totals and
 * deletes file trees, and turns byte counts into readable sizes. getDiskCacheDir chooses a path.
 * getFolderSize sums the tree under a path by recursion. deleteFile walks a tree bottom-up. The
 * only state is the lazily created instance.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class CacheManager {
  public static volatile CacheManager instance;

  /**
   * Double-checked locking. The volatile field lets the first check, taken without the lock, see a
   * fully built instance. The second check inside the lock stops two threads that both saw null
   * from each creating one.
   */
  public static CacheManager getInstance() {
    if (instance == null) {
      synchronized (CacheManager.class) {
        if (instance == null) {
          instance = new CacheManager();
          return instance;
        }
      }
    }
    return instance;
  }

  /**
   * 删除文件
   */
  public void deleteFile(String path, boolean deleteDir) {
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // Children are always deleted with deleteDir true, so deleteDir only decides whether the top
    // directory itself goes; false empties a folder but keeps it. Any exception is swallowed, so a
    // partial delete returns silently.
    try {
      File file = new File(path);
      if (file.isDirectory()) {
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
          deleteFile(files[i].getAbsolutePath(), true);
        }
      }
      // A directory is removed only once it is empty, so a child that could not be deleted keeps
      // its parents in place.
      if (deleteDir) {
        if (!file.isDirectory()) {
          file.delete();
        } else if (file.listFiles().length == 0) {
          file.delete();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * 获取缓存根目录
   */
  public String getDiskCacheDir(Context context) {
    String cachePath = null;
    // External cache is preferred while external storage is mounted. Otherwise, or when the
    // context reports none, the internal cache directory is used. Null is returned when neither is
    // available.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File externalCacheDir = context.getExternalCacheDir();
      if (externalCacheDir != null) {
        cachePath = externalCacheDir.getPath();
      }
    }
    if (cachePath == null) {
      File cacheDir = context.getCacheDir();
      if (cacheDir != null && cacheDir.exists()) {
        cachePath = cacheDir.getPath();
      }
    }
    return cachePath;
  }

  /**
   * 该方法用于获取文件缓存文件夹大小：
   */
  public long getFolderSize(File file) {
    long size = 0;
    // Directories add nothing themselves and only sum their children's lengths; a directory that
    // cannot be listed adds 0.
    if (file.isFile()) {
      size = file.length();
    } else {
      File[] fileList = file.listFiles();
      if (fileList != null) {
        for (File aFileList : fileList) {
          size += getFolderSize(aFileList);
        }
      }
    }
    return size;
  }

  /**
   * 转换文件大小
   */
  public static String formatSize(long size) {
    // The unit is the largest power of 1024 not above size, printed with two decimals in the
    // default locale; e.g. 1536 is under 1048576, so it becomes 1536/1024 = 1.50KB.
    if (size < 0) {
      return "shouldn't be less than zero!";
    } else if (size < 1024) { // 小于1K
      return String.format(Locale.getDefault(), "%.2fB", (double) size);
    } else if (size < 1048576) {// 小于1M
      return String.format(Locale.getDefault(), "%.2fKB", (double) size / 1024);
    } else if (size < 1073741824) {// 小于1G
      return String.format(Locale.getDefault(), "%.2fMB", (double) size / 1048576);
    } else { //大于1G
      return String.format(Locale.getDefault(), "%.2fGB", (double) size / 1073741824);
    }
  }
}
