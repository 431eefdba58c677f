/*
 * Describes one entry of a book's chapter list: book and chapter numbers, a title, unlock costs
 * and type, preview text and several boolean flags such as free, checked, discount and coin-only.
 * It implements ViewBean and Parcelable, so the same object can feed a view and also be passed
 * through Android Parcels. The Parcel constructor and writeToParcel share one fixed field order,
 * and CREATOR rebuilds instances through that constructor. getName shortens long titles for
 * display, while the name field keeps the full text.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class CataloguesBean implements ViewBean, Parcelable {
    /**
     * bookId, chapter and name are public, so callers can set them directly or through the
     * setters; both paths write the same fields.
     */
    public int bookId;
    public int chapter;
    public String name;
    boolean isFree;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    // 是否被选中
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * isFree, isChecked, isFreeChapter, discount and onlyCoin all go into the parcel, so a copy
     * rebuilt from a Parcel keeps every flag.
     */
    boolean isFreeChapter;
    // 解锁该章节所需抵用券数
    int needBonus;
    // 解锁所需金币数
    int needCoin;
    // 解锁该章节所需pass卡数
    int needPassCard;
    // 解锁类型
    int unlockType;

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public void setFreeChapter(boolean freeChapter) {
        isFreeChapter = freeChapter;
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * Java's implicit default one; every field then starts at 0, false or null.
     */
    public CataloguesBean() {

    }
    String previewContent;

    public int getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    boolean discount;

    public boolean getDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    /**
     * Titles longer than 40 characters are cut to their first 40 with "..." appended, so a
     * 45-character name returns 43 characters, while a name of exactly 40 comes back unchanged.
     * name must be set before this is called, since its length is read directly.
     */
    public String getName() {
        String s = "";
        if (name.length() > 40) {
            s = name.substring(0, 40) + "...";
        } else {
            s = name;
        }
        return s;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public int getNeedPassCard() {
        return needPassCard;
    }

    public boolean getOnlyCoin() {
        return onlyCoin;
    }

    public void setOnlyCoin(boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    boolean onlyCoin;

    public String getPreviewContent() {
        return previewContent;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public void setNeedPassCard(int needPassCard) {
        this.needPassCard = needPassCard;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    @Override
    public String toString() {
        return "CataloguesBean{" +
                "bookId=" + bookId +
                ", chapter=" + chapter +
                ", name='" + name + '\'' +
                ", isFree=" + isFree +
                ", isChecked=" + isChecked +
                ", isFreeChapter=" + isFreeChapter +
                ", needBonus=" + needBonus +
                ", needCoin=" + needCoin +
                ", needPassCard=" + needPassCard +
                ", unlockType=" + unlockType +
                ", previewContent=" + previewContent +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: bookId, chapter, name, the four unlock
     * ints, five flag bytes, then previewContent. Adding or moving a field means changing both
     * methods together.
     */
    public CataloguesBean(Parcel in) {
        bookId = in.readInt();
        chapter = in.readInt();
        name = in.readString();
        needBonus = in.readInt();
        needCoin = in.readInt();
        needPassCard = in.readInt();
        unlockType = in.readInt();
        // Each flag travels as one byte, and any nonzero byte reads back as true, matching the 1
        // or 0 that writeToParcel writes.
        isFree = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        isFreeChapter = in.readByte() != 0;
        discount = in.readByte() != 0;
        onlyCoin = in.readByte() != 0;
        previewContent = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to unmarshal this type; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<CataloguesBean> CREATOR = new Creator<CataloguesBean>() {
        @Override
        public CataloguesBean createFromParcel(Parcel in) {
            return new CataloguesBean(in);
        }

        @Override
        public CataloguesBean[] newArray(int size) {
            return new CataloguesBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted and every value is written unconditionally, including
     * null strings, which Parcel.writeString accepts and readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(bookId);
        parcel.writeInt(chapter);
        parcel.writeString(name);
        parcel.writeInt(needBonus);
        parcel.writeInt(needCoin);
        parcel.writeInt(needPassCard);
        parcel.writeInt(unlockType);
        parcel.writeByte((byte) (isFree ? 1 : 0));
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isFreeChapter ? 1 : 0));
        parcel.writeByte((byte) (discount ? 1 : 0));
        parcel.writeByte((byte) (onlyCoin ? 1 : 0));
        parcel.writeString(previewContent);
    }
}
