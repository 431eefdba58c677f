/*
 * Public-field inbox entry whose timeStr joins startTime and endTime into one range string
 * separated by " - ". Each time is formatted through DateUtils with a dotted year, month, day
 * pattern.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import app.util.DateUtils;

public class InboxEvent {

    public int     id;
    public String  theme;
    public String  post_img;
    public String  post_url;
    public int     priority;
    public int     status;
    public Long startTime;
    public Long endTime;

    public String timeStr() {
        return DateUtils.formatDate(startTime, "yyyy.MM.dd") + " - " + DateUtils.formatDate(endTime, "yyyy.MM.dd");
    }

}
