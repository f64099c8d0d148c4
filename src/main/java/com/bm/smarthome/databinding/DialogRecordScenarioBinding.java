/*
 * Binds the dialog_record_scenario layout, rooted in a ConstraintLayout, to two Material
 * checkboxes and a name input with its wrapping TextInputLayout. Both inflate overloads funnel
 * into bind, which looks up the four views in field order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRecordScenarioBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkboxAirCondition;

  @NonNull
  public final MaterialCheckBox checkboxLighting;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogRecordScenarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkboxAirCondition, @NonNull MaterialCheckBox checkboxLighting,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextInputLayout) {
    this.rootView = rootView;
    this.checkboxAirCondition = checkboxAirCondition;
    this.checkboxLighting = checkboxLighting;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the caller must place
    // getRoot() into a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which is skipped when attachToParent is
    // false and requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.dialog_record_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordScenarioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkboxAirCondition;
      MaterialCheckBox checkboxAirCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAirCondition == null) {
        break missingId;
      }

      id = R.id.checkboxLighting;
      MaterialCheckBox checkboxLighting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLighting == null) {
        break missingId;
      }

      // nameEditText and nameTextInputLayout share their IDs with the same-named views in
      // dialog_new_water_cooler; lookups are scoped to this rootView, so the two layouts do not
      // clash.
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

      return new DialogRecordScenarioBinding((ConstraintLayout) rootView, checkboxAirCondition,
          checkboxLighting, nameEditText, nameTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
