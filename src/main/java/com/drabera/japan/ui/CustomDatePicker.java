/*
 * Builds the dialog in code: a bar with cancel and confirm and five NumberPicker columns for year,
 * month, day, hour and minute. Every column change reads the columns back as a time with
 * pickedTime() and rewrites them with setPicked(), which clamps to the begin and end times and
 * resets each column's range, so the columns cannot hold an impossible date. The setters are read
 * when the dialog opens or a column changes, so they must be called before show() to affect that
 * opening.
 */
package com.drabera.japan.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabera.japan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date (and optionally time) picker shown as a dialog at the bottom of the screen. Only times
 * between the begin and end timestamps can be picked; 确定 hands the picked time to the Callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /**
     * Receives the picked time on confirm only; cancelling or dismissing the dialog gives it
     * nothing.
     */
    private final Callback callback;
    private final long beginTime;
    private final long endTime;
    private final Dialog dialog;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Defaults: hour and minute shown, columns wrap around, and the dialog animates.
     */
    private boolean canShowPreciseTime = true;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.callback = callback;
        this.beginTime = beginTimestamp;
        this.endTime = endTimestamp;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancelBtn = button(context, "取消", "#999999");
        TextView confirmBtn = button(context, "确定", "#FB7C76");
        View space = new View(context);
        bar.addView(cancelBtn);
        // A zero-width view with weight 1 takes the spare width, pushing cancel to the left edge
        // and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmBtn);
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        // Added left to right in this order, so the columns read year, month, day, hour, minute.
        yearPicker = picker(context, pickers);
        monthPicker = picker(context, pickers);
        dayPicker = picker(context, pickers);
        hourPicker = picker(context, pickers);
        minutePicker = picker(context, pickers);
        root.addView(pickers);

        dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTimeSelected(pickedTime());
                dialog.dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(16);
        // 12 dp of padding converted to pixels for this screen's density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private NumberPicker picker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus on the pickers' inner text fields, so values change only by scrolling, not
        // by typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // Re-normalizes all columns after any change: with January 31 showing in a
                // non-leap year, turning the month to 2 gives February 28 from pickedTime(), and
                // setPicked() then limits the day column to 28.
                setPicked(pickedTime());
            }
        });
        parent.addView(picker);
        return picker;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** Whether hours and minutes are picked too. */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    /** Whether the columns wrap around from their last value to their first. */
    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    /** Whether the dialog slides in and out. */
    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** Opens the picker at the given time, kept within the begin and end times. */
    public void show(long timestamp) {
        // Visibility is set on each show, so a change to canShowPreciseTime applies from the next
        // opening.
        hourPicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        setPicked(timestamp);
        Window window = dialog.getWindow();
        if (window != null) {
            // 0 means no window animation.
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
        dialog.show();
    }

    /** Opens the picker at a "yyyy-MM-dd" time ("yyyy-MM-dd HH:mm" with precise time); now if unreadable. */
    public void show(String dateStr) {
        long time;
        try {
            // The pattern follows canShowPreciseTime, so that setter must run before this call; a
            // null or unmatched string falls back to now, which show(long) then clamps.
            time = new SimpleDateFormat(canShowPreciseTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            time = System.currentTimeMillis();
        }
        show(time);
    }

    /** The time the columns show (day cut to the month's last day; no time: start of the day). */
    private long pickedTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes every field, so without precise time the result is midnight of the
        // picked day in the default time zone.
        calendar.clear();
        // Set to day 1 first so getActualMaximum below measures the picked month; Calendar months
        // start at 0, hence the minus 1.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // A day past the month's end is cut down: day 31 with month 4 gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (canShowPreciseTime) {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
        }
        return calendar.getTimeInMillis();
    }

    /** Sets the columns to the given time, kept within the begin and end times. */
    private void setPicked(long timestamp) {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        Calendar picked = Calendar.getInstance();
        // The time is clamped into the begin-to-end span first, so a timestamp before beginTime
        // opens at beginTime.
        picked.setTimeInMillis(Math.max(beginTime, Math.min(endTime, timestamp)));
        // The year column spans only the years of the two bounds, while month, hour and minute
        // always span their full ranges; this is why setPicked clamps again after each change.
        setColumn(yearPicker, begin.get(Calendar.YEAR), end.get(Calendar.YEAR), picked.get(Calendar.YEAR));
        setColumn(monthPicker, 1, 12, picked.get(Calendar.MONTH) + 1);
        // The day column's length follows the picked month, for example 28 or 29 for February.
        setColumn(dayPicker, 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), picked.get(Calendar.DAY_OF_MONTH));
        setColumn(hourPicker, 0, 23, picked.get(Calendar.HOUR_OF_DAY));
        setColumn(minutePicker, 0, 59, picked.get(Calendar.MINUTE));
    }

    private void setColumn(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Wrapping is reapplied with each range change, so setScrollLoop() takes effect at the
        // next show() or column change.
        picker.setWrapSelectorWheel(scrollLoop);
    }
}
