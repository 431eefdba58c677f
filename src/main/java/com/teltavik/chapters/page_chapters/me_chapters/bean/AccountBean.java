/*
 * Holds one user's account snapshot as plain fields with one getter and one setter each: identity
 * and contact strings, coin, bonus and free-pass counts, two membership flags that each have their
 * own expiry long, and profile details. It implements Serializable and declares no transient
 * fields, so Java serialization carries all eighteen fields. No method checks or derives anything,
 * so a true flag stored next to an expiry in the past is kept exactly as given.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    private int     userId;
    private String  nickname;
    private String  contactEmail;
    private String  email;
    private String  phone;
    private String  avatar;
    private int     coin;
    private boolean coinVip;
    /**
     * coinVipExpireAt pairs with coinVip, and vipExpireAt below pairs with vip. The two
     * memberships are stored separately, and nothing here keeps a flag consistent with its expiry.
     */
    private long    coinVipExpireAt;
    private boolean vip;
    private long    vipExpireAt;
    private int     freePass;
    private int     bonus;
    private int     todayTotal;
    private boolean emailRegister;
    private String  birthday;
    /**
     * The field is named isAuthor, but the accessors are isAuthor() and setAuthor(). Tools that
     * derive JavaBeans property names from accessors therefore see this property as author.
     */
    private boolean isAuthor;
    /**
     * gender is a bare int with no range check, so any code that is stored is returned unchanged.
     */
    private int     gender;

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

    public long getCoinVipExpireAt() {
        return coinVipExpireAt;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getEmail() {
        return email;
    }

    public int getFreePass() {
        return freePass;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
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

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isCoinVip() {
        return coinVip;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Writes the isAuthor field. The setter drops the is prefix so that it pairs with isAuthor().
     */
    public void setAuthor(boolean author) {
        isAuthor = author;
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

    public void setCoinVip(boolean coinVip) {
        this.coinVip = coinVip;
    }

    public void setCoinVipExpireAt(long coinVipExpireAt) {
        this.coinVipExpireAt = coinVipExpireAt;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setFreePass(int freePass) {
        this.freePass = freePass;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
