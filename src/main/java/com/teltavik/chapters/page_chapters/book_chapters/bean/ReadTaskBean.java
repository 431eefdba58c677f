/*
 * Describes a reading task shown in the view: hints, button text, a command string, completion
 * state, required time and the rewards it grants. A reward is held both as a single
 * awardAmount/awardType pair and as a list of ReadAward entries. getAwardAmount(int) looks in the
 * list first and falls back to the single pair. AwardType names the reward kinds with integer
 * codes and English and Chinese labels.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

import java.util.List;

public class ReadTaskBean implements ViewBean {
    // Amount for the given award type from awardList; 0 when the list is empty
    public int getAwardAmount(int type){
        // A null awardList also counts as empty, through the null-tolerant
        // CollectionUtils.isEmpty, so a task with no list reports 0.
        if(CollectionUtils.isEmpty(awardList)){
            return 0;
        }
        // Scans in list order and returns the first entry whose type matches, ignoring later
        // entries of the same type; with entries {type 0, amount 50} and {type 1, amount 3},
        // asking for type 1 returns 3.
        for (int j = 0; j < awardList.size(); j++) {
            if(awardList.get(j).getAwardType()==type){
                return awardList.get(j).getAwardAmount();
            }
        }
        // Reached only when the list is non-empty and no entry matches, as when asking for type 4
        // in the list above; the single awardAmount field is returned then.
        return awardAmount;
    }
   /**
    * Each constant's getAwardType() gives an int code that can be passed to getAwardAmount(int);
    * the codes run from 0 to 4 in declaration order.
    */
   public enum AwardType{
        COIN(0, "Coin","金币"),
        BONUS(1, "Bonus","书券"),
        PASS_CARD(2, "PassCard","pass卡"),
        SPECIAL_PASS_CARD(3, "Special PassCard","特殊pass卡"),
        POINT(4,"point","积分");
        private int awardType;
        private String awardTypeEn;
        private String awardTypeCn;
        AwardType(int awardType, String awardTypeEn, String awardTypeCn) {
            this.awardType = awardType;
            this.awardTypeEn = awardTypeEn;
            this.awardTypeCn = awardTypeCn;
        }
        public int getAwardType() {
            return awardType;
        }

        public String getAwardTypeCn() {
            return awardTypeCn;
        }

        public String getAwardTypeEn() {
            return awardTypeEn;
        }
    }

    private int awardAmount;
    private int awardType;
    private String botHint;
    private String button;
    private String cmd;
    private boolean done;
    private int needTime;
    private int readType;
    private int taskType;
    private String title;
    private String topHint;
    /**
     * This class has no getter or setter for awardList; only getAwardAmount(int) reads it.
     */
    private List<ReadAward> awardList;
    public static final class ReadAward {
        public int awardAmount;
        public int awardType;

        public int getAwardAmount() {
            return awardAmount;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardAmount(int awardAmount) {
            this.awardAmount = awardAmount;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getBotHint() {
        return botHint;
    }

    public String getButton() {
        return button;
    }

    public String getCmd() {
        return cmd;
    }

    public boolean isDone() {
        return done;
    }

    public int getNeedTime() {
        return needTime;
    }

    public int getReadType() {
        return readType;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getTopHint() {
        return topHint;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setBotHint(String botHint) {
        this.botHint = botHint;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setNeedTime(int needTime) {
        this.needTime = needTime;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopHint(String topHint) {
        this.topHint = topHint;
    }
}
