/*
 * Shows, hides and checks the soft keyboard through InputMethodManager for a given EditText or
 * Activity.
 */
package com.quavator.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordsUtil {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 开始一个 InputConnection
        mEditText.requestFocus();
        // Focus is requested first because the input method shows only for the focused view; flags
        // 0 asks for no extra show options.
        imm.showSoftInput(mEditText, 0);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Uses the EditText only for its window token, so the view does not need focus for the
        // keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 结束一个 InputConnection
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 判断是否键盘打开*/
    public static boolean isSoftInputShow(Activity activity) {
        // 虚拟键盘隐藏 判断view是否为空
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The answer rests on two signals: the input method manager being active and the
            // window holding a focused view. With no decor view yet, the answer is false.
            return inputmanger.isActive() && activity.getWindow().getCurrentFocus() != null;
        }
        return false;
    }
}
