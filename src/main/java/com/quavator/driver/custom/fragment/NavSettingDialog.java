/*
 * Shows four toggleable route preferences kept in one boolean array, in the order congestion, no
 * highway, no toll, highway first. Each click flips one entry, applies the exclusion rule, and
 * then refresh copies the array onto the rows' selected state. onCreate must set the layout and
 * bind the views before refresh runs, because refresh reads every row field. Submit hands a copy
 * of the array to the listener and closes the dialog.
 */
package com.quavator.driver.custom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavator.driver.custom.R;

/**
 * 导航设置: four route preferences (躲避拥堵, 不走高速, 避免收费, 高速优先); 确定 hands them to
 * the listener as {congestion, noHigh, noCost, highSpeed}. 高速优先 cannot go with 不走高速 or
 * 避免收费: choosing one clears the other.
 */
public class NavSettingDialog extends Dialog {

    LinearLayout noCongestionCb;
    LinearLayout noCostCb;
    LinearLayout noHighCb;
    LinearLayout highSpeedCb;
    Button submitBtn;

    /**
     * Starts with congestion avoidance on and the rest off. Index 3 is highway first, and clearing
     * indexes 1 and 2 whenever it turns on keeps it exclusive of them.
     */
    private final boolean[] strategys = {true, false, false, false};
    private NavSelectorListener listener;

    public NavSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nav_setting);
        // Must run after setContentView, since refresh on the next line reads the row fields.
        new NavSettingDialog_ViewBinding(this);
        refresh();
    }

    public void setListener(NavSelectorListener listener) {
        this.listener = listener;
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.no_congestion_cb) {
            strategys[0] = !strategys[0];
        } else if (id == R.id.no_high_cb) {
            strategys[1] = !strategys[1];
            // Turning no-highway on clears highway first, while turning it off leaves index 3
            // alone; for example {T,F,F,T} clicked here becomes {T,T,F,F}.
            if (strategys[1]) strategys[3] = false;
        } else if (id == R.id.no_cost_cb) {
            strategys[2] = !strategys[2];
            if (strategys[2]) strategys[3] = false;
        } else if (id == R.id.high_speed_cb) {
            strategys[3] = !strategys[3];
            if (strategys[3]) {
                strategys[1] = false;
                strategys[2] = false;
            }
        }
        refresh();
    }

    void onSubmit() {
        if (listener != null) {
            // A clone, so the listener can keep or change its array without touching the dialog's
            // live state.
            listener.onNavSettingUpdate(strategys.clone());
        }
        dismiss();
    }

    private void refresh() {
        noCongestionCb.setSelected(strategys[0]);
        noHighCb.setSelected(strategys[1]);
        noCostCb.setSelected(strategys[2]);
        highSpeedCb.setSelected(strategys[3]);
    }

    public interface NavSelectorListener {
        void onNavSettingUpdate(boolean[] strategys);
    }
}
