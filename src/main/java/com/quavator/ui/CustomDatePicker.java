/*
 * Turns start and span into wheel offsets once, at construction. Each pick is then formatted and
 * passed back with the code of the latest show.
 */
package com.quavator.ui;

import android.app.Activity;

import com.quavator.fycommon.base.SuperActivity;
import com.quavator.util.DateUtil;

import java.util.Calendar;

/**
 * Date and time picker for a form field: offers the days from start to start + span on the wheels
 * of {@link NewCustomDatePicker} and answers the pick as onResponse(what, "yyyy-MM-dd HH:mm").
 */
public class CustomDatePicker {
    private static final long HOUR = 60 * 60 * 1000L;
    private final NewCustomDatePicker picker;
    /**
     * Set by each show call and read when a pick arrives, so the answer carries the code of the
     * most recent show.
     */
    private int what;

    public CustomDatePicker(Activity context, final SuperActivity.MyCallback cback, long start, long span) {
        picker = new NewCustomDatePicker(context);
        // Whole hours from now to start, truncated toward zero. A start 90 minutes ahead gives 1,
        // and a start in the past gives a negative count.
        picker.setAddHour((int) ((start - System.currentTimeMillis()) / HOUR));
        // Whole days in span, truncated, so 36 hours gives 1.
        picker.setMaxDay((int) (span / (24 * HOUR)));
        picker.setDateTimeListener(new NewCustomDatePicker.DateTimeListener() {
            @Override
            public void onDateTimeSelected(Calendar cal) {
                cback.onResponse(what, DateUtil.formatDate(cal.getTime(), DateUtil.DATETIME_PATTERN_MM));
            }
        });
    }

    /** Opens the picker on the given time (or the first one offered); the pick answers under what. */
    public void show(String current, int what) {
        this.what = what;
        picker.show(current);
    }
}
