/*
 * Finds the order-execution screen's views in the activity's window, stores each one in a field of
 * AirportOrderExecuteActivity, and sets click handling on eight of them; unbind reverses both
 * steps. The constructor needs the layout to be in place, because every lookup is required and a
 * missing or wrongly typed view throws. Seven clickable views pass themselves to the activity's
 * onViewClicked, while the service phone button calls onMServiceVClicked with no argument. The
 * eight clickable views are also kept in private fields here so that unbind can detach their
 * listeners, and unbind works only once per instance.
 */
package com.quavator.driver.custom.activity;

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
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.view.SliderRelativeLayoutButton;
import com.quavator.ui.LoadingView;

public class AirportOrderExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AirportOrderExecuteActivity target;

  /**
   * Clickable views are kept here as well as on the activity because the service phone button has
   * no activity field, and every listener must be removed in unbind.
   */
  private View view2131558568;

  private View view2131558572;

  private View view2131558575;

  private View view2131558578;

  private View view2131558588;

  private View view2131558591;

  private View view2131558592;

  private View view2131558595;

  /**
   * Uses the window's decor view as the search root, so any view in the whole window can be found;
   * the content layout must already be set, or the first required lookup throws.
   */
  public AirportOrderExecuteActivity_ViewBinding(AirportOrderExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirportOrderExecuteActivity_ViewBinding(final AirportOrderExecuteActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, cast for the
    // activity field, remembered in a private field and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView; the quoted text names the field in that message.
    target.mActionCenter = Utils.findRequiredViewAsType(source, R.id.actionCenter, "field 'mActionCenter'", TextView.class);
    // Looked up untyped first so that the same View object can fill the typed field and also
    // receive the listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.address_et, "field 'mAddressSearchEt' and method 'onViewClicked'");
    target.mAddressSearchEt = Utils.castView(view, R.id.address_et, "field 'mAddressSearchEt'", EditText.class);
    view2131558568 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, which stops a fast double tap from running the handler twice. The listener
    // captures the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven onViewClicked views pass themselves in, so the activity has to tell them apart
        // by p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'mClearBtn' and method 'onViewClicked'");
    target.mClearBtn = Utils.castView(view, R.id.clear_btn, "field 'mClearBtn'", RelativeLayout.class);
    view2131558572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'mNavigationBtn' and method 'onViewClicked'");
    target.mNavigationBtn = Utils.castView(view, R.id.navigation_btn, "field 'mNavigationBtn'", TextView.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are plain bound fields with no listener; unbind only nulls them.
    target.mMapFrame = Utils.findRequiredViewAsType(source, R.id.map_frame, "field 'mMapFrame'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.view_on_off_btn, "field 'mViewOnOffBtn' and method 'onViewClicked'");
    target.mViewOnOffBtn = Utils.castView(view, R.id.view_on_off_btn, "field 'mViewOnOffBtn'", ImageButton.class);
    view2131558578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tel_btn, "field 'mToTelBtn' and method 'onViewClicked'");
    target.mToTelBtn = Utils.castView(view, R.id.to_tel_btn, "field 'mToTelBtn'", ImageButton.class);
    view2131558588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_my_btn, "field 'mLocationMyBtn' and method 'onViewClicked'");
    target.mLocationMyBtn = Utils.castView(view, R.id.location_my_btn, "field 'mLocationMyBtn'", ImageButton.class);
    view2131558591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_to_btn, "field 'mLocationToBtn' and method 'onViewClicked'");
    target.mLocationToBtn = Utils.castView(view, R.id.location_to_btn, "field 'mLocationToBtn'", ImageButton.class);
    view2131558592 = view;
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
    target.mSliderProgressBtn = Utils.findRequiredViewAsType(source, R.id.slider_progress_btn, "field 'mSliderProgressBtn'", SliderRelativeLayoutButton.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mLoadingV = Utils.findRequiredViewAsType(source, R.id.loading_v, "field 'mLoadingV'", LoadingView.class);
    // Method-only binding: the view gets a listener but no activity field, so view2131558595 is
    // the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.service_phone_btn, "method 'onMServiceVClicked'");
    view2131558595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one is called with no argument, so it cannot see which
        // view was clicked and serves only this button.
        target.onMServiceVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AirportOrderExecuteActivity target = this.target;
    // Rejects a second call: this.target is cleared on the next line, so calling unbind twice
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object stays reachable
    // after its views are gone.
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

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds; all eight fields are non-null here, because the constructor either sets every one or
    // throws.
    view2131558568.setOnClickListener(null);
    view2131558568 = null;
    view2131558572.setOnClickListener(null);
    view2131558572 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558578.setOnClickListener(null);
    view2131558578 = null;
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558591.setOnClickListener(null);
    view2131558591 = null;
    view2131558592.setOnClickListener(null);
    view2131558592 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;
  }
}
