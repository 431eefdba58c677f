/*
 * Builds a dialog anchored to the bottom of the screen from a PickerConfig, styles its three text
 * buttons and six wheels, and fills the wheels with integer ranges. Year, hour, minute and second
 * ranges are set once. Month and day ranges are rebuilt by updateMonths and updateDays whenever
 * the year or month wheel moves, so only dates between start and end can be reached. value reads
 * the integer a wheel shows, and getSelectedDate combines all six into a Calendar for the submit
 * button.
 */
package widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

import java.util.Calendar;

import app.chapters.wheel.WheelAdapter;
import pickerview.PickerConfig;

/**
 * A date (and time) picker shown in a dialog at the bottom of the screen, built from a
 * PickerConfig (app.request.TimePickerBuilder): one WheelView per visible field between startDate
 * and endDate, opened at selectedDate. Done hands the picked date to the config's listener.
 */
public class TimePickerView {
    private final PickerConfig config;
    private final Dialog dialog;
    private final ViewGroup contentContainer;
    /**
     * Index order matches the ids in initWheels (0 year, 1 month, 2 day, 3 hour, 4 minute, 5
     * second); value, getSelectedDate and the update methods all rely on it.
     */
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerConfig config) {
        this.config = config;
        // Without configured bounds the range runs from 1 January 1900 to the moment of
        // construction.
        start = config.startDate != null ? config.startDate : yearStart(1900);
        end = config.endDate != null ? config.endDate : Calendar.getInstance();
        FrameLayout root = new FrameLayout(config.context);
        // Inflated against root with attachToRoot false, then added with explicit params: full
        // width, wrapped height, bottom gravity.
        contentContainer = (ViewGroup) LayoutInflater.from(config.context).inflate(config.layoutResId, root, false);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer.setBackgroundColor(config.backgroundColor);
        // Buttons and wheels need only contentContainer, so they are set up before the dialog
        // exists.
        initButtons();
        initWheels();
        dialog = new Dialog(config.context, R.style.chapters_picker_dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow can return null, so sizing and bottom gravity are applied only when a window
        // is present.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void initButtons() {
        TextView cancel = contentContainer.findViewById(R.id.btnCancel);
        TextView submit = contentContainer.findViewById(R.id.btnSubmit);
        TextView title = contentContainer.findViewById(R.id.tvTitle);
        cancel.setText(config.cancelText);
        cancel.setTextColor(config.cancelColor);
        submit.setText(config.submitText);
        submit.setTextColor(config.submitColor);
        title.setText(config.titleText);
        title.setTextColor(config.titleColor);
        // The optional cancelListener runs first, then the dialog is always dismissed.
        cancel.setOnClickListener(v -> {
            if (config.cancelListener != null) {
                config.cancelListener.onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            if (config.dateListener != null) {
                // The date is read from the wheels at click time and passed as a java.util.Date.
                config.dateListener.onDateSelected(getSelectedDate().getTime(), v);
            }
            dismiss();
        });
    }

    private void initWheels() {
        // The layout must contain all six ids, including those of hidden wheels; a missing id
        // gives null and the first setter call on it fails.
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        String[] labels = {config.yearLabel, config.monthLabel, config.dayLabel, config.hourLabel, config.minuteLabel,
                config.secondLabel};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = contentContainer.findViewById(ids[i]);
            wheels[i] = wheel;
            // Hidden wheels still get adapters and positions, so their values (for example the
            // selected date's seconds) still go into getSelectedDate.
            wheel.setVisibility(config.visibleFlags[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(labels[i]);
            wheel.setTextSize(config.itemTextSize);
            wheel.setTextColorOut(config.textColorOut);
            wheel.setTextColorCenter(config.textColorCenter);
            wheel.setDividerColor(config.dividerColor);
            wheel.setDividerType(config.dividerType);
            wheel.setLineSpacingMultiplier(config.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(config.itemsVisibleCount);
            wheel.setTypeface(config.typeface);
            // The year wheel (i == 0) is never cyclic, even when config.cyclic is set.
            wheel.setCyclic(config.cyclic && i > 0);
        }
        Calendar selected = config.selectedDate != null ? config.selectedDate : Calendar.getInstance();
        // Clamps the opening date into [start, end]; a date before start opens at start itself.
        if (selected.before(start)) {
            selected = start;
        } else if (selected.after(end)) {
            selected = end;
        }
        wheels[0].setAdapter(new RangeAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        // Year items count from the start year: with start 1900 and selected 2024 the index is
        // 124.
        wheels[0].setCurrentItem(selected.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wheels[3].setAdapter(new RangeAdapter(0, 23));
        wheels[4].setAdapter(new RangeAdapter(0, 59));
        wheels[5].setAdapter(new RangeAdapter(0, 59));
        // These ranges begin at 0, so the item index equals the value.
        wheels[3].setCurrentItem(selected.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(selected.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(selected.get(Calendar.SECOND));
        // Calendar.MONTH is zero-based and the month wheel holds 1–12. Months must be built before
        // days, because updateDays reads value(1).
        updateMonths(selected.get(Calendar.MONTH) + 1);
        updateDays(selected.get(Calendar.DAY_OF_MONTH));
        wheels[0].setOnItemSelectedListener(index -> {
            // The month and day on screen are passed as the wanted values, so they are kept when
            // still in range and clamped otherwise.
            updateMonths(value(1));
            updateDays(value(2));
        });
        wheels[1].setOnItemSelectedListener(index -> updateDays(value(2)));
    }

    /** Months of the picked year that lie in range, keeping the wanted month where it can. */
    private void updateMonths(int wanted) {
        int year = value(0);
        // The month range is cut only in the boundary years: with start 15 March 2020 and year
        // 2020 it is 3..12, and a wanted 1 becomes 3 at index 0.
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        wheels[1].setAdapter(new RangeAdapter(first, last));
        // Clamps wanted into [first, last] and subtracts first to get the item index.
        wheels[1].setCurrentItem(Math.max(first, Math.min(last, wanted)) - first);
    }

    /** Days of the picked month that lie in range, keeping the wanted day where it can. */
    private void updateDays(int wanted) {
        int year = value(0);
        int month = value(1);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Set to day 1 of the chosen month (month - 1 for the zero-based field), so
        // getActualMaximum gives that month's length, e.g. 29 for February 2024.
        calendar.set(year, month - 1, 1);
        // The day range is cut only in start's own year and month, and at end's own year and
        // month.
        int first = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int last = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(new RangeAdapter(first, last));
        // Example: day 31 shown, then April picked; last is 30, so day 30 at index 29.
        wheels[2].setCurrentItem(Math.max(first, Math.min(last, wanted)) - first);
    }

    private int value(int wheel) {
        // Every adapter is a RangeAdapter, so the item is an Integer; this returns the shown
        // value, not the index.
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    private Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so the result carries zero milliseconds and only the six wheel
        // values.
        calendar.clear();
        calendar.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        return calendar;
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        // After clear the time fields are zero, so this is midnight at the start of the year.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /** The whole numbers from min to max. */
    private static final class RangeAdapter implements WheelAdapter {
        private final int min;
        private final int max;

        RangeAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public Object getItem(int index) {
            // Index 0 maps to min: with min 1900, index 124 gives 2024.
            return min + index;
        }

        @Override
        public int getItemsCount() {
            // Inclusive count: 0..59 gives 60 items.
            return max - min + 1;
        }
    }
}
