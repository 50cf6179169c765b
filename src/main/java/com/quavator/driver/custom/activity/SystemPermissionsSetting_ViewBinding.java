/*
 * Binds the permission-settings screen of SystemPermissionsSetting: six views are found in the
 * window and stored in the activity's fields. Two of them, the brand text and the set button, send
 * their clicks to onViewClicked. unbind nulls the fields and detaches both listeners, and it may
 * run only once.
 */
package com.quavator.driver.custom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class SystemPermissionsSetting_ViewBinding implements Unbinder {
  private SystemPermissionsSetting target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131558747;

  private View view2131558748;

  public SystemPermissionsSetting_ViewBinding(SystemPermissionsSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type, so
   * the layout with all six ids must already be in place.
   */
  public SystemPermissionsSetting_ViewBinding(final SystemPermissionsSetting target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.brand_tv, "field 'mBrandTv' and method 'onViewClicked'");
    target.mBrandTv = Utils.castView(view, R.id.brand_tv, "field 'mBrandTv'", TextView.class);
    view2131558747 = view;
    // The debouncing listener ignores a click while an earlier debounced click is still pending,
    // so a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share onViewClicked, which receives the clicked view so the activity can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_set_btn, "field 'mToSetBtn' and method 'onViewClicked'");
    target.mToSetBtn = Utils.castView(view, R.id.to_set_btn, "field 'mToSetBtn'", Button.class);
    view2131558748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound for field access only and get no listener.
    target.mSubmitV = Utils.findRequiredViewAsType(source, R.id.submit_v, "field 'mSubmitV'", LinearLayout.class);
    target.mGuideV = Utils.findRequiredViewAsType(source, R.id.guide_v, "field 'mGuideV'", FrameLayout.class);
    target.mScrollV = Utils.findRequiredViewAsType(source, R.id.scroll_v, "field 'mScrollV'", ScrollView.class);
    target.mTopV = Utils.findRequiredViewAsType(source, R.id.top_v, "field 'mTopV'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SystemPermissionsSetting target = this.target;
    // target is cleared on the first call, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandTv = null;
    target.mToSetBtn = null;
    target.mSubmitV = null;
    target.mGuideV = null;
    target.mScrollV = null;
    target.mTopV = null;

    // Detaching the listeners drops the reference they hold to the activity.
    view2131558747.setOnClickListener(null);
    view2131558747 = null;
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
  }
}
