/*
 * Binds the dialog_new_universal layout, a ScrollView root with twenty required children, to typed
 * final fields. The inflate overloads inflate the layout and hand its root to bind, and bind can
 * also be used on a tree that is already inflated. bind searches for the children one by one in
 * field order. It either returns a fully filled binding or throws naming the first missing id, so
 * callers never see a binding with absent views. No field is reassigned after the private
 * constructor runs.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogNewUniversalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The six TextInputEditText fields sit beside six TextInputLayout fields, each bound by its own
   * id. Both kinds are required by bind, and neither is reached through the other.
   */
  @NonNull
  public final TextInputEditText channel;

  @NonNull
  public final TextInputLayout channelTextInputLayout;

  /**
   * Typed as a plain View, so this field offers no widget-specific methods. bind checks only that
   * it exists under the root.
   */
  @NonNull
  public final View colorIndicator;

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
  public final TextView selectIconTextView;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final TextInputEditText subnetId;

  @NonNull
  public final TextInputLayout subnetIdTextInputLayout;

  /**
   * bind only finds this NumberPicker; nothing in this class sets its range or value.
   */
  @NonNull
  public final NumberPicker textSizePicker;

  @NonNull
  public final TextView textSizeTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText universalValue;

  @NonNull
  public final TextInputLayout valueTextInputLayout;

  /**
   * Private; the root and all twenty views arrive here already checked non-null by bind.
   */
  private DialogNewUniversalBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText channel, @NonNull TextInputLayout channelTextInputLayout,
      @NonNull View colorIndicator, @NonNull TextInputEditText deviceId,
      @NonNull TextInputLayout deviceIdTextInputLayout, @NonNull TextView moreConfigButton,
      @NonNull ConstraintLayout moreLinear, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout, @NonNull TextView selectIconTextView,
      @NonNull ImageView spinner, @NonNull TextInputEditText subnetId,
      @NonNull TextInputLayout subnetIdTextInputLayout, @NonNull NumberPicker textSizePicker,
      @NonNull TextView textSizeTextView, @NonNull TextView textView,
      @NonNull TextInputEditText universalValue, @NonNull TextInputLayout valueTextInputLayout) {
    this.rootView = rootView;
    this.channel = channel;
    this.channelTextInputLayout = channelTextInputLayout;
    this.colorIndicator = colorIndicator;
    this.deviceId = deviceId;
    this.deviceIdTextInputLayout = deviceIdTextInputLayout;
    this.moreConfigButton = moreConfigButton;
    this.moreLinear = moreLinear;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.priority = priority;
    this.priorityTextInputLayout = priorityTextInputLayout;
    this.selectIconTextView = selectIconTextView;
    this.spinner = spinner;
    this.subnetId = subnetId;
    this.subnetIdTextInputLayout = subnetIdTextInputLayout;
    this.textSizePicker = textSizePicker;
    this.textSizeTextView = textSizeTextView;
    this.textView = textView;
    this.universalValue = universalValue;
    this.valueTextInputLayout = valueTextInputLayout;
  }

  /**
   * Returns the same ScrollView that bind received. Adding it to a dialog therefore shows the tree
   * that every field here refers to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root carries no
   * container layout params.
   */
  @NonNull
  public static DialogNewUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent. bind
    // needs this because it casts that root to ScrollView.
    View root = inflater.inflate(R.layout.dialog_new_universal, parent, false);
    // Attaching happens by hand after inflating. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path runs through bind, so a missing child is reported right away rather than
    // on first use.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. Children are searched under it, so passing the
   * parent or a child of the root makes the lookups or the cast fail.
   */
  @NonNull
  public static DialogNewUniversalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // On each miss, id still holds the id just searched for, so the code after the block reports
      // that view. Ids are tried in field order, and later ones are never searched.
      id = R.id.channel;
      TextInputEditText channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.channelTextInputLayout;
      TextInputLayout channelTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelTextInputLayout == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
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

      id = R.id.universalValue;
      TextInputEditText universalValue = ViewBindings.findChildViewById(rootView, id);
      if (universalValue == null) {
        break missingId;
      }

      id = R.id.valueTextInputLayout;
      TextInputLayout valueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueTextInputLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast then requires the root to be a
      // ScrollView and throws ClassCastException otherwise.
      return new DialogNewUniversalBinding((ScrollView) rootView, channel, channelTextInputLayout,
          colorIndicator, deviceId, deviceIdTextInputLayout, moreConfigButton, moreLinear,
          nameEditText, nameTextInputLayout, priority, priorityTextInputLayout, selectIconTextView,
          spinner, subnetId, subnetIdTextInputLayout, textSizePicker, textSizeTextView, textView,
          universalValue, valueTextInputLayout);
    }
    // The numeric id becomes its resource name, so a missing textSizePicker shows up as a name
    // ending in id/textSizePicker.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended. Nothing is partly bound, since the
    // constructor is never called on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
