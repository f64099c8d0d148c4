/*
 * Gives typed access to the controls of the dialog_new_scenario layout through final fields, so
 * callers need no lookups of their own. Callers either inflate the layout with one of the inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which finds all
 * seventeen required children by id and builds the object only when every one is present. The
 * fields are set once in the private constructor and never reassigned, so a binding stays tied to
 * the view tree it was built from.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implementing ViewBinding lets generic code get the root view through getRoot without knowing
 * this layout's concrete class.
 */
public final class DialogNewScenarioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchMaterial checkbox;

  /**
   * The seven weekday chips are separate fields, each looked up by its own id in bind. A missing
   * one fails the whole bind, just like any other required view.
   */
  @NonNull
  public final Chip chipWeekday1;

  @NonNull
  public final Chip chipWeekday2;

  @NonNull
  public final Chip chipWeekday3;

  @NonNull
  public final Chip chipWeekday4;

  @NonNull
  public final Chip chipWeekday5;

  @NonNull
  public final Chip chipWeekday6;

  @NonNull
  public final Chip chipWeekday7;

  @NonNull
  public final TextInputEditText delayEditText;

  @NonNull
  public final TextView iconTextView;

  @NonNull
  public final LinearLayout logicParent;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final AppCompatSpinner timeType;

  @NonNull
  public final TextInputEditText universalEditText;

  @NonNull
  public final ChipGroup weekdayChipGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references and does no checks of its own.
   */
  private DialogNewScenarioBinding(@NonNull ScrollView rootView, @NonNull SwitchMaterial checkbox,
      @NonNull Chip chipWeekday1, @NonNull Chip chipWeekday2, @NonNull Chip chipWeekday3,
      @NonNull Chip chipWeekday4, @NonNull Chip chipWeekday5, @NonNull Chip chipWeekday6,
      @NonNull Chip chipWeekday7, @NonNull TextInputEditText delayEditText,
      @NonNull TextView iconTextView, @NonNull LinearLayout logicParent,
      @NonNull TextInputEditText nameEditText, @NonNull ImageView spinner,
      @NonNull TimePicker timePicker, @NonNull AppCompatSpinner timeType,
      @NonNull TextInputEditText universalEditText, @NonNull ChipGroup weekdayChipGroup) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.chipWeekday1 = chipWeekday1;
    this.chipWeekday2 = chipWeekday2;
    this.chipWeekday3 = chipWeekday3;
    this.chipWeekday4 = chipWeekday4;
    this.chipWeekday5 = chipWeekday5;
    this.chipWeekday6 = chipWeekday6;
    this.chipWeekday7 = chipWeekday7;
    this.delayEditText = delayEditText;
    this.iconTextView = iconTextView;
    this.logicParent = logicParent;
    this.nameEditText = nameEditText;
    this.spinner = spinner;
    this.timePicker = timePicker;
    this.timeType = timeType;
    this.universalEditText = universalEditText;
    this.weekdayChipGroup = weekdayChipGroup;
  }

  /**
   * Returns the exact view that was passed to bind, so adding it to a dialog shows the tree that
   * every field points into.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller must
   * add getRoot to a hierarchy or dialog itself.
   */
  @NonNull
  public static DialogNewScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is still passed so that the inflater can
    // create fitting layout params for the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_new_scenario, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any required id fails at inflate
    // time rather than on first use of a field.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. The view passed in must be the layout's
   * root, because children are searched beneath it and it is then cast to ScrollView.
   */
  @NonNull
  public static DialogNewScenarioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Each step stores the id before searching, so on a break the variable id already names the
      // view that was not found. Lookups run in the order shown and stop at the first miss.
      id = R.id.checkbox;
      SwitchMaterial checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.chip_weekday_1;
      Chip chipWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday1 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_2;
      Chip chipWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday2 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_3;
      Chip chipWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday3 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_4;
      Chip chipWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday4 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_5;
      Chip chipWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday5 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_6;
      Chip chipWeekday6 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday6 == null) {
        break missingId;
      }

      id = R.id.chip_weekday_7;
      Chip chipWeekday7 = ViewBindings.findChildViewById(rootView, id);
      if (chipWeekday7 == null) {
        break missingId;
      }

      id = R.id.delayEditText;
      TextInputEditText delayEditText = ViewBindings.findChildViewById(rootView, id);
      if (delayEditText == null) {
        break missingId;
      }

      id = R.id.iconTextView;
      TextView iconTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      id = R.id.logicParent;
      LinearLayout logicParent = ViewBindings.findChildViewById(rootView, id);
      if (logicParent == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timeType;
      AppCompatSpinner timeType = ViewBindings.findChildViewById(rootView, id);
      if (timeType == null) {
        break missingId;
      }

      id = R.id.universalEditText;
      TextInputEditText universalEditText = ViewBindings.findChildViewById(rootView, id);
      if (universalEditText == null) {
        break missingId;
      }

      id = R.id.weekday_chip_group;
      ChipGroup weekdayChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (weekdayChipGroup == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new DialogNewScenarioBinding((ScrollView) rootView, checkbox, chipWeekday1,
          chipWeekday2, chipWeekday3, chipWeekday4, chipWeekday5, chipWeekday6, chipWeekday7,
          delayEditText, iconTextView, logicParent, nameEditText, spinner, timePicker, timeType,
          universalEditText, weekdayChipGroup);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // timePicker is reported by a name ending in id/timePicker rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so callers that
    // want to catch a lookup failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
