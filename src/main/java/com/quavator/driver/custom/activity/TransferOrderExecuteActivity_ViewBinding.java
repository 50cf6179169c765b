/*
 * Connects the views of an inflated order-execution layout to the fields of a
 * TransferOrderExecuteActivity and routes their clicks to it, in Butterknife's generated binding
 * style. The constructor looks up every required view by resource id, casts it to the field's type
 * and stores it on the target. Nine clickable views also get a debouncing click listener, and each
 * of those views is remembered in a private field. unbind() reverses all of this by nulling the
 * target's fields and detaching those listeners, and it may be called only once per binding.
 */
package com.quavator.driver.custom.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.ui.LoadingView;

public class TransferOrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private TransferOrderExecuteActivity target;

  /**
   * Views that received a click listener, kept so unbind() can detach it; two of them (order_id_v
   * and service_phone_btn) have no field on the activity at all.
   */
  private View viewAddressEt;

  private View viewClearBtn;

  private View viewNavigationBtn;

  private View viewViewOnOffBtn;

  private View viewToTelBtn;

  private View viewLocationMyBtn;

  private View viewLocationToBtn;

  private View viewOrderIdV;

  private View viewServicePhoneBtn;

  /**
   * Searches from the window's decor view, so an id anywhere in the window can be found, not just
   * inside one subtree.
   */
  public TransferOrderExecuteActivity_ViewBinding(TransferOrderExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source, and castView and
   * findRequiredViewAsType also fail when the view is not of the stated class. The quoted
   * description only feeds those error messages. Lookups run in order, so a failure partway leaves
   * the earlier fields already set on the activity.
   */
  public TransferOrderExecuteActivity_ViewBinding(final TransferOrderExecuteActivity target,
      View source) {
    this.target = target;

    // Scratch variable for each clickable view: it is found once, cast for the field, saved for
    // unbind(), then given its listener.
    View view;
    target.mActionCenter = Utils.findRequiredViewAsType(source, R.id.actionCenter, "field 'mActionCenter'", TextView.class);
    target.mNavV = Utils.findRequiredViewAsType(source, R.id.nav_title_v, "field 'mNavV'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.address_et, "field 'mAddressSearchEt' and method 'onViewClicked'");
    target.mAddressSearchEt = Utils.castView(view, R.id.address_et, "field 'mAddressSearchEt'", EditText.class);
    viewAddressEt = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener. The clicked view is passed on, so the single onViewClicked
    // handler serves all eight views wired to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'mClearBtn' and method 'onViewClicked'");
    target.mClearBtn = Utils.castView(view, R.id.clear_btn, "field 'mClearBtn'", RelativeLayout.class);
    viewClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'mNavigationBtn' and method 'onViewClicked'");
    target.mNavigationBtn = Utils.castView(view, R.id.navigation_btn, "field 'mNavigationBtn'", TextView.class);
    viewNavigationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mMapFrame'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.view_on_off_btn, "field 'mViewOnOffBtn' and method 'onViewClicked'");
    target.mViewOnOffBtn = Utils.castView(view, R.id.view_on_off_btn, "field 'mViewOnOffBtn'", ImageButton.class);
    viewViewOnOffBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tel_btn, "field 'mToTelBtn' and method 'onViewClicked'");
    target.mToTelBtn = Utils.castView(view, R.id.to_tel_btn, "field 'mToTelBtn'", ImageButton.class);
    viewToTelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_my_btn, "field 'mLocationMyBtn' and method 'onViewClicked'");
    target.mLocationMyBtn = Utils.castView(view, R.id.location_my_btn, "field 'mLocationMyBtn'", ImageButton.class);
    viewLocationMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_to_btn, "field 'mLocationToBtn' and method 'onViewClicked'");
    target.mLocationToBtn = Utils.castView(view, R.id.location_to_btn, "field 'mLocationToBtn'", ImageButton.class);
    viewLocationToBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are assigned once and cleared in unbind(); they have no listener to
    // detach.
    target.mSourceTypeTv = Utils.findRequiredViewAsType(source, R.id.source_type_tv, "field 'mSourceTypeTv'", TextView.class);
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarTypeTv'", TextView.class);
    target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mNoteTv'", TextView.class);
    target.mTimeContentTv = Utils.findRequiredViewAsType(source, R.id.time_content_tv, "field 'mTimeContentTv'", TextView.class);
    target.mTimeDelayTv = Utils.findRequiredViewAsType(source, R.id.time_delay_tv, "field 'mTimeDelayTv'", TextView.class);
    target.mLocationContentTv = Utils.findRequiredViewAsType(source, R.id.location_content_tv, "field 'mLocationContentTv'", TextView.class);
    target.mEndPointContentTv = Utils.findRequiredViewAsType(source, R.id.end_point_content_tv, "field 'mEndPointContentTv'", TextView.class);
    target.mPersonContentTv = Utils.findRequiredViewAsType(source, R.id.person_content_tv, "field 'mPersonContentTv'", TextView.class);
    target.mOrderInfoV = Utils.findRequiredViewAsType(source, R.id.order_info_v, "field 'mOrderInfoV'", RelativeLayout.class);
    target.mDriverMoneyTv = Utils.findRequiredViewAsType(source, R.id.driver_money_tv, "field 'mDriverMoneyTv'", TextView.class);
    // Found without a type check, so the mAddressListV field must accept a plain View.
    target.mAddressListV = Utils.findRequiredView(source, R.id.address_list_v, "field 'mAddressListV'");
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", ListView.class);
    target.mBeforeGetOnV = Utils.findRequiredViewAsType(source, R.id.before_get_on_v, "field 'mBeforeGetOnV'", RelativeLayout.class);
    target.mSliderProgressBtn = Utils.findRequiredViewAsType(source, R.id.slider_progress_btn, "field 'mSliderProgressBtn'", SliderRelativeLayoutButton.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mFlightLabelTv = Utils.findRequiredViewAsType(source, R.id.flight_label_tv, "field 'mFlightLabelTv'", TextView.class);
    target.mUseCarTypeTv = Utils.findRequiredViewAsType(source, R.id.use_car_type_tv, "field 'mUseCarTypeTv'", TextView.class);
    target.mFlightNoTv = Utils.findRequiredViewAsType(source, R.id.flight_no_tv, "field 'mFlightNoTv'", TextView.class);
    target.mOrderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'mOrderStateTv'", TextView.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'mLoadingV'", LoadingView.class);
    // Bound only for its click; the activity has no field for this view, so it is held only in
    // viewOrderIdV.
    view = Utils.findRequiredView(source, R.id.order_id_v, "method 'onViewClicked'");
    viewOrderIdV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the others, this listener calls a no-argument handler, so the clicked view is not
    // passed along.
    view = Utils.findRequiredView(source, R.id.service_phone_btn, "method 'onMServiceVClicked'");
    viewServicePhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMServiceVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransferOrderExecuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the views from this layout.
    target.mActionCenter = null;
    target.mNavV = null;
    target.mAddressSearchEt = null;
    target.mClearBtn = null;
    target.mNavigationBtn = null;
    target.mMapFrame = null;
    target.mMapView = null;
    target.mViewOnOffBtn = null;
    target.mToTelBtn = null;
    target.mLocationMyBtn = null;
    target.mLocationToBtn = null;
    target.mSourceTypeTv = null;
    target.mCarTypeTv = null;
    target.mNoteTv = null;
    target.mTimeContentTv = null;
    target.mTimeDelayTv = null;
    target.mLocationContentTv = null;
    target.mEndPointContentTv = null;
    target.mPersonContentTv = null;
    target.mOrderInfoV = null;
    target.mDriverMoneyTv = null;
    target.mAddressListV = null;
    target.mAddressList = null;
    target.mBeforeGetOnV = null;
    target.mSliderProgressBtn = null;
    target.mOrderIdTv = null;
    target.mFlightLabelTv = null;
    target.mUseCarTypeTv = null;
    target.mFlightNoTv = null;
    target.mOrderStateTv = null;
    target.mLoadingV = null;

    // Detaching each listener frees the captured activity from its view. None of these fields is
    // null here, because the constructor either set all nine or threw.
    viewAddressEt.setOnClickListener(null);
    viewAddressEt = null;
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewNavigationBtn.setOnClickListener(null);
    viewNavigationBtn = null;
    viewViewOnOffBtn.setOnClickListener(null);
    viewViewOnOffBtn = null;
    viewToTelBtn.setOnClickListener(null);
    viewToTelBtn = null;
    viewLocationMyBtn.setOnClickListener(null);
    viewLocationMyBtn = null;
    viewLocationToBtn.setOnClickListener(null);
    viewLocationToBtn = null;
    viewOrderIdV.setOnClickListener(null);
    viewOrderIdV = null;
    viewServicePhoneBtn.setOnClickListener(null);
    viewServicePhoneBtn = null;
  }
}
