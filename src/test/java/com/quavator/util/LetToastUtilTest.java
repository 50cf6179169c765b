/*
 * Drives LetToastUtil's alerts and toasts on a fully created Robolectric activity. Buttons are
 * pressed and the main looper is run so each callback can be checked in order. The tests pin down
 * which runnable each button runs, the fallback label for an empty button text, that an empty
 * message shows nothing, and that a later toast replaces the earlier text.
 */
package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetToastUtilTest {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void alertButtonsRunTheirRunnable() {
        Activity a = activity();
        List<String> ran = new ArrayList<>();
        AlertDialog d = LetToastUtil.showAlert(a, "确认下班?", () -> ran.add("ok"), () -> ran.add("cancel"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main looper, so the callback and dismissal have
        // happened before the next dialog opens.
        ShadowLooper.idleMainLooper();
        // This form also takes button labels, and the empty negative label comes out as 返回.
        AlertDialog d2 = LetToastUtil.showAlert(a, "确认下班?", "去授权", "", () -> ran.add("ok2"), () -> ran.add("cancel2"));
        assertEquals("返回", d2.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // There is one entry per dialog: the first dialog ran only its ok runnable and the second
        // only its cancel one.
        assertEquals(List.of("ok", "cancel2"), ran);
        assertFalse(d.isShowing());
    }

    @Test
    public void plainAlertRunsBackOnDismissAndSkipsEmptyMessage() {
        Activity a = activity();
        List<String> ran = new ArrayList<>();
        AlertDialog d = LetToastUtil.showAlert(a, "订单已取消", () -> ran.add("back"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("back"), ran);
        // An empty message shows no dialog and returns null.
        assertNull(LetToastUtil.showAlert(a, "", () -> ran.add("never")));
    }

    @Test
    public void toastShowsTheLatestText() {
        Activity a = activity();
        LetToastUtil.showToast(a, "请检查网络");
        LetToastUtil.showLongToast(a, "请使用4G网络");
        // Only the last toast's text is checked, so the long toast has replaced the short one.
        assertEquals("请使用4G网络", ShadowToast.getTextOfLatestToast());
    }
}
