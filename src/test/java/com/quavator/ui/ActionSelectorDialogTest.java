/*
 * Tests that ActionSelectorDialog runs the tapped action and then closes, and that cancel closes
 * it without running any action.
 */
package com.quavator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.LinearLayout;

import com.quavator.fycommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionSelectorDialogTest {

    @Test
    public void tappingAnActionRunsItAndCloses() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ran = new ArrayList<>();
        ActionSelectorDialog d = new ActionSelectorDialog(a);
        d.setTitle("选择导航");
        d.addAction("高德", () -> ran.add("amap"));
        d.addDefaultAction("百度", () -> ran.add("baidu"));
        d.show();
        LinearLayout actions = d.findViewById(R.id.action_views_v);
        // Child 1 is the default action, added second, so only "baidu" is recorded.
        actions.getChildAt(1).performClick();
        assertEquals(List.of("baidu"), ran);
        assertFalse(d.isShowing());

        // The same dialog is shown again for cancel. The list still holds only the first run.
        d.show();
        d.findViewById(R.id.tpv_cancel_btn).performClick();
        assertEquals(List.of("baidu"), ran);
        assertFalse(d.isShowing());
    }
}
