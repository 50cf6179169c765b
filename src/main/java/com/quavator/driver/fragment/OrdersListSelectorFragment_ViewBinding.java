/*
 * Puts the inflated view's list into the fragment's listLv field, looked up by id, and clears that
 * field again on unbind. A second unbind call throws.
 */
package com.quavator.driver.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavator.driver.R;

public class OrdersListSelectorFragment_ViewBinding implements Unbinder {
  private OrdersListSelectorFragment target;

  public OrdersListSelectorFragment_ViewBinding(OrdersListSelectorFragment target, View source) {
    this.target = target;

    target.listLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'listLv'", ListView.class);
  }

  @Override
  public void unbind() {
    OrdersListSelectorFragment target = this.target;
    // Clearing target first makes any later unbind fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLv = null;
  }
}
