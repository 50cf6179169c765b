/*
 * Binds the activity's three view fields from the layout and sends clicks on action_right to
 * onViewClicked through ButterKnife's debouncing listener; unbind clears the fields and the
 * listener again and may be called only once.
 */
package com.quavator.driver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavator.driver.R;

public class OrdersListSelectActivity_ViewBinding implements Unbinder {
    private OrdersListSelectActivity target;
    private View view7f080041;

    public OrdersListSelectActivity_ViewBinding(OrdersListSelectActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public OrdersListSelectActivity_ViewBinding(final OrdersListSelectActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.nav_title_v, "field 'navTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_right, "field 'actionRight' and method 'onViewClicked'");
        target.actionRight = Utils.castView(view, R.id.action_right, "field 'actionRight'", TextView.class);
        // The clicked view is kept so unbind can detach its listener.
        view7f080041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OrdersListSelectActivity target = this.target;
        // Because target is set to null below, a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleTv = null;
        target.actionRight = null;
        target.contentFrame = null;

        view7f080041.setOnClickListener(null);
        view7f080041 = null;
    }
}
