/*
 * Parcelable holder for a list of `ItemsBean` entries, each made of a command string, a cover
 * string and an integer style code.
 */
package com.teltavik.chapters.page_chapters.core_chapters.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopBean implements Parcelable {

    /**
     * Android uses this creator to rebuild instances, and both `createFromParcel` and `newArray`
     * go through the `Parcel` constructor below.
     */
    public static final Creator<PopBean> CREATOR = new Creator<PopBean>() {
        @Override
        public PopBean createFromParcel(Parcel in) {
            return new PopBean(in);
        }

        @Override
        public PopBean[] newArray(int size) {
            return new PopBean[size];
        }
    };

    /**
     * Stays null until `setItems` is called.
     */
    private List<ItemsBean> items;

    public PopBean(Parcel in) {
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Plain entry with getters and setters and no checks. `styleCode` reads as 0 and the strings
     * read as null until they are set.
     */
    public static class ItemsBean {

        private String cmd;
        private String cover;
        private int styleCode;

        public String getCmd() {
            return cmd;
        }

        public String getCover() {
            return cover;
        }

        public int getStyleCode() {
            return styleCode;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setStyleCode(int styleCode) {
            this.styleCode = styleCode;
        }
    }
}
