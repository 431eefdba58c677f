/*
 * A parcelable subset of profile data that crosses Android component boundaries through CREATOR.
 * It holds names, a contact email, coin and bonus counts, a membership flag with its expiry, and
 * personal details. writeToParcel writes twelve values and the Parcel constructor reads them back
 * in the identical order, so the two methods form one contract. The remaining members are plain
 * accessors with no checks.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {

    private String  nickname;
    private String  avatar;
    private String  email;
    private int     coin;
    private int     bonus;
    private boolean vip;
    private long    vipExpireAt;
    private int     todayTotal;
    private boolean emailRegister;
    private int     userId;
    private int     gender;
    private String  birthday;


    /**
     * Reads, in order, three strings, two ints, a byte for vip, a long, an int, a byte for
     * emailRegister, two ints and a final string. Each read type must match the write at the same
     * position in writeToParcel.
     */
    public ProfileBean(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        email = in.readString();
        coin = in.readInt();
        bonus = in.readInt();
        // A boolean arrives as a byte: 1 gives true and 0 gives false, and any other nonzero byte
        // also gives true.
        vip = in.readByte() != 0;
        vipExpireAt = in.readLong();
        todayTotal = in.readInt();
        emailRegister = in.readByte() != 0;
        userId = in.readInt();
        gender = in.readInt();
        birthday = in.readString();
    }

    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel in) {
            return new ProfileBean(in);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            // newArray only allocates a sized array of nulls, and the framework fills it through
            // createFromParcel.
            return new ProfileBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCoin() {
        return coin;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public int getUserId() {
        return userId;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeInt(coin);
        dest.writeInt(bonus);
        // true is written as 1 and false as 0, which matches the byte check in the constructor.
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeLong(vipExpireAt);
        dest.writeInt(todayTotal);
        dest.writeByte((byte) (emailRegister ? 1 : 0));
        dest.writeInt(userId);
        dest.writeInt(gender);
        // birthday is written last, so any field appended after it must also be read after
        // birthday in the constructor.
        dest.writeString(birthday);
    }
}
