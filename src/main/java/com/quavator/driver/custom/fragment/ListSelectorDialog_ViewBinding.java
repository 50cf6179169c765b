/*
 * Binds the title text view and list view of a ListSelectorDialog's layout to the dialog's fields
 * and clears them again in unbind(). The one-argument constructor searches the dialog window's
 * decor view. A lookup throws if an id is missing or has the wrong type, and unbind() may run only
 * once.
 */
package com.quavator.driver.custom.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class ListSelectorDialog_ViewBinding implements Unbinder {
  private ListSelectorDialog target;

  public ListSelectorDialog_ViewBinding(ListSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListSelectorDialog_ViewBinding(ListSelectorDialog target, View source) {
    this.target = target;

    target.mTpvTitle = Utils.findRequiredViewAsType(source, R.id.tpv_title, "field 'mTpvTitle'", TextView.class);
    target.mTpvList = Utils.findRequiredViewAsType(source, R.id.tpv_list, "field 'mTpvList'", ListView.class);
  }

  @Override
  public void unbind() {
    ListSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTpvTitle = null;
    target.mTpvList = null;
  }
}
