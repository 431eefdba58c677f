/*
 * Holds one genre tag entry: an integer cid and type, plus cover and name strings. It can pass
 * between Android components through a Parcel, writing and reading the four fields in one fixed
 * order.
 */
package com.teltavik.chapters.page_chapters.genres_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class GenresTagBean implements Parcelable, ViewBean {
    private int cid;


    private int type;


    private String cover;


    private String name;

    public int getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order cid, type, cover, name must match the read order in the Parcel
        // constructor exactly; reordering either side would put values into the wrong fields.
        dest.writeInt(this.cid);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.name);
    }

    public GenresTagBean() {

    }

    public GenresTagBean(Parcel in) {
        this.cid = in.readInt();
        this.type = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so the platform can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<GenresTagBean> CREATOR = new Creator<GenresTagBean>() {
        @Override
        public GenresTagBean createFromParcel(Parcel source) {
            return new GenresTagBean(source);
        }

        @Override
        public GenresTagBean[] newArray(int size) {
            return new GenresTagBean[size];
        }
    };
}
