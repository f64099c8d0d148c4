/*
 * Holds typed references to the views of the dialog_new_curtain layout so callers can reach them
 * without repeated lookups. Callers get an instance in one of two ways: the inflate overloads
 * build the layout and hand its root to bind, or a caller calls bind directly on a tree it already
 * has. bind finds all twenty required child views by ID and throws a NullPointerException naming
 * the first one that is absent. Otherwise it passes them with the root to the private constructor.
 * The result never changes: every field is final and set once, and getRoot returns the ScrollView
 * at the top of the tree.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so instances come only from bind, which means every public field has
 * already passed a null check.
 */
public final class DialogNewCurtainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCheckBox checkboxReverse;

  @NonNull
  public final TextInputEditText closeChannel;

  @NonNull
  public final View colorIndicator;

  /**
   * Bound from the ID curtain_channels_parent, which is spelled differently from this field, so
   * look for that ID in the layout, not the field name.
   */
  @NonNull
  public final LinearLayout curtainChannelsParent;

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
  public final TextInputEditText openChannel;

  @NonNull
  public final TextInputEditText priority;

  @NonNull
  public final TextInputLayout priorityTextInputLayout;

  @NonNull
  public final TextView selectIconTextView;

  @NonNull
  public final ImageView spinner;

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
   * Only stores its arguments and checks nothing itself; it relies on bind having rejected any
   * missing view.
   */
  private DialogNewCurtainBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox checkboxReverse, @NonNull TextInputEditText closeChannel,
      @NonNull View colorIndicator, @NonNull LinearLayout curtainChannelsParent,
      @NonNull TextInputEditText deviceId, @NonNull TextInputLayout deviceIdTextInputLayout,
      @NonNull TextView moreConfigButton, @NonNull ConstraintLayout moreLinear,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull TextInputEditText openChannel, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout, @NonNull TextView selectIconTextView,
      @NonNull ImageView spinner, @NonNull TextInputEditText subnetId,
      @NonNull TextInputLayout subnetIdTextInputLayout, @NonNull NumberPicker textSizePicker,
      @NonNull TextView textSizeTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkboxReverse = checkboxReverse;
    this.closeChannel = closeChannel;
    this.colorIndicator = colorIndicator;
    this.curtainChannelsParent = curtainChannelsParent;
    this.deviceId = deviceId;
    this.deviceIdTextInputLayout = deviceIdTextInputLayout;
    this.moreConfigButton = moreConfigButton;
    this.moreLinear = moreLinear;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.openChannel = openChannel;
    this.priority = priority;
    this.priorityTextInputLayout = priorityTextInputLayout;
    this.selectIconTextView = selectIconTextView;
    this.spinner = spinner;
    this.subnetId = subnetId;
    this.subnetIdTextInputLayout = subnetIdTextInputLayout;
    this.textSizePicker = textSizePicker;
    this.textSizeTextView = textSizeTextView;
    this.textView = textView;
  }

  /**
   * Returns the same ScrollView instance on every call, which is the tree's root as given to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place it.
   */
  @NonNull
  public static DialogNewCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it only supplies layout params.
   * Attaching is then done by hand, so bind always receives the layout's own root rather than the
   * parent.
   */
  @NonNull
  public static DialogNewCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_curtain, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView holding all twenty IDs; a root of another type
   * passes every lookup and then fails with ClassCastException at the cast.
   */
  @NonNull
  public static DialogNewCurtainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // The order of the checks decides which ID gets reported: if openChannel and priority are
      // both absent, the message names openChannel because its check comes first.
      id = R.id.checkboxReverse;
      // findChildViewById searches the root's descendants by ID and yields null when none matches.
      MaterialCheckBox checkboxReverse = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReverse == null) {
        break missingId;
      }

      id = R.id.closeChannel;
      TextInputEditText closeChannel = ViewBindings.findChildViewById(rootView, id);
      if (closeChannel == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.curtain_channels_parent;
      LinearLayout curtainChannelsParent = ViewBindings.findChildViewById(rootView, id);
      if (curtainChannelsParent == null) {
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

      id = R.id.openChannel;
      TextInputEditText openChannel = ViewBindings.findChildViewById(rootView, id);
      if (openChannel == null) {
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

      id = R.id.selectIconTextView;
      TextView selectIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectIconTextView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      return new DialogNewCurtainBinding((ScrollView) rootView, checkboxReverse, closeChannel,
          colorIndicator, curtainChannelsParent, deviceId, deviceIdTextInputLayout,
          moreConfigButton, moreLinear, nameEditText, nameTextInputLayout, openChannel, priority,
          priorityTextInputLayout, selectIconTextView, spinner, subnetId, subnetIdTextInputLayout,
          textSizePicker, textSizeTextView, textView);
    }
    // Reached only through a break, so id holds the first absent view; getResourceName gives its
    // full name, e.g. one ending in id/closeChannel.
    String missingId = rootView.getResources().getResourceName(id);
    // This makes a layout that no longer matches this class fail here in bind rather than later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
