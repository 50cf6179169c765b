/*
 * Binds OutOrderExecuteActivity's fields to the views of its layout, including an AMap MapView and
 * a slider button, and attaches click listeners that call back into the activity. Eight clickable
 * views are stored in a field and also routed to onViewClicked(View), which receives the clicked
 * view so that one method serves all of them. The service phone button is only routed to
 * onMServiceVClicked and gets no field. Each clickable view is also kept in a private field here,
 * so unbind can detach its listener after the activity's own fields are nulled.
 */
package com.quavator.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavator.driver.R;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.ui.LoadingView;

public class OutOrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private OutOrderExecuteActivity target;

  /**
   * One entry per view that has a click listener, held only so that listener can be cleared in
   * unbind.
   */
  private View viewAddressEt;
  private View viewClearBtn;
  private View viewNavigationBtn;
  private View viewOnOffBtn;
  private View viewToTelBtn;
  private View viewLocationMyBtn;
  private View viewLocationToBtn;
  private View viewActionRight;
  private View viewServicePhoneBtn;

  /**
   * Searches from the window's decor view, so the activity must set its content view before this
   * runs.
   */
  public OutOrderExecuteActivity_ViewBinding(OutOrderExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in a fixed order. A missing required view stops the whole binding with an
   * exception, which leaves the later fields unset.
   */
  public OutOrderExecuteActivity_ViewBinding(final OutOrderExecuteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mActionCenter = Utils.findRequiredViewAsType(source, R.id.actionCenter, "field 'mActionCenter'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, stored in its private field
    // for unbind, and cast to the field's type. It then gets a debouncing listener that forwards
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.address_et, "field 'mAddressSearchEt' and method 'onViewClicked'");
    target.mAddressSearchEt = Utils.castView(view, R.id.address_et, "field 'mAddressSearchEt'", EditText.class);
    viewAddressEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'mClearBtn' and method 'onViewClicked'");
    target.mClearBtn = Utils.castView(view, R.id.clear_btn, "field 'mClearBtn'", RelativeLayout.class);
    viewClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'mNavigationBtn' and method 'onViewClicked'");
    target.mNavigationBtn = Utils.castView(view, R.id.navigation_btn, "field 'mNavigationBtn'", TextView.class);
    viewNavigationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mMapFrame'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.view_on_off_btn, "field 'mViewOnOffBtn' and method 'onViewClicked'");
    target.mViewOnOffBtn = Utils.castView(view, R.id.view_on_off_btn, "field 'mViewOnOffBtn'", ImageButton.class);
    viewOnOffBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tel_btn, "field 'mToTelBtn' and method 'onViewClicked'");
    target.mToTelBtn = Utils.castView(view, R.id.to_tel_btn, "field 'mToTelBtn'", ImageButton.class);
    viewToTelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_my_btn, "field 'mLocationMyBtn' and method 'onViewClicked'");
    target.mLocationMyBtn = Utils.castView(view, R.id.location_my_btn, "field 'mLocationMyBtn'", ImageButton.class);
    viewLocationMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_to_btn, "field 'mLocationToBtn' and method 'onViewClicked'");
    target.mLocationToBtn = Utils.castView(view, R.id.location_to_btn, "field 'mLocationToBtn'", ImageButton.class);
    viewLocationToBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mNoteTv'", TextView.class);
    target.mTimeContentTv = Utils.findRequiredViewAsType(source, R.id.time_content_tv, "field 'mTimeContentTv'", TextView.class);
    target.mLocationContentTv = Utils.findRequiredViewAsType(source, R.id.location_content_tv, "field 'mLocationContentTv'", TextView.class);
    target.mPersonContentTv = Utils.findRequiredViewAsType(source, R.id.person_content_tv, "field 'mPersonContentTv'", TextView.class);
    target.mPhoneContentTv = Utils.findRequiredViewAsType(source, R.id.phone_content_tv, "field 'mPhoneContentTv'", TextView.class);
    target.mOrderInfoV = Utils.findRequiredViewAsType(source, R.id.order_info_v, "field 'mOrderInfoV'", RelativeLayout.class);
    target.mDriverMoneyTv = Utils.findRequiredViewAsType(source, R.id.driver_money_tv, "field 'mDriverMoneyTv'", TextView.class);
    // Bound with findRequiredView and no type check, so the field receives the view as a plain
    // View.
    target.mAddressListV = Utils.findRequiredView(source, R.id.address_list_v, "field 'mAddressListV'");
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", ListView.class);
    target.mBeforeGetOnV = Utils.findRequiredViewAsType(source, R.id.before_get_on_v, "field 'mBeforeGetOnV'", RelativeLayout.class);
    // The layout must use SliderRelativeLayoutButton for slider_progress_btn, or this cast fails.
    target.mSliderProgressBtn = Utils.findRequiredViewAsType(source, R.id.slider_progress_btn, "field 'mSliderProgressBtn'", SliderRelativeLayoutButton.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'mLoadingV'", LoadingView.class);
    // action_right is one more click target routed to the same onViewClicked(View) as the address,
    // map and call buttons.
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mActionRight' and method 'onViewClicked'");
    target.mActionRight = Utils.castView(view, R.id.action_right, "field 'mActionRight'", TextView.class);
    viewActionRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The service phone button has no field. Only its listener is attached, and it calls
    // onMServiceVClicked without the view argument.
    view = Utils.findRequiredView(source, R.id.service_phone_btn, "method 'onMServiceVClicked'");
    viewServicePhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMServiceVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OutOrderExecuteActivity target = this.target;
    // Because this.target is cleared first, a second call throws IllegalStateException instead of
    // touching a half-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field of the activity, so the activity no longer holds the view tree
    // through them.
    target.mActionCenter = null;
    target.mAddressSearchEt = null;
    target.mClearBtn = null;
    target.mNavigationBtn = null;
    target.mMapFrame = null;
    target.mMapView = null;
    target.mViewOnOffBtn = null;
    target.mToTelBtn = null;
    target.mLocationMyBtn = null;
    target.mLocationToBtn = null;
    target.mNoteTv = null;
    target.mTimeContentTv = null;
    target.mLocationContentTv = null;
    target.mPersonContentTv = null;
    target.mPhoneContentTv = null;
    target.mOrderInfoV = null;
    target.mDriverMoneyTv = null;
    target.mAddressListV = null;
    target.mAddressList = null;
    target.mBeforeGetOnV = null;
    target.mSliderProgressBtn = null;
    target.mOrderIdTv = null;
    target.mLoadingV = null;
    target.mActionRight = null;

    // Each listener is removed and its view reference dropped. These listeners capture target, so
    // they would keep calling the activity until removed here.
    viewAddressEt.setOnClickListener(null);
    viewAddressEt = null;
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewNavigationBtn.setOnClickListener(null);
    viewNavigationBtn = null;
    viewOnOffBtn.setOnClickListener(null);
    viewOnOffBtn = null;
    viewToTelBtn.setOnClickListener(null);
    viewToTelBtn = null;
    viewLocationMyBtn.setOnClickListener(null);
    viewLocationMyBtn = null;
    viewLocationToBtn.setOnClickListener(null);
    viewLocationToBtn = null;
    viewActionRight.setOnClickListener(null);
    viewActionRight = null;
    viewServicePhoneBtn.setOnClickListener(null);
    viewServicePhoneBtn = null;
  }
}
