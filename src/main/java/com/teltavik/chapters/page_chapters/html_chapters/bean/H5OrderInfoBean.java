/*
 * Holds the order a web page hands to the app for payment. The outer object only wraps a
 * ValueBean, whose product id, price, type and type name can be read and also set in code. Both
 * levels are Serializable, so the whole order can be passed as one object, for example as an
 * Intent extra.
 */
package com.teltavik.chapters.page_chapters.html_chapters.bean;

import java.io.Serializable;

/**
 * The order a web page asks the app to pay through Google Play (bridge action buyGold): the
 * product sits under "value".
 */
public class H5OrderInfoBean implements Serializable {
    /**
     * Stays null until setValue runs or a parser fills it, so callers of getValue must allow for
     * null.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean implements Serializable {
        private int type;
        private String typeName;
        private String productId;
        /**
         * Kept as text exactly as received; nothing here parses it into a number.
         */
        private String price;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
