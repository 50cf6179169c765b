/*
 * Binds a NavSettingDialog's four option rows and its submit button to the dialog's fields and
 * wires their clicks. The four rows share onViewClicked(v), which receives the row that was
 * tapped, while the button calls onSubmit() with no argument. Each clicked view is also kept
 * privately, so unbind(), which may run only once, can strip its listener after nulling the
 * dialog's fields.
 */
package com.quavator.driver.custom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class NavSettingDialog_ViewBinding implements Unbinder {
  private NavSettingDialog target;

  /**
   * Views that hold listeners, kept so unbind() can detach those listeners, which capture the
   * dialog.
   */
  private View viewNoCongestionCb;

  private View viewNoCostCb;

  private View viewNoHighCb;

  private View viewHighSpeedCb;

  private View viewSubmitBtn;

  public NavSettingDialog_ViewBinding(NavSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in this fixed order; a missing or mistyped id throws at that step and the
   * remaining views stay unbound.
   */
  public NavSettingDialog_ViewBinding(final NavSettingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.no_congestion_cb, "field 'noCongestionCb' and method 'onViewClicked'");
    target.noCongestionCb = Utils.castView(view, R.id.no_congestion_cb, "field 'noCongestionCb'", LinearLayout.class);
    viewNoCongestionCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_cost_cb, "field 'noCostCb' and method 'onViewClicked'");
    target.noCostCb = Utils.castView(view, R.id.no_cost_cb, "field 'noCostCb'", LinearLayout.class);
    viewNoCostCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_high_cb, "field 'noHighCb' and method 'onViewClicked'");
    target.noHighCb = Utils.castView(view, R.id.no_high_cb, "field 'noHighCb'", LinearLayout.class);
    viewNoHighCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_speed_cb, "field 'highSpeedCb' and method 'onViewClicked'");
    target.highSpeedCb = Utils.castView(view, R.id.high_speed_cb, "field 'highSpeedCb'", LinearLayout.class);
    viewHighSpeedCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit has its own handler, so onViewClicked only ever sees the four option rows from this
    // binding.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    NavSettingDialog target = this.target;
    // Guards against a second unbind(), since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCongestionCb = null;
    target.noCostCb = null;
    target.noHighCb = null;
    target.highSpeedCb = null;
    target.submitBtn = null;

    // Removing the listeners frees the dialog from the views' captured references. None of these
    // fields is null, because the constructor sets all five or throws.
    viewNoCongestionCb.setOnClickListener(null);
    viewNoCongestionCb = null;
    viewNoCostCb.setOnClickListener(null);
    viewNoCostCb = null;
    viewNoHighCb.setOnClickListener(null);
    viewNoHighCb = null;
    viewHighSpeedCb.setOnClickListener(null);
    viewHighSpeedCb = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
