/*
 * Gives typed access to the dialog_color_picker_custom layout: a color wheel, a brightness slider,
 * a color indicator, preview, title and brightness labels, and OK and cancel buttons. Creation
 * follows one path: an inflate overload builds the view tree, optionally attaches it, and calls
 * bind. bind checks all eight IDs before the private constructor stores them. A binding never
 * changes its views after construction, so it stays tied to the one tree it was built from.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;

import top.defaults.colorpicker.BrightnessSliderView;
import top.defaults.colorpicker.ColorWheelView;

public final class DialogColorPickerCustomBinding implements ViewBinding {
  /**
   * The inflated layout root. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrightnessSliderView colorWheelBrightnessSlider;

  @NonNull
  public final TextView colorWheelBrightnessTextView;

  @NonNull
  public final MaterialButton colorWheelCancelButton;

  /**
   * Declared as a plain View, so bind accepts any view class for this ID.
   */
  @NonNull
  public final View colorWheelColorIndicator;

  @NonNull
  public final ColorWheelView colorWheelColorPalette;

  @NonNull
  public final MaterialButton colorWheelOkButton;

  @NonNull
  public final TextView colorWheelPreviewTextView;

  @NonNull
  public final TextView colorWheelTitleTextView;

  /**
   * Receives the views already found by bind and stores each in its matching final field without
   * further checks.
   */
  private DialogColorPickerCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrightnessSliderView colorWheelBrightnessSlider,
      @NonNull TextView colorWheelBrightnessTextView, @NonNull MaterialButton colorWheelCancelButton,
      @NonNull View colorWheelColorIndicator, @NonNull ColorWheelView colorWheelColorPalette,
      @NonNull MaterialButton colorWheelOkButton, @NonNull TextView colorWheelPreviewTextView,
      @NonNull TextView colorWheelTitleTextView) {
    this.rootView = rootView;
    this.colorWheelBrightnessSlider = colorWheelBrightnessSlider;
    this.colorWheelBrightnessTextView = colorWheelBrightnessTextView;
    this.colorWheelCancelButton = colorWheelCancelButton;
    this.colorWheelColorIndicator = colorWheelColorIndicator;
    this.colorWheelColorPalette = colorWheelColorPalette;
    this.colorWheelOkButton = colorWheelOkButton;
    this.colorWheelPreviewTextView = colorWheelPreviewTextView;
    this.colorWheelTitleTextView = colorWheelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root. If it were true, inflate
    // would return parent and bind would search the wrong root.
    View root = inflater.inflate(R.layout.dialog_color_picker_custom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. With eight IDs in order, a layout missing only
    // color_wheel_ok_button passes the first five checks and reports that ID at the sixth.
    missingId: {
      id = R.id.color_wheel_brightness_slider;
      BrightnessSliderView colorWheelBrightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelBrightnessSlider == null) {
        break missingId;
      }

      id = R.id.color_wheel_brightness_text_view;
      TextView colorWheelBrightnessTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelBrightnessTextView == null) {
        break missingId;
      }

      id = R.id.color_wheel_cancel_button;
      MaterialButton colorWheelCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelCancelButton == null) {
        break missingId;
      }

      id = R.id.color_wheel_color_indicator;
      View colorWheelColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelColorIndicator == null) {
        break missingId;
      }

      id = R.id.color_wheel_color_palette;
      ColorWheelView colorWheelColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelColorPalette == null) {
        break missingId;
      }

      id = R.id.color_wheel_ok_button;
      MaterialButton colorWheelOkButton = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelOkButton == null) {
        break missingId;
      }

      id = R.id.color_wheel_preview_text_view;
      TextView colorWheelPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelPreviewTextView == null) {
        break missingId;
      }

      id = R.id.color_wheel_title_text_view;
      TextView colorWheelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelTitleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed, so a wrong root class
      // shows up as a ClassCastException rather than the missing-view message.
      return new DialogColorPickerCustomBinding((ConstraintLayout) rootView,
          colorWheelBrightnessSlider, colorWheelBrightnessTextView, colorWheelCancelButton,
          colorWheelColorIndicator, colorWheelColorPalette, colorWheelOkButton,
          colorWheelPreviewTextView, colorWheelTitleTextView);
    }
    // id holds the last ID tried, which is the missing one, because it is assigned before each
    // lookup and nothing changes it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
