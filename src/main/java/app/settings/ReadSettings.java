/*
 * Holds reading preferences in one shared instance, loaded from SPUtils storage at construction.
 */
package app.settings;

import com.blankj.utilcode.util.SPUtils;

public class ReadSettings {
    public int pageMode;
    public int scrollSpeed;

    public static ReadSettings getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
        SPUtils.getInstance().put("scrollSpeed", scrollSpeed);
    }

    /**
     * INSTANCE is created when this holder class is first initialized.
     */
    public abstract static class InstanceHolder {
        public static final ReadSettings INSTANCE = new ReadSettings();

        public static ReadSettings getInstance() {
            return INSTANCE;
        }
    }

    public ReadSettings(){
        pageMode = SPUtils.getInstance().getInt("PageMode", 0);
        // Missing keys fall back to page mode 0 and scroll speed 15.
        scrollSpeed = SPUtils.getInstance().getInt("scrollSpeed", 15);
    }
}
