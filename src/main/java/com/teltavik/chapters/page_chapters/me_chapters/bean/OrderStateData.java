package com.teltavik.chapters.page_chapters.me_chapters.bean;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 * The state of an order: data "1" processing, "2" paid, "3" failed, "-1" abnormal.
 */
public class OrderStateData implements Serializable {
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
