package com.teltavik.chapters.base_chapters.billing_chapters;

/**
 * A Play purchase's original JSON, read for the account id the purchase was made under (the
 * server's order id, set by the billing flow).
 */
public class PurchaseBean {
    private String obfuscatedAccountId;

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
