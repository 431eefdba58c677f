/*
 * Assembles a PickerConfig for a date and time picker through chained setters, then creates a
 * TimePickerView from it. The constructor creates the config and stores the context and the
 * DateViewListener that will receive the chosen date. Each setter writes one or more config fields
 * and returns the same builder, so calls can be chained in any order. build() passes this
 * builder's config object to the TimePickerView constructor.
 */
package app.request;

import android.content.Context;

import java.util.Calendar;

import callbacks.DateViewListener;

import pickerview.PickerConfig;

import widget.TimePickerView;

public class TimePickerBuilder {

    /**
     * Shared by all setters; fields never set keep whatever defaults PickerConfig gives them.
     */
    public PickerConfig config;

    public TimePickerBuilder(Context context, DateViewListener listener) {
        // Context and listener are set only here, since no setter replaces them.
        this.config = new PickerConfig(2);
        this.config.context = context;
        this.config.dateListener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(this.config);
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.config.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.config.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.config.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setItemTextSizeSelected(int itemTextSizeSelected) {
        this.config.itemTextSizeSelected = itemTextSizeSelected;
        return this;
    }

    /**
     * Stores the Calendar reference itself; the builder makes no copy.
     */
    public TimePickerBuilder setDate(Calendar calendar) {
        this.config.selectedDate = calendar;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.config.dividerColor = dividerColor;
        return this;
    }

    /**
     * Six labels are assigned in the order year, month, day, hour, minute, second; each is stored
     * as given, null included.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minute, String second) {
        this.config.yearLabel = year;
        this.config.monthLabel = month;
        this.config.dayLabel = day;
        this.config.hourLabel = hours;
        this.config.minuteLabel = minute;
        this.config.secondLabel = second;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.config.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Both ends are stored as given; the builder checks neither their order nor null.
     */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.config.startDate = startDate;
        this.config.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setContentGravity(int contentGravity) {
        this.config.contentGravity = contentGravity;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.config.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.config.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.config.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setDividerBackgroundColor(int dividerBackgroundColor) {
        this.config.dividerBackgroundColor = dividerBackgroundColor;
        return this;
    }

    /**
     * The array reference is stored without a length check.
     */
    public TimePickerBuilder setVisibleFlags(boolean[] visibleFlags) {
        this.config.visibleFlags = visibleFlags;
        return this;
    }
}
