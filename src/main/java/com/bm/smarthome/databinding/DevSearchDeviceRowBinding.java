/*
 * Wraps the dev_search_device_row layout: a ConstraintLayout row with a device-type label, two
 * text input layouts, subnet and device ID editors, and a change button. Callers either inflate a
 * fresh row, optionally attaching it to a parent, or call bind on an existing row view. bind looks
 * up the six children in a fixed order and stops at the first absent one, so a successful binding
 * always carries all six views.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DevSearchDeviceRowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final TextInputEditText deviceIdEditText;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextInputLayout firstLinear;

  @NonNull
  public final TextInputLayout secondLinear;

  @NonNull
  public final TextInputEditText subnetIdEditText;

  private DevSearchDeviceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeButton, @NonNull TextInputEditText deviceIdEditText,
      @NonNull TextView deviceType, @NonNull TextInputLayout firstLinear,
      @NonNull TextInputLayout secondLinear, @NonNull TextInputEditText subnetIdEditText) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.deviceIdEditText = deviceIdEditText;
    this.deviceType = deviceType;
    this.firstLinear = firstLinear;
    this.secondLinear = secondLinear;
    this.subnetIdEditText = subnetIdEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSearchDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the layout's root layout parameters are not
    // applied until the row is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSearchDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the row
    // rather than parent. The row is then added by hand.
    View root = inflater.inflate(R.layout.dev_search_device_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSearchDeviceRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.deviceIdEditText;
      TextInputEditText deviceIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdEditText == null) {
        break missingId;
      }

      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.firstLinear;
      TextInputLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.second_linear;
      TextInputLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.subnetIdEditText;
      TextInputEditText subnetIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all six
      // children were found.
      return new DevSearchDeviceRowBinding((ConstraintLayout) rootView, changeButton,
          deviceIdEditText, deviceType, firstLinear, secondLinear, subnetIdEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
