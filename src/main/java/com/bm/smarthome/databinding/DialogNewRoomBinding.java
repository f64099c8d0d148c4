/*
 * Gives typed access to the six views of the dialog_new_room layout under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind. bind finds each view in field order and throws on
 * the first missing one, so every binding it returns is complete.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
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
 * Built only by bind, through the private constructor; getRoot fulfils ViewBinding.
 */
public final class DialogNewRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to one view of the layout, is set once and is non-null whenever bind
   * returns.
   */
  @NonNull
  public final MaterialRadioButton flatRadioButton;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextView selectZoneTextView;

  @NonNull
  public final MaterialRadioButton tileRadioButton;

  @NonNull
  public final RadioGroup zoneViewRadioGroup;

  private DialogNewRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton flatRadioButton, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout, @NonNull TextView selectZoneTextView,
      @NonNull MaterialRadioButton tileRadioButton, @NonNull RadioGroup zoneViewRadioGroup) {
    this.rootView = rootView;
    this.flatRadioButton = flatRadioButton;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.selectZoneTextView = selectZoneTextView;
    this.tileRadioButton = tileRadioButton;
    this.zoneViewRadioGroup = zoneViewRadioGroup;
  }

  /**
   * Returns the ConstraintLayout root without requiring a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's own root as the value passed to bind. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tileRadioButton is missing, the break leaves id as R.id.tileRadioButton and the
   * message ends with id/tileRadioButton.
   */
  @NonNull
  public static DialogNewRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup skip the return while keeping the failing id.
    missingId: {
      id = R.id.flatRadioButton;
      MaterialRadioButton flatRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (flatRadioButton == null) {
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

      id = R.id.selectZoneTextView;
      TextView selectZoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectZoneTextView == null) {
        break missingId;
      }

      id = R.id.tileRadioButton;
      MaterialRadioButton tileRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tileRadioButton == null) {
        break missingId;
      }

      id = R.id.zoneViewRadioGroup;
      RadioGroup zoneViewRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (zoneViewRadioGroup == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; otherwise it raises
      // ClassCastException.
      return new DialogNewRoomBinding((ConstraintLayout) rootView, flatRadioButton, nameEditText,
          nameTextInputLayout, selectZoneTextView, tileRadioButton, zoneViewRadioGroup);
    }
    // Reached only by a break; getResourceName turns the stored id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
