/*
 * Holds in-memory closed or started flags for UI elements. Two flags are static and are read
 * without an instance, and three live on a singleton returned by getInstance. Nothing is
 * persisted, so every flag starts false in each new process.
 */
package app.util;

public class AppFlags {
    public static AppFlags instance;

    /**
     * Static flags, shared without going through getInstance.
     */
    public static boolean shelfBannerClosed;
    public static boolean libraryEditStarted;

    /**
     * Instance flags; read and set them through getInstance() so all callers share one object.
     */
    public boolean homeAdvClosed;
    public boolean coverPopClosed;
    public boolean detailBannerClosed;

    public static AppFlags getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops a thread that waited for the lock from
            // replacing the instance another thread has just created.
            synchronized (AppFlags.class) {
                if (instance == null) {
                    instance = new AppFlags();
                }
            }
        }

        return instance;
    }

    public static boolean isShelfBannerClosed() {
        return shelfBannerClosed;
    }

    public static boolean isLibraryEditStarted() {
        return libraryEditStarted;
    }

    public static void setShelfBannerClosed(boolean b) {
        shelfBannerClosed = b;
    }

    public static void setLibraryEditStarted(boolean b) {
        libraryEditStarted = b;
    }

    public boolean isHomeAdvClosed() {
        return homeAdvClosed;
    }

    public boolean isCoverPopClosed() {
        return coverPopClosed;
    }

    public boolean isDetailBannerClosed() {
        return detailBannerClosed;
    }

    public void setHomeAdvClosed(boolean b) {
        homeAdvClosed = b;
    }

    public void setCoverPopClosed(boolean b) {
        coverPopClosed = b;
    }

    public void setDetailBannerClosed(boolean b) {
        detailBannerClosed = b;
    }
}
