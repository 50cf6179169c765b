/*
 * Tests that the date picker, opened at a minute off its grid, confirms the time its wheel shows:
 * 10:07 tomorrow is confirmed as 10:05.
 */
package com.quavator.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quavator.fycommon.R;
import com.quavator.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NewCustomDatePickerTest {

    @Test
    public void offGridMinuteIsConfirmedAsTheRowShown() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewCustomDatePicker picker = new NewCustomDatePicker(a);
        Calendar[] picked = new Calendar[1];
        picker.setDateTimeListener(cal -> picked[0] = cal);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The opening text is the date in DATE_PATTERN, a space, and 10:07, a minute that no row
        // holds.
        picker.show(DateUtil.formatDate(tomorrow.getTime(), DateUtil.DATE_PATTERN) + " 10:07");
        // tv_select sends the wheel's current values to the listener, here the row for 10:05.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        assertEquals("10:05", DateUtil.formatDate(picked[0].getTime(), DateUtil.goDateEnd));
    }
}
