/*
 * Binds the fragment's loading view, drag list and submit button by id, and routes clicks on both
 * the submit and sort buttons to onViewClicked. It keeps the two button views so that unbind can
 * remove their listeners. The sort button is not stored in a fragment field; only its click is
 * bound.
 */
package com.quavator.driver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.R;
import com.quavator.driver.view.DragListView;
import com.quavator.ui.LoadingView;

public class OrdersListSortFragment_ViewBinding implements Unbinder {
  private OrdersListSortFragment target;

  private View outLineSubmitBtnView;

  private View outLineSortBtnView;

  public OrdersListSortFragment_ViewBinding(final OrdersListSortFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'loadingView'", LoadingView.class);
    target.listLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'listLv'", DragListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.out_line_submit_btn, "field 'mOutLineSubmitBtn' and method 'onViewClicked'");
    target.mOutLineSubmitBtn = Utils.castView(view, R.id.out_line_submit_btn, "field 'mOutLineSubmitBtn'", TextView.class);
    outLineSubmitBtnView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not submit or sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_line_sort_btn, "method 'onViewClicked'");
    outLineSortBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrdersListSortFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.listLv = null;
    target.mOutLineSubmitBtn = null;

    // Removes the click listeners so the button views stop referring to the fragment once its view
    // is destroyed.
    outLineSubmitBtnView.setOnClickListener(null);
    outLineSubmitBtnView = null;
    outLineSortBtnView.setOnClickListener(null);
    outLineSortBtnView = null;
  }
}
