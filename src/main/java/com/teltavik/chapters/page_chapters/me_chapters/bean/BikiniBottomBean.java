/*
 * Carries a URL plus six option groups named bestDeal, patrick, plankton, showOfficial,
 * showPrimeval and spongeBob, each stored as three ints: a value, a Priority and a Ratio. Every
 * field has a plain getter and setter, and none is validated or derived from another, so callers
 * that rank or weigh the groups must read the Priority and Ratio ints themselves. The nested Third
 * class holds the same priority and ratio pair, keyed by a payName string instead of a fixed field
 * name.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

public class BikiniBottomBean {

    /**
     * Each group follows the pattern name, namePriority, nameRatio. Adding a group means adding
     * all three fields and their six accessors to keep that shape.
     */
    private int            bestDeal;
    private int            bestDealPriority;
    private int            bestDealRatio;
    /**
     * bikiniBottomUrl is the only String among the top-level values. Every other field is an int
     * that reads 0 when it was never set.
     */
    private String         bikiniBottomUrl;
    private int            patrick;
    private int            patrickPriority;
    private int            patrickRatio;
    private int            plankton;
    private int            planktonPriority;
    private int    planktonRatio;
    private int            showOfficial;
    private int            showOfficialPriority;
    private int            showOfficialRatio;
    private int            showPrimeval;
    private int            showPrimevalPriority;
    private int            showPrimevalRatio;
    private int            spongeBob;
    private int            spongeBobPriority;
    private int            spongeBobRatio;


    public int getBestDeal() {
        return bestDeal;
    }

    public int getBestDealPriority() {
        return bestDealPriority;
    }

    public int getBestDealRatio() {
        return bestDealRatio;
    }

    public String getBikiniBottomUrl() {
        return bikiniBottomUrl;
    }

    public int getPatrick() {
        return patrick;
    }

    public int getPatrickPriority() {
        return patrickPriority;
    }

    public int getPatrickRatio() {
        return patrickRatio;
    }

    public int getPlankton() {
        return plankton;
    }

    public int getPlanktonPriority() {
        return planktonPriority;
    }

    public int getPlanktonRatio() {
        return planktonRatio;
    }

    public int getShowOfficial() {
        return showOfficial;
    }

    public int getShowOfficialPriority() {
        return showOfficialPriority;
    }

    public int getShowOfficialRatio() {
        return showOfficialRatio;
    }

    public int getShowPrimeval() {
        return showPrimeval;
    }

    public int getShowPrimevalPriority() {
        return showPrimevalPriority;
    }

    public int getShowPrimevalRatio() {
        return showPrimevalRatio;
    }

    public int getSpongeBob() {
        return spongeBob;
    }

    public int getSpongeBobPriority() {
        return spongeBobPriority;
    }

    public int getSpongeBobRatio() {
        return spongeBobRatio;
    }

    /**
     * Each setter stores its value as given and never touches the matching Priority or Ratio
     * field.
     */
    public void setBestDeal(int bestDeal) {
        this.bestDeal = bestDeal;
    }

    public void setBestDealPriority(int bestDealPriority) {
        this.bestDealPriority = bestDealPriority;
    }

    public void setBestDealRatio(int bestDealRatio) {
        this.bestDealRatio = bestDealRatio;
    }

    public void setBikiniBottomUrl(String bikiniBottomUrl) {
        this.bikiniBottomUrl = bikiniBottomUrl;
    }

    public void setPatrick(int patrick) {
        this.patrick = patrick;
    }

    public void setPatrickPriority(int patrickPriority) {
        this.patrickPriority = patrickPriority;
    }

    public void setPatrickRatio(int patrickRatio) {
        this.patrickRatio = patrickRatio;
    }

    public void setPlankton(int plankton) {
        this.plankton = plankton;
    }

    public void setPlanktonPriority(int planktonPriority) {
        this.planktonPriority = planktonPriority;
    }

    public void setPlanktonRatio(int planktonRatio) {
        this.planktonRatio = planktonRatio;
    }

    public void setShowOfficial(int showOfficial) {
        this.showOfficial = showOfficial;
    }

    public void setShowOfficialPriority(int showOfficialPriority) {
        this.showOfficialPriority = showOfficialPriority;
    }

    public void setShowOfficialRatio(int showOfficialRatio) {
        this.showOfficialRatio = showOfficialRatio;
    }

    public void setShowPrimeval(int showPrimeval) {
        this.showPrimeval = showPrimeval;
    }

    public void setShowPrimevalPriority(int showPrimevalPriority) {
        this.showPrimevalPriority = showPrimevalPriority;
    }

    public void setShowPrimevalRatio(int showPrimevalRatio) {
        this.showPrimevalRatio = showPrimevalRatio;
    }

    public void setSpongeBob(int spongeBob) {
        this.spongeBob = spongeBob;
    }

    public void setSpongeBobPriority(int spongeBobPriority) {
        this.spongeBobPriority = spongeBobPriority;
    }

    public void setSpongeBobRatio(int spongeBobRatio) {
        this.spongeBobRatio = spongeBobRatio;
    }

    /**
     * Third is a static nested class, so its instances exist without an outer BikiniBottomBean. It
     * repeats the priority and ratio pair of the fields above but names its entry by payName, so
     * entries are identified at runtime rather than by field.
     */
    public static class Third{

        private String payName;
        /**
         * priority and ratio are plain ints with no range or ordering rule enforced here, so
         * comparing them is left to the caller.
         */
        private int priority;
        private int ratio;

        public String getPayName() {
            return payName;
        }

        public int getPriority() {
            return priority;
        }

        public int getRatio() {
            return ratio;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
