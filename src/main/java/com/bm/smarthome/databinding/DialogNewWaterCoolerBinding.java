/*
 * Binds the views of the dialog_new_water_cooler layout, whose root is a ScrollView, to typed
 * public fields, so callers can reach its text inputs, number picker, labels and container views
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind. Both paths end in bind, which looks up
 * each of the eighteen child views by ID and hands them to the private constructor. If any lookup
 * finds nothing, construction stops and an exception names that ID, so an instance exists only
 * when all of its fields are non-null.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogNewWaterCoolerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, whose return type is
   * narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText channel1;

  @NonNull
  public final TextInputEditText channel2;

  @NonNull
  public final TextInputEditText channel3;

  @NonNull
  public final TextInputEditText deviceId;

  @NonNull
  public final TextInputLayout deviceIdTextInputLayout;

  @NonNull
  public final TextView moreConfigButton;

  @NonNull
  public final ConstraintLayout moreLinear;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputEditText priority;

  @NonNull
  public final TextInputLayout priorityTextInputLayout;

  @NonNull
  public final TextInputEditText subnetId;

  @NonNull
  public final TextInputLayout subnetIdTextInputLayout;

  @NonNull
  public final NumberPicker textSizePicker;

  @NonNull
  public final TextView textSizeTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout waterCoolerChannelsParent;

  @NonNull
  public final View waterCoolerIndicator;

  /**
   * Only bind calls this, after every view has been found, so each field is set once and is never
   * null for the life of the binding.
   */
  private DialogNewWaterCoolerBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText channel1, @NonNull TextInputEditText channel2,
      @NonNull TextInputEditText channel3, @NonNull TextInputEditText deviceId,
      @NonNull TextInputLayout deviceIdTextInputLayout, @NonNull TextView moreConfigButton,
      @NonNull ConstraintLayout moreLinear, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout, @NonNull TextInputEditText subnetId,
      @NonNull TextInputLayout subnetIdTextInputLayout, @NonNull NumberPicker textSizePicker,
      @NonNull TextView textSizeTextView, @NonNull TextView textView,
      @NonNull LinearLayout waterCoolerChannelsParent, @NonNull View waterCoolerIndicator) {
    this.rootView = rootView;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.channel3 = channel3;
    this.deviceId = deviceId;
    this.deviceIdTextInputLayout = deviceIdTextInputLayout;
    this.moreConfigButton = moreConfigButton;
    this.moreLinear = moreLinear;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.priority = priority;
    this.priorityTextInputLayout = priorityTextInputLayout;
    this.subnetId = subnetId;
    this.subnetIdTextInputLayout = subnetIdTextInputLayout;
    this.textSizePicker = textSizePicker;
    this.textSizeTextView = textSizeTextView;
    this.textView = textView;
    this.waterCoolerChannelsParent = waterCoolerChannelsParent;
    this.waterCoolerIndicator = waterCoolerIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DialogNewWaterCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewWaterCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below still lets the parent resolve layout
    // parameters, while the view is added only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_new_water_cooler, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one inflated elsewhere; the lookups
   * search the children of rootView, not rootView itself.
   */
  @NonNull
  public static DialogNewWaterCoolerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each check below sets id before its lookup, so after a break id still holds the ID that
    // failed. Lookups follow field order, so if both channel2 and priority are missing, the error
    // names channel2.
    missingId: {
      id = R.id.channel1;
      TextInputEditText channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel2;
      TextInputEditText channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.channel3;
      TextInputEditText channel3 = ViewBindings.findChildViewById(rootView, id);
      if (channel3 == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextInputEditText deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceIdTextInputLayout;
      TextInputLayout deviceIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.moreConfigButton;
      TextView moreConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (moreConfigButton == null) {
        break missingId;
      }

      id = R.id.moreLinear;
      ConstraintLayout moreLinear = ViewBindings.findChildViewById(rootView, id);
      if (moreLinear == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.priority;
      TextInputEditText priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.priorityTextInputLayout;
      TextInputLayout priorityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.subnetId;
      TextInputEditText subnetId = ViewBindings.findChildViewById(rootView, id);
      if (subnetId == null) {
        break missingId;
      }

      id = R.id.subnetIdTextInputLayout;
      TextInputLayout subnetIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textSizePicker;
      NumberPicker textSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (textSizePicker == null) {
        break missingId;
      }

      id = R.id.textSizeTextView;
      TextView textSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The layout ID is water_cooler_channels_parent, so a search for this view in the XML must
      // use that snake_case form, not the field name.
      id = R.id.water_cooler_channels_parent;
      LinearLayout waterCoolerChannelsParent = ViewBindings.findChildViewById(rootView, id);
      if (waterCoolerChannelsParent == null) {
        break missingId;
      }

      id = R.id.waterCoolerIndicator;
      View waterCoolerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (waterCoolerIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; binding any other view type
      // throws ClassCastException even when every child was found.
      return new DialogNewWaterCoolerBinding((ScrollView) rootView, channel1, channel2, channel3,
          deviceId, deviceIdTextInputLayout, moreConfigButton, moreLinear, nameEditText,
          nameTextInputLayout, priority, priorityTextInputLayout, subnetId, subnetIdTextInputLayout,
          textSizePicker, textSizeTextView, textView, waterCoolerChannelsParent,
          waterCoolerIndicator);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message, and
    // it throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
