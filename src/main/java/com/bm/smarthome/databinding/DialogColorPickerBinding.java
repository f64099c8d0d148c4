/*
 * Exposes the views of the dialog_color_picker layout: a color picker view, an indicator image and
 * its text label, on and off buttons, and an RGB toggle group. inflate builds the layout,
 * optionally adds it to a parent, and passes the new root to bind. bind resolves each child by ID
 * and creates the binding only when all six exist. Callers then reach the views through the public
 * final fields and through the ConstraintLayout returned by getRoot.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import top.defaults.colorpicker.ColorPickerView;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorIndicator;

  @NonNull
  public final TextView colorIndicatorTextView;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final MaterialButton off;

  @NonNull
  public final MaterialButton on;

  @NonNull
  public final MaterialButtonToggleGroup rgbButtonToggleGroup;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private DialogColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorIndicator, @NonNull TextView colorIndicatorTextView,
      @NonNull ColorPickerView colorPicker, @NonNull MaterialButton off, @NonNull MaterialButton on,
      @NonNull MaterialButtonToggleGroup rgbButtonToggleGroup) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.colorIndicatorTextView = colorIndicatorTextView;
    this.colorPicker = colorPicker;
    this.off = off;
    this.on = on;
    this.rgbButtonToggleGroup = rgbButtonToggleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the inflater can apply the layout's root layout parameters.
    // Attachment, when requested, happens through addView, so the returned view stays the dialog
    // root.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but this branch needs it non-null. A null parent combined
      // with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from colorIndicator through rgb_button_toggle_group. The first
    // null result breaks out with id still set to that lookup's ID.
    missingId: {
      id = R.id.colorIndicator;
      ImageView colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.color_indicator_text_view;
      TextView colorIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.off;
      MaterialButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.on;
      MaterialButton on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.rgb_button_toggle_group;
      MaterialButtonToggleGroup rgbButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgbButtonToggleGroup == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((ConstraintLayout) rootView, colorIndicator,
          colorIndicatorTextView, colorPicker, off, on, rgbButtonToggleGroup);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
