/*
 * Binds the dialog_new_cooler layout, rooted in a ScrollView, to sixteen typed fields: five
 * TextInputEditText fields, five TextInputLayout fields, three TextViews, a NumberPicker, a
 * ConstraintLayout and one plain View. inflate creates the tree and hands it to bind, which
 * resolves every ID in a fixed sequence and constructs the binding only when all sixteen are
 * present. A missing ID stops the sequence at that point and is reported by resource name in a
 * NullPointerException, so no partly filled binding is returned.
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

public final class DialogNewCoolerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a plain View, so only View methods such as background or visibility setters are
   * available without a cast.
   */
  @NonNull
  public final View airConditionerColorIndicator;

  @NonNull
  public final TextInputEditText channel;

  /**
   * The TextInputLayout fields are bound independently of the TextInputEditText fields; for
   * example channelParent and channel are looked up by separate IDs, so each must exist in the
   * layout.
   */
  @NonNull
  public final TextInputLayout channelParent;

  @NonNull
  public final TextInputEditText deviceId;

  @NonNull
  public final TextInputLayout deviceIdTextInputLayout;

  @NonNull
  public final TextView moreConfigButton;

  /**
   * Declared as a ConstraintLayout, so the layout must use that class under R.id.moreLinear for
   * bind to succeed.
   */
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
   * Private, so instances come only from inflate or bind, which pass in views already found and
   * non-null.
   */
  private DialogNewCoolerBinding(@NonNull ScrollView rootView,
      @NonNull View airConditionerColorIndicator, @NonNull TextInputEditText channel,
      @NonNull TextInputLayout channelParent, @NonNull TextInputEditText deviceId,
      @NonNull TextInputLayout deviceIdTextInputLayout, @NonNull TextView moreConfigButton,
      @NonNull ConstraintLayout moreLinear, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout, @NonNull TextInputEditText subnetId,
      @NonNull TextInputLayout subnetIdTextInputLayout, @NonNull NumberPicker textSizePicker,
      @NonNull TextView textSizeTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.airConditionerColorIndicator = airConditionerColorIndicator;
    this.channel = channel;
    this.channelParent = channelParent;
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
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the returned view as the layout root, so bind runs on it
   * rather than on the parent; addView then attaches it, and attachToParent true with a null
   * parent throws there.
   */
  @NonNull
  public static DialogNewCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_cooler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, since children are searched beneath it and rootView
   * itself is later cast to ScrollView.
   */
  @NonNull
  public static DialogNewCoolerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the field names alphabetically; with both channel and priority absent, for
      // example, R.id.channel is the one reported.
      id = R.id.airConditionerColorIndicator;
      View airConditionerColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerColorIndicator == null) {
        break missingId;
      }

      id = R.id.channel;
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

      // Reached only with all sixteen views non-null; the ScrollView cast comes last, so a root of
      // another type surfaces as ClassCastException instead of the missing-view message.
      return new DialogNewCoolerBinding((ScrollView) rootView, airConditionerColorIndicator, channel,
          channelParent, deviceId, deviceIdTextInputLayout, moreConfigButton, moreLinear,
          nameEditText, nameTextInputLayout, priority, priorityTextInputLayout, subnetId,
          subnetIdTextInputLayout, textSizePicker, textSizeTextView, textView);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id before
    // searching; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
