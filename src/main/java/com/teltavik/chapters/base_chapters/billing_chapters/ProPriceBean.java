package com.teltavik.chapters.base_chapters.billing_chapters;

/**
 * The store's price of one product: the formatted price and its currency code.
 */
public class ProPriceBean {
    public String cpPrice;
    public String cpUnit;

    public ProPriceBean(String cpPrice, String cpUnit) {
        this.cpPrice = cpPrice;
        this.cpUnit = cpUnit;
    }
}
