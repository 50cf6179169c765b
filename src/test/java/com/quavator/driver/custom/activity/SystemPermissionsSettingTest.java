/*
 * Checks the background-permission guide screen. The brand read from Build.BRAND selects the label
 * and guide text. Picking another brand from the list replaces the single guide view. The settings
 * button opens a vendor screen only when one exists for the brand.
 */
package com.quavator.driver.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavator.driver.custom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionsSettingTest {
    @Test
    public void guideFollowsTheBrandAndToSettingsOpensTheVendorScreen() {
        // Build.BRAND is a static final field, so it is set through reflection before the screen
        // is built.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        SystemPermissionsSetting screen = Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
        TextView brand = screen.findViewById(R.id.brand_tv);
        FrameLayout guide = screen.findViewById(R.id.guide_v);
        assertEquals("小米手机>>", brand.getText().toString());
        assertEquals(screen.getString(R.string.guide_xiaomi), ((TextView) guide.getChildAt(0)).getText().toString());

        brand.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(R.id.tpv_list);
        // Item 2 switches the label and guide to another brand. The guide frame still holds one
        // child, so the old text was replaced, not appended.
        shadowOf(items).performItemClick(2);
        assertEquals("OPPO手机>>", brand.getText().toString());
        assertEquals(1, guide.getChildCount());
        assertEquals(screen.getString(R.string.guide_oppo), ((TextView) guide.getChildAt(0)).getText().toString());

        // The button still opens the vendor screen for the brand in Build.BRAND, not the one
        // picked from the list.
        screen.findViewById(R.id.to_set_btn).performClick();
        Intent vendor = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", vendor.getComponent().getClassName());
    }

    @Test
    public void toSettingsWithoutTheBrandsManagerAppOpensNothing() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        SystemPermissionsSetting screen = Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
        // With this brand no started activity is recorded, so the button opens nothing.
        screen.findViewById(R.id.to_set_btn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
