/*
 * Carries a category or tag as a mutable bean that can also be written to and rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order (cid, type,
 * name, cover), or each read lands in the wrong field.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * A category or tag the category screen pages through: cid with its type (1 category, 2 tag), a
 * name and a cover.
 */
public class CategoryTagBean implements ViewBean, Parcelable {
    /**
     * cid is boxed, so it can be null. That is why it goes through writeValue/readValue, which
     * record null, rather than writeInt.
     */
    private Integer cid;
    private int type;
    private String name;
    private String cover;

    public Integer getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public CategoryTagBean() {
    }

    protected CategoryTagBean(Parcel in) {
        // readValue returns Object, so the cast restores the Integer, or null if null was written.
        cid = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readInt();
        name = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cid);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there are no special content flags.
        return 0;
    }

    /**
     * Parcelable looks up this public static field by the name CREATOR to rebuild single beans and
     * arrays of them.
     */
    public static final Creator<CategoryTagBean> CREATOR = new Creator<CategoryTagBean>() {
        @Override
        public CategoryTagBean createFromParcel(Parcel in) {
            return new CategoryTagBean(in);
        }

        @Override
        public CategoryTagBean[] newArray(int size) {
            return new CategoryTagBean[size];
        }
    };
}
