/*
 * Mutable holder for one content entry: a quantity, category, item price and product id. All four
 * are set through the constructor and can be changed by setters, and toString prints each one for
 * logging.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters.bean;

public class ContentsItem {

    /**
     * Plain int with no range check, so zero or negative counts pass through unchanged.
     */
    private int quantity ;
    private String category;
    /**
     * Price is kept as a String and is not parsed or checked here.
     */
    private String itemPrice;
    private String productId;

    public ContentsItem(int quantity, String category, String itemPrice, String productId) {
        this.quantity = quantity;
        this.category = category;
        this.itemPrice = itemPrice;
        this.productId = productId;
    }

    public String getCategory() {
        return category;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // e.g. quantity 2, category "book", price "9.99", id "p1" gives ContentsItem{quantity=2,
        // category='book', itemPrice='9.99', productId='p1'}.
        return "ContentsItem{" +
                "quantity=" + quantity +
                ", category='" + category + '\'' +
                ", itemPrice='" + itemPrice + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
