/*
 * Carries a product list together with two account flags and travels between Android components as
 * a Parcelable. The outer writeToParcel writes two flag bytes and then hands the items list to
 * writeTypedList, which calls each ItemsBean's own writeToParcel. Unparceling reverses this
 * through ProductData.CREATOR, the Parcel constructor and ItemsBean.CREATOR. Both classes also
 * implement ViewBean, so each can be passed where that type is expected.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

import java.util.List;

/**
 * isFirstBuy, isYearBought and items all cross a parcel and are restored after unparceling.
 */
public class ProductData implements Parcelable, ViewBean {

    private boolean      isFirstBuy;
    private boolean      isYearBought;
    private List<ItemsBean> items;


    /**
     * Must read in exactly the order writeToParcel writes: a byte for isFirstBuy, a byte for
     * isYearBought, then the typed item list.
     */
    public ProductData(Parcel in) {
        isFirstBuy = in.readByte() != 0;
        isYearBought = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through ItemsBean.CREATOR. If a null list was
        // written, it yields null rather than an empty list.
        items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The getter is isIsFirstBuy because the field name already starts with is, and it pairs with
     * setIsFirstBuy.
     */
    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public boolean isYearBought() {
        return isYearBought;
    }

    public void setIsFirstBuy(boolean isFirstBuy) {
        this.isFirstBuy = isFirstBuy;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setYearBought(boolean yearBought) {
        isYearBought = yearBought;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans cross the parcel as a byte: true becomes 1 and false becomes 0. The constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (isFirstBuy ? 1 : 0));
        dest.writeByte((byte) (isYearBought ? 1 : 0));
        // Before the elements, writeTypedList records the list length, or a null marker for a null
        // list.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * One purchasable item whose fields are mostly strings, with type, handselRatio and percent
     * held as ints.
     */
    public static class ItemsBean implements Parcelable, ViewBean {

        private String baseCoins;
        private String bonusValue;
        private String coinValue;
        private String handselCoins;
        private int    handselRatio;
        private int    percent;
        private String price;
        private String productId;
        private String tag;
        private int    type;
        private String typeName;
        private boolean isBought;

        /**
         * Reads in the same order that ItemsBean.writeToParcel writes, and that order differs from
         * the field declaration order: type, typeName, price, productId, coinValue, baseCoins,
         * bonusValue, handselCoins, handselRatio, percent, tag. Inserting a field in one method
         * but not the other shifts every later read.
         */
        public ItemsBean(Parcel in) {

            type = in.readInt();
            typeName = in.readString();
            price = in.readString();
            productId = in.readString();
            coinValue = in.readString();

            baseCoins = in.readString();
            bonusValue = in.readString();
            handselCoins = in.readString();
            handselRatio = in.readInt();
            percent = in.readInt();
            tag = in.readString();
        }

        public String getBaseCoins() {
            return baseCoins;
        }

        public String getBonusValue() {
            return bonusValue;
        }

        public String getCoinValue() {
            return coinValue;
        }

        public String getHandselCoins() {
            return handselCoins;
        }

        public int getHandselRatio() {
            return handselRatio;
        }

        public int getPercent() {
            return percent;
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

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setBaseCoins(String baseCoins) {
            this.baseCoins = baseCoins;
        }

        public void setBonusValue(String bonusValue) {
            this.bonusValue = bonusValue;
        }

        public void setCoinValue(String coinValue) {
            this.coinValue = coinValue;
        }

        public void setHandselCoins(String handselCoins) {
            this.handselCoins = handselCoins;
        }

        public void setHandselRatio(int handselRatio) {
            this.handselRatio = handselRatio;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setBought(boolean bought) {
            isBought = bought;
        }

        public boolean isBought() {
            return isBought;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The write order here must match the Parcel constructor exactly. Parcel values carry
            // no field names, so a mismatch misreads the later values instead of failing.
            dest.writeInt(type);
            dest.writeString(typeName);
            dest.writeString(price);
            dest.writeString(productId);
            dest.writeString(coinValue);
            dest.writeString(baseCoins);
            dest.writeString(bonusValue);
            dest.writeString(handselCoins);
            dest.writeInt(handselRatio);
            dest.writeInt(percent);
            dest.writeString(tag);
        }
    }
}
