/*
 * Serializable holder for a login result: avatar, nickname, token, user id, award bonus and a
 * registration flag. Each is exposed through a plain getter and setter, and
 * IAccountState.saveAccountInfo receives it.
 */
package com.teltavik.chapters.base_chapters.account_chapters;

import java.io.Serializable;

public class LoginResultBean implements Serializable {
    private String avatar;
    private int awardBonus;
    private String nickname;
    /**
     * The field keeps the is prefix while its accessors are isRegister() and setRegister(), so
     * mapping by field name and mapping by bean property yield different names.
     */
    private boolean isRegister;
    private String token;
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public int getAwardBonus() {
        return awardBonus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardBonus(int awardBonus) {
        this.awardBonus = awardBonus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
