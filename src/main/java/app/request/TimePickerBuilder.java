package app.request;

import android.content.Context;

import java.util.Calendar;

import callbacks.DateViewListener;

import pickerview.PickerConfig;

import widget.TimePickerView;

/**
 * Fluent builder: each setter writes one field of the shared PickerConfig and returns this, so
 * calls can be chained before build().
 */
public class TimePickerBuilder {

    public PickerConfig config;

    public TimePickerBuilder(Context context, DateViewListener listener) {
        // The context and listener go onto the config here, before any setter can run.
        this.config = new PickerConfig(2);
        this.config.context = context;
        this.config.adapterData = listener;
    }

    /**
     * Passes this builder's own config object, not a snapshot, so build() can be called again
     * after more setters.
     */
    public TimePickerView build() {
        return new TimePickerView(this.config);
    }

    public TimePickerBuilder setEnabled(boolean z) {
        this.config.cyclic = z;
        return this;
    }

    /**
     * Stores the value in cancelColor.
     */
    public TimePickerBuilder setTextSize(int i) {
        this.config.cancelColor = i;
        return this;
    }

    public TimePickerBuilder setTitle(String title) {
        this.config.cancelText = title;
        return this;
    }

    /**
     * Stores the value in itemTextSizeSelected.
     */
    public TimePickerBuilder setIconRes(int i) {
        this.config.itemTextSizeSelected = i;
        return this;
    }

    public TimePickerBuilder setDate(Calendar calendar) {
        this.config.selectedDate = calendar;
        return this;
    }

    public TimePickerBuilder setPosition(int i) {
        this.config.dividerColor = i;
        return this;
    }

    public TimePickerBuilder setFields(String year, String month, String day, String hours, String minute, String second) {
        this.config.yearLabel = year;
        this.config.monthLabel = month;
        this.config.dayLabel = day;
        this.config.hourLabel = hours;
        this.config.minuteLabel = minute;
        this.config.secondLabel = second;
        return this;
    }

    public TimePickerBuilder setRatio(float f) {
        this.config.lineSpacingMultiplier = f;
        return this;
    }

    /**
     * The first argument becomes startDate and the second becomes endDate.
     */
    public TimePickerBuilder setRange(Calendar calendar, Calendar calendar2) {
        this.config.startDate = calendar;
        this.config.endDate = calendar2;
        return this;
    }

    public TimePickerBuilder setMaxCount(int i) {
        this.config.contentGravity = i;
        return this;
    }

    public TimePickerBuilder setMinCount(int i) {
        this.config.titleColor = i;
        return this;
    }

    public TimePickerBuilder setTag(String str) {
        this.config.submitText = str;
        return this;
    }

    public TimePickerBuilder setTimeout(int i) {
        this.config.textColorCenter = i;
        return this;
    }

    public TimePickerBuilder setColumns(int i) {
        this.config.dividerBackgroundColor = i;
        return this;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array show through the config.
     */
    public TimePickerBuilder setChecked(boolean[] zArr) {
        this.config.visibleFlags = zArr;
        return this;
    }
}
