/*
 * Gives typed access to the 26 views of the dialog_new_lamp layout, so callers use final fields
 * instead of repeated id lookups. A binding comes from inflate, which builds the view tree and
 * passes it to bind, or from bind alone on a tree that already exists. bind resolves every
 * required view in field order and stops at the first one absent, throwing with its resource name.
 * Because the constructor is private and only bind calls it, every binding that is returned holds
 * all 26 views, under a ScrollView root that getRoot exposes.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, so code that handles any binding can still ask this one for its root
 * view.
 */
public final class DialogNewLampBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root to ScrollView, so the layout's top
   * element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below refers to one view of the layout and is assigned once in the
   * constructor. It is never null in a binding returned by bind, so callers can use it without
   * checks.
   */
  @NonNull
  public final TextInputEditText addLampChannel1;

  @NonNull
  public final TextInputLayout addLampChannel1Parent;

  @NonNull
  public final TextInputEditText addLampChannel2;

  @NonNull
  public final TextInputEditText addLampChannel3;

  @NonNull
  public final TextInputEditText addLampDeviceId;

  @NonNull
  public final TextInputEditText addLampSubnetId;

  @NonNull
  public final LinearLayout channelLinearLayout;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextInputLayout deviceIdTextInputLayout;

  @NonNull
  public final MaterialRadioButton dimmerRadioButton;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final TextView modeTextView;

  @NonNull
  public final TextView moreConfigButton;

  @NonNull
  public final ConstraintLayout moreLinear;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final MaterialRadioButton onOffRadioButton;

  @NonNull
  public final TextInputEditText priority;

  @NonNull
  public final TextInputLayout priorityTextInputLayout;

  @NonNull
  public final MaterialRadioButton rgbRadioButton;

  @NonNull
  public final TextView selectIconTextView;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final TextInputLayout subnetIdTextInputLayout;

  @NonNull
  public final NumberPicker textSizePicker;

  @NonNull
  public final TextView textSizeTextView;

  @NonNull
  public final TextView textView;

  /**
   * Takes views that are already resolved and does no lookups or checks of its own, which is why
   * it is private and called only from bind.
   */
  private DialogNewLampBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText addLampChannel1, @NonNull TextInputLayout addLampChannel1Parent,
      @NonNull TextInputEditText addLampChannel2, @NonNull TextInputEditText addLampChannel3,
      @NonNull TextInputEditText addLampDeviceId, @NonNull TextInputEditText addLampSubnetId,
      @NonNull LinearLayout channelLinearLayout, @NonNull View colorIndicator,
      @NonNull TextInputLayout deviceIdTextInputLayout,
      @NonNull MaterialRadioButton dimmerRadioButton, @NonNull RadioGroup modeRadioGroup,
      @NonNull TextView modeTextView, @NonNull TextView moreConfigButton,
      @NonNull ConstraintLayout moreLinear, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout,
      @NonNull MaterialRadioButton onOffRadioButton, @NonNull TextInputEditText priority,
      @NonNull TextInputLayout priorityTextInputLayout,
      @NonNull MaterialRadioButton rgbRadioButton, @NonNull TextView selectIconTextView,
      @NonNull ImageView spinner, @NonNull TextInputLayout subnetIdTextInputLayout,
      @NonNull NumberPicker textSizePicker, @NonNull TextView textSizeTextView,
      @NonNull TextView textView) {
    // Adding a view to this binding needs three matching changes: a field, a parameter and
    // assignment here, and a lookup in bind.
    this.rootView = rootView;
    this.addLampChannel1 = addLampChannel1;
    this.addLampChannel1Parent = addLampChannel1Parent;
    this.addLampChannel2 = addLampChannel2;
    this.addLampChannel3 = addLampChannel3;
    this.addLampDeviceId = addLampDeviceId;
    this.addLampSubnetId = addLampSubnetId;
    this.channelLinearLayout = channelLinearLayout;
    this.colorIndicator = colorIndicator;
    this.deviceIdTextInputLayout = deviceIdTextInputLayout;
    this.dimmerRadioButton = dimmerRadioButton;
    this.modeRadioGroup = modeRadioGroup;
    this.modeTextView = modeTextView;
    this.moreConfigButton = moreConfigButton;
    this.moreLinear = moreLinear;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.onOffRadioButton = onOffRadioButton;
    this.priority = priority;
    this.priorityTextInputLayout = priorityTextInputLayout;
    this.rgbRadioButton = rgbRadioButton;
    this.selectIconTextView = selectIconTextView;
    this.spinner = spinner;
    this.subnetIdTextInputLayout = subnetIdTextInputLayout;
    this.textSizePicker = textSizePicker;
    this.textSizeTextView = textSizeTextView;
    this.textView = textView;
  }

  /**
   * Narrows ViewBinding.getRoot to ScrollView, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's layout_ attributes are not turned into
    // LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. The parent still
    // supplies LayoutParams for the root. bind also receives the layout's own root, not the parent
    // that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_new_lamp, parent, false);
    // When attachToParent is true, parent must not be null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one made by inflate. The id left in id
   * at a failure names the first view, in field order, that was not found.
   */
  @NonNull
  public static DialogNewLampBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out with id still naming
    // that view, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.addLampChannel1;
      // findChildViewById returns null when no view carries the id, which drives the break. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // raises ClassCastException instead.
      TextInputEditText addLampChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (addLampChannel1 == null) {
        break missingId;
      }

      // Example: if addLampChannel1 is found but addLampChannel1Parent is not, id is
      // R.id.addLampChannel1Parent at the break, and the message ends with
      // id/addLampChannel1Parent.
      id = R.id.addLampChannel1Parent;
      TextInputLayout addLampChannel1Parent = ViewBindings.findChildViewById(rootView, id);
      if (addLampChannel1Parent == null) {
        break missingId;
      }

      id = R.id.addLampChannel2;
      TextInputEditText addLampChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (addLampChannel2 == null) {
        break missingId;
      }

      id = R.id.addLampChannel3;
      TextInputEditText addLampChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (addLampChannel3 == null) {
        break missingId;
      }

      id = R.id.addLampDeviceId;
      TextInputEditText addLampDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (addLampDeviceId == null) {
        break missingId;
      }

      id = R.id.addLampSubnetId;
      TextInputEditText addLampSubnetId = ViewBindings.findChildViewById(rootView, id);
      if (addLampSubnetId == null) {
        break missingId;
      }

      id = R.id.channelLinearLayout;
      LinearLayout channelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLinearLayout == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      // Declared as plain View, so this lookup accepts any view class with this id, unlike the
      // typed lookups around it.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.deviceIdTextInputLayout;
      TextInputLayout deviceIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.dimmerRadioButton;
      MaterialRadioButton dimmerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dimmerRadioButton == null) {
        break missingId;
      }

      id = R.id.modeRadioGroup;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = R.id.modeTextView;
      TextView modeTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeTextView == null) {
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

      id = R.id.onOffRadioButton;
      MaterialRadioButton onOffRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (onOffRadioButton == null) {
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

      id = R.id.rgbRadioButton;
      MaterialRadioButton rgbRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rgbRadioButton == null) {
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

      // Reached only when all 26 lookups succeeded. The cast fails with ClassCastException if the
      // given root is not a ScrollView.
      return new DialogNewLampBinding((ScrollView) rootView, addLampChannel1,
          addLampChannel1Parent, addLampChannel2, addLampChannel3, addLampDeviceId,
          addLampSubnetId, channelLinearLayout, colorIndicator, deviceIdTextInputLayout,
          dimmerRadioButton, modeRadioGroup, modeTextView, moreConfigButton, moreLinear,
          nameEditText, nameTextInputLayout, onOffRadioButton, priority, priorityTextInputLayout,
          rgbRadioButton, selectIconTextView, spinner, subnetIdTextInputLayout, textSizePicker,
          textSizeTextView, textView);
    }
    // Only reached through a break, so id holds the missing view's id; getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that no binding with a null field is ever handed back to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
