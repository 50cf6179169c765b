/*
 * Connects the fragment to its inflated layout: the constructor looks up the map view and the
 * camera switch button, stores them in the fragment's fields and routes debounced clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener.
 */
package com.quavator.driver.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavator.driver.R;
import com.quavator.driver.custom.view.IconTextView;

public class OrdersMapSelectorFragment_ViewBinding implements Unbinder {
  private OrdersMapSelectorFragment target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131231215;

  public OrdersMapSelectorFragment_ViewBinding(final OrdersMapSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.switch_cameras, "field 'mSwitchCameras' and method 'onViewClicked'");
    target.mSwitchCameras = Utils.castView(view, R.id.switch_cameras, "field 'mSwitchCameras'", IconTextView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrdersMapSelectorFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mSwitchCameras = null;

    view2131231215.setOnClickListener(null);
    view2131231215 = null;
  }
}
