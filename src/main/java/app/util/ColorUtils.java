/*
 * Resolves color resource ids to color values through the application context.
 */
package app.util;

import com.teltavik.chapters.R;
import com.teltavik.chapters.app_chapters.ChaptersApp;

public abstract class ColorUtils {
  public static int getColor(int colorId) {
    // An id of 0 names no resource, so the main tab text color is used as the default.
    if (colorId == 0) {
      colorId = R.color.chapters_tab_text_main;
    }
    return androidx.core.content.ContextCompat.getColor(ChaptersApp.INSTANCE, colorId);
  }
}
