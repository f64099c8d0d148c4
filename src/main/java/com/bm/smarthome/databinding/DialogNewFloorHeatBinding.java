/*
 * Gives typed access to the views of the dialog_new_floor_heat layout. The inflate overloads build
 * that layout and pass its root to bind, which finds sixteen required child views by ID. If any is
 * absent, bind throws a NullPointerException naming it; otherwise it hands them with the root to
 * the private constructor. Every field is final, so once bound, an instance keeps pointing at the
 * same views, and getRoot returns the ScrollView that tops the tree.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Only bind can create an instance, so none exists with a null field.
 */
public final class DialogNewFloorHeatBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText channel;

  @NonNull
  public final TextInputLayout channelParent;

  @NonNull
  public final TextInputEditText deviceId;

  @NonNull
  public final TextInputLayout deviceIdTextInputLayout;

  @NonNull
  public final View floorHeatColorIndicator;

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

  /**
   * Takes views that bind has already checked and assigns them in order, with no validation of its
   * own.
   */
  private DialogNewFloorHeatBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText channel, @NonNull TextInputLayout channelParent,
      @NonNull TextInputEditText deviceId, @NonNull TextInputLayout deviceIdTextInputLayout,
      @NonNull View floorHeatColorIndicator, @NonNull TextView moreConfigButton,
      @NonNull ConstraintLayout moreLinear, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout, @NonNull TextInputEditText subnetId,
      @NonNull TextInputLayout subnetIdTextInputLayout, @NonNull NumberPicker textSizePicker,
      @NonNull TextView textSizeTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.channel = channel;
    this.channelParent = channelParent;
    this.deviceId = deviceId;
    this.deviceIdTextInputLayout = deviceIdTextInputLayout;
    this.floorHeatColorIndicator = floorHeatColorIndicator;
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
  }

  /**
   * Returns the stored root, satisfying the ViewBinding contract.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attaching, so the caller
   * decides where the root goes.
   */
  @NonNull
  public static DialogNewFloorHeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, because attachToRoot is false, so its return
   * value is the layout root that bind needs. A given parent contributes only layout params unless
   * attachToParent asks for addView.
   */
  @NonNull
  public static DialogNewFloorHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_floor_heat, parent, false);
    // parent must be non-null here: with attachToParent true and a null parent, addView throws
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's type is checked only by the final cast, after all sixteen lookups; a non-ScrollView
   * root with every ID present still ends in ClassCastException.
   */
  @NonNull
  public static DialogNewFloorHeatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Checks run in a fixed sequence, and only the first gap is reported: with both channel and
      // subnetId absent, the message names channel.
      id = R.id.channel;
      // findChildViewById returns null rather than throwing when the ID is not found under the
      // root, which is what the break relies on.
      TextInputEditText channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.channelParent;
      TextInputLayout channelParent = ViewBindings.findChildViewById(rootView, id);
      if (channelParent == null) {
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

      id = R.id.floorHeatColorIndicator;
      View floorHeatColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (floorHeatColorIndicator == null) {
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

      // The argument order must match the constructor's parameter order; several neighbours share
      // a type, so swapping two of them would still compile.
      return new DialogNewFloorHeatBinding((ScrollView) rootView, channel, channelParent, deviceId,
          deviceIdTextInputLayout, floorHeatColorIndicator, moreConfigButton, moreLinear,
          nameEditText, nameTextInputLayout, priority, priorityTextInputLayout, subnetId,
          subnetIdTextInputLayout, textSizePicker, textSizeTextView, textView);
    }
    // id is left at the failed lookup when the break fires, so getResourceName resolves it to a
    // full resource name, e.g. one ending in id/priority.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding at once, so callers never see a partially filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
