/*
 * Links OrdersListSortActivity's annotated fields to the views in its layout and sends clicks on
 * action_right to onViewClicked. unbind reverses this and may be called only once.
 */
package com.quavator.driver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.R;
import com.quavator.ui.LoadingView;

public class OrdersListSortActivity_ViewBinding implements Unbinder {
  private OrdersListSortActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View viewActionRight;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public OrdersListSortActivity_ViewBinding(OrdersListSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersListSortActivity_ViewBinding(final OrdersListSortActivity target, View source) {
    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.nav_title_v, "field 'navTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_right, "field 'actionRight' and method 'onViewClicked'");
    target.actionRight = Utils.castView(view, R.id.action_right, "field 'actionRight'", TextView.class);
    viewActionRight = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'mLoadingV'", LoadingView.class);
  }

  @Override
  public void unbind() {
    OrdersListSortActivity target = this.target;
    // A second unbind fails fast instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.actionRight = null;
    target.contentFrame = null;
    target.mLoadingV = null;

    viewActionRight.setOnClickListener(null);
    viewActionRight = null;
  }
}
