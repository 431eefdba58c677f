/*
 * Holds a book's catalogue entries and their status entries as two lists, and implements
 * Parcelable so it can be put into an Intent or Bundle. The parcel constructor reads nothing and
 * writeToParcel writes nothing, so an instance rebuilt from a parcel has both lists null.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

import java.util.List;

public class BookDetailCataloguesBean implements Parcelable, ViewBean {

    private List<CatalogueStatusVOSBean> catalogueStatusS;
    private List<CataloguesBean> catalogues;

    /**
     * Reads no fields from the parcel, so both lists stay null.
     */
    public BookDetailCataloguesBean(Parcel in) {
    }

    public static final Creator<BookDetailCataloguesBean> CREATOR = new Creator<BookDetailCataloguesBean>() {
        @Override
        public BookDetailCataloguesBean createFromParcel(Parcel in) {
            return new BookDetailCataloguesBean(in);
        }

        @Override
        public BookDetailCataloguesBean[] newArray(int size) {
            return new BookDetailCataloguesBean[size];
        }
    };

    public List<CatalogueStatusVOSBean> getCatalogueStatusS() {
        return catalogueStatusS;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }


    public void setCatalogueStatusS(List<CatalogueStatusVOSBean> catalogueStatusS) {
        this.catalogueStatusS = catalogueStatusS;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, showing null for an unset list.
        return "BookDetailCatalogues{" +
                "catalogueStatusS=" + catalogueStatusS +
                ", catalogues=" + catalogues +
                '}';
    }
}
