/*
 * Serializable holder for remote app configuration, split into four static nested groups: ad
 * settings, general config with feature switches, splash screen data and chapter unlock costs. The
 * outer bean only stores references to the groups through plain getters and setters, so any group
 * that was never set reads back as null, and a caller must check it before reading its fields.
 * Inside the groups, primitive fields fall back to false or 0 when unset. The boxed
 * isOpenForceLogin and welfareState stay null instead, which lets a caller tell an absent value
 * from false or 0.
 */
package com.teltavik.chapters.base_chapters.beans_chapters;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    /**
     * Each of these four references starts null and changes only through its setter; nothing here
     * builds a default group.
     */
    private AdConfig adConfig;
    private Config config;
    private Splash splash;
    private UnlockChapterConfig unlockChapterConfig;

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public Config getConfig() {
        return config;
    }

    public Splash getSplash() {
        return splash;
    }

    public UnlockChapterConfig getUnlockChapterConfig () {
        return unlockChapterConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }

    public void setUnlockChapterConfig(UnlockChapterConfig unlockChapterConfig) {
        this.unlockChapterConfig = unlockChapterConfig;
    }

    /**
     * Show flags for banner, interstitial, native and splash ads, with gap values for interstitial
     * and native plus a general gap in seconds; banner and splash have a flag only.
     */
    public static class AdConfig implements Serializable {
        /**
         * The one gap whose name carries a unit. Like the other gaps it is stored as given, with
         * no range check, so 0 or a negative value passes through.
         */
        private int adGapSeconds;
        private boolean bannerShow;
        /**
         * Nothing here ties a gap to its show flag: interAdGap and nativeAdGap keep their values
         * even when interShow or nativeShow is false.
         */
        private int interAdGap;
        private boolean interShow;
        private int nativeAdGap;
        private boolean nativeShow;
        private boolean splashShow;

        public int getAdGapSeconds() {
            return adGapSeconds;
        }

        public int getInterAdGap() {
            return interAdGap;
        }

        public int getNativeAdGap() {
            return nativeAdGap;
        }

        public boolean isBannerShow() {
            return bannerShow;
        }

        public boolean isInterShow() {
            return interShow;
        }

        public boolean isNativeShow() {
            return nativeShow;
        }

        public boolean isSplashShow() {
            return splashShow;
        }

        public void setAdGapSeconds(int adGapSeconds) {
            this.adGapSeconds = adGapSeconds;
        }

        public void setBannerShow(boolean bannerShow) {
            this.bannerShow = bannerShow;
        }

        public void setInterAdGap(int interAdGap) {
            this.interAdGap = interAdGap;
        }

        public void setInterShow(boolean interShow) {
            this.interShow = interShow;
        }

        public void setNativeAdGap(int nativeAdGap) {
            this.nativeAdGap = nativeAdGap;
        }

        public void setNativeShow(boolean nativeShow) {
            this.nativeShow = nativeShow;
        }

        public void setSplashShow(boolean splashShow) {
            this.splashShow = splashShow;
        }
    }

    /**
     * Two independent unlock prices, bonusCost and coinCost. Both are ints that read 0 when unset,
     * and the class does not check their sign or range.
     */
    public static class UnlockChapterConfig implements Serializable {
        private int bonusCost;
        private int coinCost;

        public int getBonusCost() {
            return bonusCost;
        }

        public int getCoinCost() {
            return coinCost;
        }

        public void setBonusCost(int bonusCost) {
            this.bonusCost = bonusCost;
        }

        public void setCoinCost(int coinCost) {
            this.coinCost = coinCost;
        }
    }

    /**
     * Splash entry with an id, an image string, a command string, a skip flag read through
     * isSkip() and a time value.
     */
    public static class Splash implements Serializable {
        private String cmd;
        private int id;
        private String img;
        private boolean skip;
        /**
         * Held as a long rather than an int, unlike the other numeric fields in this file; the
         * class attaches no unit to it.
         */
        private long time;

        public String getCmd() {
            return cmd;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public long getTime() {
            return time;
        }

        public boolean isSkip() {
            return skip;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }


    /**
     * The largest group: update and version data, login and sharing switches, social and contact
     * strings, and welfare icon strings with a state value.
     */
    public static class Config implements Serializable {
        private String changeLog;
        private String downloadUrl;
        private String facebookAppid;
        private String facebookClientToken;
        private String facebookHomepage;
        private boolean facebookLogin;
        private boolean googleLogin;
        /**
         * This field, isPreferencePageOpen, isShareOpen and isSignOpen keep the is prefix while
         * their setters drop it (setShareOpen and so on), so mapping by field name and mapping by
         * bean property yield different names.
         */
        private boolean isFirstRecommendPageOpen;
        /**
         * The one boxed Boolean among the flags, so it stays null when absent; unboxing it
         * straight into a boolean throws NullPointerException.
         */
        private Boolean isOpenForceLogin;
        private boolean isPreferencePageOpen;
        private boolean isShareOpen;
        private boolean isSignOpen;
        private String profileUrl;
        /**
         * Read by both getProxyFilter() and isProxyFilter(), which return the same value.
         */
        private boolean proxyFilter;
        private String serviceEmail;
        private String sign;
        /**
         * Separate from the sign string and the isSignOpen flag; setting one of the three leaves
         * the others unchanged.
         */
        private boolean signedIn;
        /**
         * Plain int that reads 0 when unset; the class gives no meaning to particular values.
         */
        private int update;
        private String version;
        private boolean vest;
        private String welfareGifIcon;
        private String welfareIcon;
        private String welfareSelectedIcon;
        /**
         * Boxed Integer like isOpenForceLogin, so null means absent; auto-unboxing it into an int
         * throws NullPointerException when it is null.
         */
        private Integer welfareState;
        private String welfareSvgIcon;

        public String getChangeLog() {
            return changeLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getFacebookAppid() {
            return facebookAppid;
        }

        public String getFacebookClientToken() {
            return facebookClientToken;
        }

        public String getFacebookHomepage() {
            return facebookHomepage;
        }

        /**
         * getIsOpenForceLogin and getOpenForceLogin return the same field, so both property names
         * resolve to one value, which may be null.
         */
        public Boolean getIsOpenForceLogin() {
            return isOpenForceLogin;
        }

        public Boolean getOpenForceLogin() {
            return isOpenForceLogin;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public boolean getProxyFilter() {
            return proxyFilter;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public String getSign() {
            return sign;
        }

        public int getUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public String getWelfareGifIcon() {
            return welfareGifIcon;
        }

        public String getWelfareIcon() {
            return welfareIcon;
        }

        public String getWelfareSelectedIcon() {
            return welfareSelectedIcon;
        }

        public Integer getWelfareState() {
            return welfareState;
        }

        public String getWelfareSvgIcon() {
            return welfareSvgIcon;
        }

        public boolean isFacebookLogin() {
            return facebookLogin;
        }

        public boolean isFirstRecommendPageOpen() {
            return isFirstRecommendPageOpen;
        }

        public boolean isGoogleLogin() {
            return googleLogin;
        }

        public boolean isPreferencePageOpen() {
            return isPreferencePageOpen;
        }

        public boolean isProxyFilter() {
            return proxyFilter;
        }

        public boolean isShareOpen() {
            return isShareOpen;
        }

        public boolean isSignOpen() {
            return isSignOpen;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public boolean isVest() {
            return vest;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setFacebookAppid(String facebookAppid) {
            this.facebookAppid = facebookAppid;
        }

        public void setFacebookClientToken(String facebookClientToken) {
            this.facebookClientToken = facebookClientToken;
        }

        public void setFacebookHomepage(String facebookHomepage) {
            this.facebookHomepage = facebookHomepage;
        }

        public void setFacebookLogin(boolean facebookLogin) {
            this.facebookLogin = facebookLogin;
        }

        /**
         * Assigns the is-prefixed field without this., which works because the parameter name
         * differs from the field name.
         */
        public void setFirstRecommendPageOpen(boolean firstRecommendPageOpen) {
            isFirstRecommendPageOpen = firstRecommendPageOpen;
        }

        public void setGoogleLogin(boolean googleLogin) {
            this.googleLogin = googleLogin;
        }

        /**
         * setIsOpenForceLogin and setOpenForceLogin write the same field, so whichever runs last
         * decides the value.
         */
        public void setIsOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        public void setOpenForceLogin(Boolean openForceLogin) {
            isOpenForceLogin = openForceLogin;
        }

        public void setPreferencePageOpen(boolean preferencePageOpen) {
            isPreferencePageOpen = preferencePageOpen;
        }

        public void setProfileUrl(String profileUrl) {
            this.profileUrl = profileUrl;
        }

        public void setProxyFilter(boolean proxyFilter) {
            this.proxyFilter = proxyFilter;
        }

        public void setServiceEmail(String serviceEmail) {
            this.serviceEmail = serviceEmail;
        }

        public void setShareOpen(boolean shareOpen) {
            isShareOpen = shareOpen;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignOpen(boolean signOpen) {
            isSignOpen = signOpen;
        }

        public void setSignedIn(boolean signedIn) {
            this.signedIn = signedIn;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVest(boolean vest) {
            this.vest = vest;
        }

        public void setWelfareGifIcon(String welfareGifIcon) {
            this.welfareGifIcon = welfareGifIcon;
        }

        public void setWelfareIcon(String welfareIcon) {
            this.welfareIcon = welfareIcon;
        }

        public void setWelfareSelectedIcon(String welfareSelectedIcon) {
            this.welfareSelectedIcon = welfareSelectedIcon;
        }

        public void setWelfareState(Integer welfareState) {
            this.welfareState = welfareState;
        }

        public void setWelfareSvgIcon(String welfareSvgIcon) {
            this.welfareSvgIcon = welfareSvgIcon;
        }
    }
}
