/*
 * Binds the dialog_water_cooler layout, a LinearLayout root with five Material buttons and two
 * MaterialButtonToggleGroups, to public fields. inflate loads the layout and passes the result to
 * bind. bind resolves the seven views by ID in field order and throws a NullPointerException
 * carrying the first missing ID's resource name, so every field of a returned binding is non-null.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class DialogWaterCoolerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton high;

  @NonNull
  public final MaterialButton low;

  /**
   * Typed as a toggle group, so its checked state is read through the group's API rather than
   * button by button.
   */
  @NonNull
  public final MaterialButtonToggleGroup motorStartToggleGroup;

  @NonNull
  public final MaterialButton off;

  @NonNull
  public final MaterialButton pump;

  @NonNull
  public final MaterialButtonToggleGroup speedToggleGroup;

  @NonNull
  public final MaterialButton start;

  /**
   * Receives the root plus seven views, all already checked non-null by bind.
   */
  private DialogWaterCoolerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton high,
      @NonNull MaterialButton low, @NonNull MaterialButtonToggleGroup motorStartToggleGroup,
      @NonNull MaterialButton off, @NonNull MaterialButton pump,
      @NonNull MaterialButtonToggleGroup speedToggleGroup, @NonNull MaterialButton start) {
    this.rootView = rootView;
    this.high = high;
    this.low = low;
    this.motorStartToggleGroup = motorStartToggleGroup;
    this.off = off;
    this.pump = pump;
    this.speedToggleGroup = speedToggleGroup;
    this.start = start;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, a combination that skips the addView
    // call on the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the view just as attach true
    // would, but keeps the returned View equal to the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_water_cooler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaterCoolerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.high;
      MaterialButton high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.low;
      MaterialButton low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      // The layout ID is motor_start_toggle_group in snake_case, while the field is
      // motorStartToggleGroup.
      id = R.id.motor_start_toggle_group;
      MaterialButtonToggleGroup motorStartToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (motorStartToggleGroup == null) {
        break missingId;
      }

      id = R.id.off;
      MaterialButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.pump;
      MaterialButton pump = ViewBindings.findChildViewById(rootView, id);
      if (pump == null) {
        break missingId;
      }

      id = R.id.speed_toggle_group;
      MaterialButtonToggleGroup speedToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedToggleGroup == null) {
        break missingId;
      }

      id = R.id.start;
      MaterialButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root is changed to
      // another view type.
      return new DialogWaterCoolerBinding((LinearLayout) rootView, high, low, motorStartToggleGroup,
          off, pump, speedToggleGroup, start);
    }
    // For example, if the pump button were missing, id would equal R.id.pump at the break, and the
    // message would end in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
