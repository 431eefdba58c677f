/*
 * Holds a list of ItemsBean rows, each made of three strings named consumed, income and
 * proportion, which are set and read through plain accessors. It implements Parcelable, and its
 * CREATOR routes createFromParcel to the Parcel constructor. Whatever writeToParcel writes, the
 * Parcel constructor must read back in the same order.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncomeRule implements Parcelable {

    private List<ItemsBean> items;

    public IncomeRule(Parcel in) {

    }

    public static final Creator<IncomeRule> CREATOR = new Creator<IncomeRule>() {
        @Override
        public IncomeRule createFromParcel(Parcel in) {
            return new IncomeRule(in);
        }

        @Override
        public IncomeRule[] newArray(int size) {
            return new IncomeRule[size];
        }
    };

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * ItemsBean keeps its three values as strings, so any numeric meaning has to be parsed by the
     * caller.
     */
    public static class ItemsBean {

        private String consumed;
        private String income;
        private String proportion;

        public String getConsumed() {
            return consumed;
        }

        public String getIncome() {
            return income;
        }

        public String getProportion() {
            return proportion;
        }

        public void setConsumed(String consumed) {
            this.consumed = consumed;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
