/*
 * Describes one order row: the order number, name and price as strings, three long timestamps
 * (buyTime, effectiveTime, expireTime) and an int pay type. It can be used wherever a ViewBean is
 * expected. All accessors are plain, and price is kept as text, so any arithmetic requires parsing
 * it first.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class PurchaseHistoryBean implements ViewBean {

    private String orderNo;
    private String name;
    private String price;
    private long   buyTime;
    private long   effectiveTime;
    private long   expireTime;
    /**
     * payType is a bare int with no range check, so each value is returned exactly as stored.
     */
    private int    payType;

    public long getBuyTime() {
        return buyTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
