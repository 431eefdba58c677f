/*
 * Reads and writes the reader's display preferences through UserPrefs: spacing, page mode,
 * background style, font, text size, guide tips and brightness. The page style is stored as JSON.
 */
package app.reader;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import book.reader.BookBackgroundManager;

import app.util.UserPrefs;

public class ReaderSettings {


    public static ReaderSettings getInstance(){
        return ReaderSettings.Holder.getInstance();
    }

    public static abstract class Holder {
        public static final ReaderSettings INSTANCE = new ReaderSettings();

        public static ReaderSettings getInstance() {
            return INSTANCE;
        }
    }
    public float getSpacingRatio(){
        float spacing = UserPrefs.getFloat2(Utils.getApp(), "shared_book_spacing_ratio",0.8f);
        return spacing;
    }
    /**
     * Always reads the stored value, unlike getPageMode, which caches it.
     */
    public int getPageModePref(){
        return UserPrefs.getInt3(Utils.getApp(), "shared_book_page_mode", 2);
    }

    /**
     * 4 means not loaded yet, so a stored page mode of 4 would be read again on every call.
     */
    public int cachedPageMode = 4;
    /**
     * Loads the stored mode once and then serves the cached copy. setPageMode does not update this
     * cache; only setPreviousPageMode does.
     */
    public int getPageMode(){
        if (cachedPageMode == 4){
            cachedPageMode = UserPrefs.getInt3(Utils.getApp(), "shared_book_page_mode", 2);
        }
        return cachedPageMode;
    }
    /**
     * With nothing stored, it builds a fresh default background instead of persisting one.
     */
    public BookBackgroundBean getPageStyle(){
        String pageStyleString = UserPrefs.getString3(Utils.getApp(), "shared_book_page_style_new", "");
        if (TextUtils.isEmpty(pageStyleString)){
            return BookBackgroundManager.getInstance().createDefaultBackground();
        }else {
            return GsonUtils.fromJson(pageStyleString, BookBackgroundBean.class);
        }
    }
    public int getTextFont(){
        return UserPrefs.getInt3(Utils.getApp(), "shared_book_text_font", 1);
    }
    public int getTextSize(){
        // Uses the context-free getInt2, unlike the other getters here.
        return UserPrefs.getInt2("shared_book_text_size", 16);
    }
    public boolean isHorizontalGuideTips(){
        return UserPrefs.getBoolean3(Utils.getApp(), "shared_h_book_guide_tips", true);
    }
    public boolean isVerticalGuideTips(){
        return UserPrefs.getBoolean3(Utils.getApp(), "shared_v_book_guide_tips", true);
    }
    /**
     * A bgDarkMode of 0 means dark. The flag is read from the color or image part, depending on
     * the background type.
     */
    public boolean isDarkMode() {
        BookBackgroundBean pageStyle = getPageStyle();

        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
            return pageStyle.getBackgroundColor().getBgDarkMode() == 0;
        }

        return pageStyle.getBackgroundImage().getBgDarkMode() == 0;
    }


    public void setBrightness(int brightness){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_brightness", brightness);
    }

    public void setHorizontalGuideTips(boolean b){
        UserPrefs.putPreference(Utils.getApp(), "shared_h_book_guide_tips", b);
    }

    public void setSpacingRatio(float ratio){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_spacing_ratio", ratio);
    }

    /**
     * Flips the style: a light style is replaced by the night background, and a dark one by the
     * default background.
     */
    public void resetPageStyle() {
        if (!getInstance().isDarkMode()) {
            UserPrefs.putPreference(Utils.getApp(), "shared_book_page_style_new", GsonUtils.toJson(BookBackgroundManager.getInstance().createNightBackground()));
        } else {
            UserPrefs.putPreference(Utils.getApp(), "shared_book_page_style_new", GsonUtils.toJson(BookBackgroundManager.getInstance().createDefaultBackground()));
        }
    }

    public void setPageMode(int pageMode){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_page_mode", pageMode);
    }

    /**
     * Writes a separate preference key, but sets the cache that getPageMode returns.
     */
    public void setPreviousPageMode(int pageMode){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_page_mode_pre", pageMode);
        cachedPageMode = pageMode;
    }

    public void setPageStyle(BookBackgroundBean pageStyle){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_page_style_new", GsonUtils.toJson(pageStyle));
    }

    public void setTextFont(int font){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_text_font", font);
    }

    public void setTextSize(int fontSize){
        UserPrefs.putPreference(Utils.getApp(), "shared_book_text_size", fontSize);
    }

    public void setVerticalGuideTips(boolean b){
        UserPrefs.putPreference(Utils.getApp(), "shared_v_book_guide_tips", b);
    }
}
