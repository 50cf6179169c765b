/*
 * Shows a dialog with a title, a vertical stack of action buttons and a cancel button. Each action
 * is a TextView that carries its Runnable in its view tag. Every click, including cancel, goes
 * through the single onClick, which runs the tag's Runnable if there is one and then dismisses.
 * Actions can only be added after construction, because init creates the container they go into.
 */
package com.quavator.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavator.fycommon.R;
import com.quavator.util.DensityUtils;

public class ActionSelectorDialog extends Dialog implements View.OnClickListener {

    private TextView mCenterTitle;
    private LinearLayout mActionViewsV;
    private TextView mTpvCancelBtn;


    public ActionSelectorDialog(Context context) {
        super(context);
        init(context);
    }

    public ActionSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // The dialog is 78% of the screen width; on a 1080 px wide screen that is (int)(1080 *
        // 0.78) = 842 px.
        int width = (int) (DensityUtils.getScreenWidth(context) * 0.78);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_action_select, null), params);

        mCenterTitle = findViewById(R.id.center_title);
        mActionViewsV = findViewById(R.id.action_views_v);
        mTpvCancelBtn = findViewById(R.id.tpv_cancel_btn);
        // The cancel button has no tag, so clicking it only dismisses.
        mTpvCancelBtn.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        mCenterTitle.setText(title);
    }

    /**
     * 添加action，按照添加顺序排列
     */
    public TextView addAction(String name, Runnable runnable) {
        TextView tpv = new TextView(getContext());
        // The Runnable is kept as the tag so onClick can find it without a separate map; with a
        // null runnable the click just dismisses.
        tpv.setTag(runnable);
        tpv.setText(name);
        tpv.setBackgroundResource(R.drawable.selector_action_btn);
        tpv.setTextColor(Color.WHITE);
        tpv.setGravity(Gravity.CENTER);
        tpv.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // setEms gives every action the same ten-em width, so buttons line up whatever their label
        // length.
        tpv.setEms(10);

        int tpvHeight = DensityUtils.dip2px(getContext(), 35);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, tpvHeight);
        // Each action is 35 dp high with 10 dp above and below, so it takes 55 dp of vertical
        // space.
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 10);

        mActionViewsV.addView(tpv, layoutParams);
        tpv.setOnClickListener(this);
        return tpv;
    }

    /**
     * 添加带默认样式的action，按照添加顺序排列
     */
    public void addDefaultAction(String name, Runnable runnable) {
        TextView tpv = addAction(name, runnable);
        // Only the background changes; the tag and click handling set in addAction stay.
        tpv.setBackgroundResource(R.drawable.selector_default_action_btn);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The action runs before dismiss, so it still sees the dialog showing.
        if (tag instanceof Runnable) {
            ((Runnable)tag).run();
        }
        dismiss();
    }
}
