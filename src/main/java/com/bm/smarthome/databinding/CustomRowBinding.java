/*
 * Binds the custom_row layout, whose root is a LinearLayout holding two EditText fields, and
 * exposes both editors as fields. Both inflate variants lead into bind, which resolves the two IDs
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class CustomRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customNameEditText;

  @NonNull
  public final EditText customRadioEditText;

  private CustomRowBinding(@NonNull LinearLayout rootView, @NonNull EditText customNameEditText,
      @NonNull EditText customRadioEditText) {
    this.rootView = rootView;
    this.customNameEditText = customNameEditText;
    this.customRadioEditText = customRadioEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row, which the caller can add to a container later through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while returning the
    // row itself, which bind needs as its root. parent must be non-null when attachToParent is
    // true, or addView below throws.
    View root = inflater.inflate(R.layout.custom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_name_editText;
      EditText customNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customNameEditText == null) {
        break missingId;
      }

      id = R.id.custom_radio_editText;
      EditText customRadioEditText = ViewBindings.findChildViewById(rootView, id);
      if (customRadioEditText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Passing any other view type to bind throws
      // ClassCastException here.
      return new CustomRowBinding((LinearLayout) rootView, customNameEditText, customRadioEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
