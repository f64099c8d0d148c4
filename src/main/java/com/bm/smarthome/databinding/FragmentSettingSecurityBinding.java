/*
 * Binds the layout fragment_setting_security to eight typed child views: one TextInputLayout, four
 * TextInputEditText fields, two LinearLayouts and an AppCompatButton. The inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, and then call bind. bind
 * looks up every id and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSettingSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout addLampChannel1Parent;

  @NonNull
  public final TextInputEditText channelEditText;

  @NonNull
  public final TextInputEditText deviceIdEditText;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextInputEditText relayTimeEditText;

  @NonNull
  public final LinearLayout sensorsParent;

  @NonNull
  public final TextInputEditText subnetEditText;

  @NonNull
  public final AppCompatButton testerButton;

  /**
   * Only bind calls this, once all eight lookups have returned views. Five parameters are
   * TextInputEditText or LinearLayout in sequence, so their order must match the call in bind
   * exactly.
   */
  private FragmentSettingSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout addLampChannel1Parent,
      @NonNull TextInputEditText channelEditText, @NonNull TextInputEditText deviceIdEditText,
      @NonNull LinearLayout linear, @NonNull TextInputEditText relayTimeEditText,
      @NonNull LinearLayout sensorsParent, @NonNull TextInputEditText subnetEditText,
      @NonNull AppCompatButton testerButton) {
    this.rootView = rootView;
    this.addLampChannel1Parent = addLampChannel1Parent;
    this.channelEditText = channelEditText;
    this.deviceIdEditText = deviceIdEditText;
    this.linear = linear;
    this.relayTimeEditText = relayTimeEditText;
    this.sensorsParent = sensorsParent;
    this.subnetEditText = subnetEditText;
    this.testerButton = testerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflating with attachToRoot false keeps the
   * returned View as the layout root while still taking LayoutParams from parent.
   */
  @NonNull
  public static FragmentSettingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSecurityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id of that view.
    int id;
    // The lookup order is addLampChannel1Parent first and testerButton last. When several ids are
    // missing, the earliest in this order is the one named in the exception.
    missingId: {
      id = R.id.addLampChannel1Parent;
      TextInputLayout addLampChannel1Parent = ViewBindings.findChildViewById(rootView, id);
      if (addLampChannel1Parent == null) {
        break missingId;
      }

      id = R.id.channelEditText;
      TextInputEditText channelEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelEditText == null) {
        break missingId;
      }

      id = R.id.deviceIdEditText;
      TextInputEditText deviceIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdEditText == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relayTimeEditText;
      TextInputEditText relayTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayTimeEditText == null) {
        break missingId;
      }

      id = R.id.sensorsParent;
      LinearLayout sensorsParent = ViewBindings.findChildViewById(rootView, id);
      if (sensorsParent == null) {
        break missingId;
      }

      id = R.id.subnetEditText;
      TextInputEditText subnetEditText = ViewBindings.findChildViewById(rootView, id);
      if (subnetEditText == null) {
        break missingId;
      }

      id = R.id.testerButton;
      AppCompatButton testerButton = ViewBindings.findChildViewById(rootView, id);
      if (testerButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // all the child lookups have passed.
      return new FragmentSettingSecurityBinding((ConstraintLayout) rootView, addLampChannel1Parent,
          channelEditText, deviceIdEditText, linear, relayTimeEditText, sensorsParent,
          subnetEditText, testerButton);
    }
    // The error path is reached only through a break, with id left at the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
