/*
 * Mutable holder for the custom part of an event: category, name, content ids, a list of
 * ContentsItem, type, currency, value, order id, item count and status. Strings start empty,
 * contentIds starts as an empty list, numItems starts at 1 and contents starts as null. Setters
 * store the given references with no checks.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

import java.util.Collections;
import java.util.List;

public class CustomData {

    private String contentCategory = "";
    private String contentName = "";
    /**
     * Collections.emptyList is immutable, so adding to the default throws
     * UnsupportedOperationException; pass a new list to setContentIds instead.
     */
    private List<String> contentIds = Collections.emptyList();
    /**
     * Unlike the other fields it has no initializer, so it is null until setContents is called and
     * readers must handle that.
     */
    private List<ContentsItem> contents;
    private String contentType = "";
    private String currency = "";
    /**
     * Stored as a String; no numeric format is enforced.
     */
    private String value = "";
    private String orderId ="";
    /**
     * Defaults to 1, not 0.
     */
    private int numItems = 1;
    private String status = "";

    public String getContentCategory() {
        return contentCategory;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentType() {
        return contentType;
    }

    public List<ContentsItem> getContents() {
        return contents;
    }

    public String getCurrency() {
        return currency;
    }

    public int getNumItems() {
        return numItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContents(List<ContentsItem> contents) {
        this.contents = contents;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNumItems(int numItems) {
        this.numItems = numItems;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // numItems is printed inside quotes like the strings, e.g. numItems='1', and contents
        // prints as null when it was never set.
        return "CustomData{" +
                "contentCategory='" + contentCategory + '\'' +
                ", contentName='" + contentName + '\'' +
                ", contentIds=" + contentIds +
                ", contents=" + contents +
                ", contentType='" + contentType + '\'' +
                ", currency='" + currency + '\'' +
                ", value='" + value + '\'' +
                ", orderId='" + orderId + '\'' +
                ", numItems='" + numItems + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
