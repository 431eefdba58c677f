/*
 * Holds a list of recommended books, each a RecommendItems with id, name, cover, intro, read
 * count, score and state. Both classes implement Parcelable. RecommendItems writes and reads its
 * eight fields in one shared order, and each CREATOR rebuilds objects through the matching Parcel
 * constructor.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendData implements Parcelable {
    /**
     * items is reached only through getItems and setItems, and it starts as null.
     */
    private List<RecommendItems> items;

    public RecommendData(Parcel in) {
    }

    /**
     * Android finds this static CREATOR to unmarshal the type; createFromParcel hands the Parcel
     * to the constructor above.
     */
    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };

    public List<RecommendItems> getItems() {
        return items;
    }

    public void setItems(List<RecommendItems> items) {
        this.items = items;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The class is nested and static, so it can be created and unmarshalled on its own, without a
     * RecommendData instance.
     */
    public static class RecommendItems implements Parcelable {
        private int bookId;
        private String bookName;
        private String cover;
        private String intro;
        private String nowReadCount;
        private String score;
        private int state;
        private String stateName;

        /**
         * Reads bookId, bookName, cover, intro, nowReadCount, score, state and stateName in that
         * order, the same order writeToParcel uses; reordering one side without the other would
         * put values into the wrong fields, such as cover text landing in intro.
         */
        public RecommendItems(Parcel in) {
            bookId = in.readInt();
            bookName = in.readString();
            cover = in.readString();
            intro = in.readString();
            nowReadCount = in.readString();
            score = in.readString();
            state = in.readInt();
            stateName = in.readString();
        }

        /**
         * ints go through writeInt and strings through writeString, which also accepts null, and a
         * null string reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bookId);
            dest.writeString(bookName);
            dest.writeString(cover);
            dest.writeString(intro);
            dest.writeString(nowReadCount);
            dest.writeString(score);
            dest.writeInt(state);
            dest.writeString(stateName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR for the items; newArray returns an array of the requested size filled with
         * nulls.
         */
        public static final Creator<RecommendItems> CREATOR = new Creator<RecommendItems>() {
            @Override
            public RecommendItems createFromParcel(Parcel in) {
                return new RecommendItems(in);
            }

            @Override
            public RecommendItems[] newArray(int size) {
                return new RecommendItems[size];
            }
        };

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }

        public String getScore() {
            return score;
        }

        public int getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNowReadCount(String nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
