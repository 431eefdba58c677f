/*
 * One selectable membership plan in a list. It has int id, type and days; price, originalPrice and
 * three coin values held as strings; and tag, typeName and productId. It implements ViewBean and
 * adds an isSelected flag that is not part of the plan data. No method computes or validates
 * anything, so the relation between price and originalPrice, or between days and the coin values,
 * is whatever the setter callers supply.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class VIPInfoListModel implements ViewBean {

    private int     id;
    private int  type;
    private String typeName;
    private int  days;
    /**
     * Prices and coin values are strings, so comparisons or sums need parsing first. A null or
     * non-numeric value is stored without complaint.
     */
    private String price;
    private String originalPrice;
    private String totalCoinValue;
    private String onceCoinValue;
    private String dayCoinValue;
    private String tag;
    private String productId;

    /**
     * isSelected defaults to false, and only setSelected changes it.
     */
    private boolean isSelected;

    public String getDayCoinValue() {
        return dayCoinValue;
    }

    public int getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public String getOnceCoinValue() {
        return onceCoinValue;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTag() {
        return tag;
    }

    public String getTotalCoinValue() {
        return totalCoinValue;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDayCoinValue(String dayCoinValue) {
        this.dayCoinValue = dayCoinValue;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOnceCoinValue(String onceCoinValue) {
        this.onceCoinValue = onceCoinValue;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTotalCoinValue(String totalCoinValue) {
        this.totalCoinValue = totalCoinValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
