package app.util;

public class AppFlags {
    public static AppFlags instance;

    public static boolean firstFlag;
    public static boolean secondFlag;

    public boolean firstOption;
    public boolean secondOption;
    public boolean thirdOption;

    public static AppFlags getInstance() {
        if (instance == null) {
            synchronized (AppFlags.class) {
                if (instance == null) {
                    instance = new AppFlags();
                }
            }
        }

        return instance;
    }

    public static boolean getFirstFlag() {
        return firstFlag;
    }

    public static boolean getSecondFlag() {
        return secondFlag;
    }

    public static void setFirstFlag(boolean b) {
        firstFlag = b;
    }

    public static void setSecondFlag(boolean b) {
        secondFlag = b;
    }

    public boolean getFirstOption() {
        return firstOption;
    }

    public boolean getSecondOption() {
        return secondOption;
    }

    public boolean getThirdOption() {
        return thirdOption;
    }

    public void setFirstOption(boolean b) {
        firstOption = b;
    }

    public void setSecondOption(boolean b) {
        secondOption = b;
    }

    public void setThirdOption(boolean b) {
        thirdOption = b;
    }
}
