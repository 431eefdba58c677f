/*
 * Plain data holder for one purchasable product: its id, a price string, integer type and charge
 * type codes, a type name, and coin and bonus amounts, with getters, setters and a readable
 * toString.
 */
package com.teltavik.chapters.page_chapters.html_chapters.bean;

public class ProductInfoBean
{
    private int bonusValue;

    private int chargeType;

    private int coinValue;

    /**
     * Price is kept as a String, so whatever text is set is stored as is and not derived from a
     * number.
     */
    private String price;

    private String productId;

    private int type;

    private String typeName;

    public int getBonusValue()
    {
        return bonusValue;
    }

    public int getChargeType()
    {
        return chargeType;
    }

    public int getCoinValue()
    {
        return coinValue;
    }

    public String getPrice()
    {
        return price;
    }

    public String getProductId()
    {
        return productId;
    }

    public int getType()
    {
        return type;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setBonusValue(int bonusValue)
    {
        this.bonusValue = bonusValue;
    }

    public void setChargeType(int chargeType)
    {
        this.chargeType = chargeType;
    }

    public void setCoinValue(int coinValue)
    {
        this.coinValue = coinValue;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * Lists the fields in a different order from their declaration, starting with type and
     * chargeType, and quotes the string values; it is meant for logging, not for parsing.
     */
    @Override
    public String toString()
    {
        return "ProductInfoBean{" +
                "type=" + type +
                ", chargeType=" + chargeType +
                ", typeName='" + typeName + '\'' +
                ", productId='" + productId + '\'' +
                ", price='" + price + '\'' +
                ", coinValue=" + coinValue +
                ", bonusValue=" + bonusValue +
                '}';
    }
}
