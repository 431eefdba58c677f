package com.teltavik.chapters.base_chapters.billing_chapters;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 * One Play product id and whether it is sold as a subscription.
 */
public class SkuTypeBean implements Serializable {
    private String productId;
    private boolean supportSubs;

    public String getProductId() {
        return productId;
    }

    public boolean isSupportSubs() {
        return supportSubs;
    }
}
