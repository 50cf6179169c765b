/*
 * Looks up the slider's text and icon views under a source view, stores them in a
 * SliderRelativeLayoutButton's fields, and clears those fields when unbind is called.
 */
package com.quavator.driver.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavator.driver.custom.R;

public class SliderRelativeLayoutButton_ViewBinding implements Unbinder {
  private SliderRelativeLayoutButton target;

  public SliderRelativeLayoutButton_ViewBinding(SliderRelativeLayoutButton target) {
    // The button itself is the root searched for its child views.
    this(target, target);
  }

  public SliderRelativeLayoutButton_ViewBinding(SliderRelativeLayoutButton target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type.
    target.mSliderTextTv = Utils.findRequiredViewAsType(source, R.id.slider_text_tv, "field 'mSliderTextTv'", TextView.class);
    target.mSliderIcon = Utils.findRequiredViewAsType(source, R.id.slider_icon, "field 'mSliderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SliderRelativeLayoutButton target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSliderTextTv = null;
    target.mSliderIcon = null;
  }
}
