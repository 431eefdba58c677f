/*
 * Downloads a URL into a given file on the calling thread, and only while external storage is
 * mounted. HTTPS connections get a freshly initialised default TLS socket factory. They also get a
 * hostname verifier that rejects empty names and excludedHosts entries before running the platform
 * check. The target file is returned, or null when storage is not mounted. IO errors propagate
 * after the streams are closed.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public abstract class FileDownloader {
  public static String[] getExcludedHosts() {
    return excludedHosts;
  }

  /**
   * Empty by default, so until hosts are assigned only the platform verifier decides.
   */
  public static String[] excludedHosts = new String[0];

  public static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
    @Override
    public boolean verify(String hostname, SSLSession session) {
      // All three conditions must hold; e.g. a host listed in excludedHosts fails even when the
      // platform check would pass.
      return !TextUtils.isEmpty(hostname) && !Arrays.asList(getExcludedHosts()).contains(hostname)
          && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  };

  public static File download(Context context, String downloadUrl, File targetFile, File fileDirectory) throws IOException {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      InputStream instream = null;
      InputStream bufferedInputStream = null;
      FileOutputStream outstream = null;
      try {
        URL urls = new URL(downloadUrl);
        HttpURLConnection conn;
        if (urls.getProtocol().toUpperCase().equals("HTTPS")) {
          // Sets the process-wide default factory, which every later HttpsURLConnection picks up,
          // not just this one.
          useDefaultSslSocketFactory();
          conn = (HttpURLConnection) urls.openConnection();
          ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
        } else {
          conn = (HttpURLConnection) urls.openConnection();
        }

        conn.setConnectTimeout(5000);
        instream = conn.getInputStream();

        long fileLen = conn.getContentLength();
        Map<String, List<String>> headers = conn.getHeaderFields();
        // When Content-Length is unknown (-1), the Accept-Length header is tried; with several
        // values the last one wins.
        if (fileLen == -1 && headers.get("Accept-Length") != null) {
          List<String> l = headers.get("Accept-Length");
          for (String s : l) {
            fileLen = Long.parseLong(s);
          }
        }
        URL url = new URL(downloadUrl);
        String fileName = new File(url.getFile()).getName();
        // A missing directory is created with mkdir, which creates no missing parents, and the
        // file is created only if that succeeds. In the other branch a missing file is created
        // before the stream is opened.
        if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {
          if (fileDirectory.mkdir()) {
            targetFile.createNewFile();
          }
        } else {
          if (!targetFile.exists()) {
            targetFile.createNewFile();
          }
        }
        // Copies in 1024-byte chunks until read returns -1; an existing target is overwritten, not
        // appended to.
        outstream = new FileOutputStream(targetFile);
        bufferedInputStream = new BufferedInputStream(instream);
        int flag;
        byte[] flashData = new byte[1024];
        while ((flag = bufferedInputStream.read(flashData)) != -1) {
          outstream.write(flashData, 0, flag);
        }
      } finally {
        // Closing quietly in finally releases the streams even when the copy fails part-way, while
        // the IOException still reaches the caller.
        CloseUtils.closeAll(outstream, bufferedInputStream, instream);
      }
      return targetFile;
    }
    return null;
  }

  public static void useDefaultSslSocketFactory() {
    SSLContext sc;
    try {
      sc = SSLContext.getInstance("TLS");
      // Null key and trust managers make init use the platform defaults.
      sc.init(null, null, new SecureRandom());
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
