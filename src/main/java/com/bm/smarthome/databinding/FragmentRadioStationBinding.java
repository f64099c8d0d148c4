/*
 * Binds the fragment_radio_station layout, whose root is a RelativeLayout, to six typed child
 * views. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * searches each required child in a fixed order and aborts with a NullPointerException naming the
 * first absent ID. The binding is constructed only when all six are found, so no field of a
 * returned instance is null.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

/**
 * @noinspection ALL
 */
public final class FragmentRadioStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addRadioStationButton;

  @NonNull
  public final Button clearRadioStationButton;

  /**
   * linear and staticLinear are two distinct LinearLayouts, found under R.id.linear and
   * R.id.static_linear respectively.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText linkEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final LinearLayout staticLinear;

  private FragmentRadioStationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addRadioStationButton, @NonNull Button clearRadioStationButton,
      @NonNull LinearLayout linear, @NonNull EditText linkEditText, @NonNull EditText nameEditText,
      @NonNull LinearLayout staticLinear) {
    this.rootView = rootView;
    this.addRadioStationButton = addRadioStationButton;
    this.clearRadioStationButton = clearRadioStationButton;
    this.linear = linear;
    this.linkEditText = linkEditText;
    this.nameEditText = nameEditText;
    this.staticLinear = staticLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is this layout's RelativeLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_radio_station, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioStationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the resource that was not
    // found.
    missingId: {
      id = R.id.addRadioStationButton;
      Button addRadioStationButton = ViewBindings.findChildViewById(rootView, id);
      if (addRadioStationButton == null) {
        break missingId;
      }

      id = R.id.clearRadioStationButton;
      Button clearRadioStationButton = ViewBindings.findChildViewById(rootView, id);
      if (clearRadioStationButton == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linkEditText;
      EditText linkEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.static_linear;
      LinearLayout staticLinear = ViewBindings.findChildViewById(rootView, id);
      if (staticLinear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentRadioStationBinding((RelativeLayout) rootView, addRadioStationButton,
          clearRadioStationButton, linear, linkEditText, nameEditText, staticLinear);
    }
    // Example: if nameEditText is missing, the first four lookups succeed, id is
    // R.id.nameEditText, and static_linear is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
