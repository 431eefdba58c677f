/*
 * Serializable holder for an invite code string, read through getInviteCode.
 */
package com.teltavik.chapters.page_chapters.html_chapters.bean;

import java.io.Serializable;

/**
 * 邀请码
 **/
public class InviteBean implements Serializable {
    String code;

    public String getInviteCode() {
        return code;
    }
}
