/*
 * Gives typed access to the 14 views of the dialog_new_relay layout under a ScrollView root.
 * inflate builds the tree and hands it to bind. bind looks up each view in field order and throws,
 * naming the first missing id, so a returned binding never has a null field.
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

/**
 * Instances come only from bind, since the constructor is private; getRoot satisfies the
 * ViewBinding contract.
 */
public final class DialogNewRelayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field refers to one view of the inflated layout and is fixed at construction. It
   * is non-null whenever bind returns.
   */
  @NonNull
  public final View colorIndicator;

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
  public final TextInputEditText relayNo;

  @NonNull
  public final TextInputLayout relayNumberTextInputLayout;

  @NonNull
  public final TextView selectIconTextView;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final NumberPicker textSizePicker;

  @NonNull
  public final TextView textSizeTextView;

  @NonNull
  public final TextView textView;

  /**
   * Stores views that bind has already checked. A new view needs a field, a parameter and
   * assignment here, and a lookup in bind.
   */
  private DialogNewRelayBinding(@NonNull ScrollView rootView, @NonNull View colorIndicator,
      @NonNull TextView moreConfigButton, @NonNull ConstraintLayout moreLinear,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull TextInputEditText priority, @NonNull TextInputLayout priorityTextInputLayout,
      @NonNull TextInputEditText relayNo,
      @NonNull TextInputLayout relayNumberTextInputLayout,
      @NonNull TextView selectIconTextView, @NonNull ImageView spinner,
      @NonNull NumberPicker textSizePicker, @NonNull TextView textSizeTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.moreConfigButton = moreConfigButton;
    this.moreLinear = moreLinear;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.priority = priority;
    this.priorityTextInputLayout = priorityTextInputLayout;
    this.relayNo = relayNo;
    this.relayNumberTextInputLayout = relayNumberTextInputLayout;
    this.selectIconTextView = selectIconTextView;
    this.spinner = spinner;
    this.textSizePicker = textSizePicker;
    this.textSizeTextView = textSizeTextView;
    this.textView = textView;
  }

  /**
   * Returns the ScrollView root itself, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout's root, not the parent. The parent, when
    // given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_new_relay, parent, false);
    // Requires a non-null parent when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. Example: if relayNo is absent, id is R.id.relayNo at
   * the break and the message ends with id/relayNo.
   */
  @NonNull
  public static DialogNewRelayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block with id still set, skipping the return. Only a pass
    // that finds all 14 views constructs the binding.
    missingId: {
      id = R.id.colorIndicator;
      // Typed as plain View, so any view class with this id is accepted. The typed lookups below
      // raise ClassCastException if the found view has another class.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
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

      id = R.id.relayNo;
      TextInputEditText relayNo = ViewBindings.findChildViewById(rootView, id);
      if (relayNo == null) {
        break missingId;
      }

      id = R.id.relayNumberTextInputLayout;
      TextInputLayout relayNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayNumberTextInputLayout == null) {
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

      // The cast requires the layout's root to be a ScrollView; otherwise ClassCastException is
      // raised here.
      return new DialogNewRelayBinding((ScrollView) rootView, colorIndicator, moreConfigButton,
          moreLinear, nameEditText, nameTextInputLayout, priority, priorityTextInputLayout,
          relayNo, relayNumberTextInputLayout, selectIconTextView, spinner, textSizePicker,
          textSizeTextView, textView);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
