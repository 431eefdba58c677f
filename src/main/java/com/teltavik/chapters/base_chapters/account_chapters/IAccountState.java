/*
 * Contract for reading the user token and login state, and for storing a login result.
 */
package com.teltavik.chapters.base_chapters.account_chapters;

public interface IAccountState {

    /**
     * 获取用户token
     */
    String getUserToken();

    /**
     * 用户是否已经登录
     */
    boolean isLogin();

    void saveAccountInfo(LoginResultBean bean, boolean eventUpdate);
}
