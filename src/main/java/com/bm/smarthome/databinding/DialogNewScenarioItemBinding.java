/*
 * Gives typed access to the six required children of the dialog_new_scenario_item layout, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id and throws with the resource name of the first one that is
 * missing. The fields never change after construction.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogNewScenarioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText channelTv;

  /**
   * Bound as its own field next to channelTv, so code can reach this TextInputLayout directly
   * instead of walking up from the edit text.
   */
  @NonNull
  public final TextInputLayout channelTvParent;

  @NonNull
  public final TextInputEditText deviceIdTv;

  @NonNull
  public final TextInputEditText subnetIdTv;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  @NonNull
  public final TextInputEditText valueTv;

  /**
   * Private, so instances come only from bind, after all six children have been found.
   */
  private DialogNewScenarioItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText channelTv, @NonNull TextInputLayout channelTvParent,
      @NonNull TextInputEditText deviceIdTv, @NonNull TextInputEditText subnetIdTv,
      @NonNull AppCompatSpinner typeSpinner, @NonNull TextInputEditText valueTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.channelTvParent = channelTvParent;
    this.deviceIdTv = deviceIdTv;
    this.subnetIdTv = subnetIdTv;
    this.typeSpinner = typeSpinner;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A parent, when present, only shapes the root's layout
    // params. addView below attaches the root when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_scenario_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewScenarioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Ids are checked in field order, channelTv first, and the first miss ends the search with
      // id still holding that view's id.
      id = R.id.channelTv;
      TextInputEditText channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.channelTvParent;
      TextInputLayout channelTvParent = ViewBindings.findChildViewById(rootView, id);
      if (channelTvParent == null) {
        break missingId;
      }

      id = R.id.deviceIdTv;
      TextInputEditText deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.subnetIdTv;
      TextInputEditText subnetIdTv = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdTv == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      AppCompatSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextInputEditText valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here, but
      // only after all six lookups pass.
      return new DialogNewScenarioItemBinding((LinearLayout) rootView, channelTv, channelTvParent,
          deviceIdTv, subnetIdTv, typeSpinner, valueTv);
    }
    // The message carries the full resource name of the missing id; for example, when only valueTv
    // is absent, the name ends in id/valueTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
