/*
 * Collects the fourteen child views of the fragment_settings_music layout behind final fields on
 * one object: text inputs, radio buttons and their groups, a check box, buttons and containers.
 * inflate builds the tree and always finishes in bind. bind finds every id below the root in a
 * fixed order and either builds the instance or throws for the first id it cannot find, so a
 * caller never receives a partly filled binding. Checked states and entered text stay in the
 * views; the fields only point at them.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSettingsMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText activitySettingDeviceId;

  @NonNull
  public final RadioButton activitySettingG4RadioButton;

  @NonNull
  public final RadioButton activitySettingHdlRadioButton;

  /**
   * The groups and the radio buttons are held as separate fields, and the binding records nothing
   * about which button sits in which group.
   */
  @NonNull
  public final RadioGroup activitySettingHdlRadioGroup;

  @NonNull
  public final RadioButton activitySettingMatrixRadioButton;

  @NonNull
  public final RadioGroup activitySettingMatrixRadioGroup;

  @NonNull
  public final TextInputEditText activitySettingSubnetId;

  @NonNull
  public final RadioButton activitySettingZAudioRadioButton;

  /**
   * Typed as AppCompatButton, so bind needs the view with this id to be that class or a subclass
   * of it.
   */
  @NonNull
  public final AppCompatButton addRadioButton;

  @NonNull
  public final CheckBox busMusicCheckBox;

  @NonNull
  public final TextInputLayout firstLinear;

  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final TextInputLayout secondLinear;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  /**
   * Takes fourteen views plus the root, in the same order bind passes them. Only bind calls this,
   * so all arguments are already known to be non-null.
   */
  private FragmentSettingsMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText activitySettingDeviceId,
      @NonNull RadioButton activitySettingG4RadioButton,
      @NonNull RadioButton activitySettingHdlRadioButton,
      @NonNull RadioGroup activitySettingHdlRadioGroup,
      @NonNull RadioButton activitySettingMatrixRadioButton,
      @NonNull RadioGroup activitySettingMatrixRadioGroup,
      @NonNull TextInputEditText activitySettingSubnetId,
      @NonNull RadioButton activitySettingZAudioRadioButton,
      @NonNull AppCompatButton addRadioButton, @NonNull CheckBox busMusicCheckBox,
      @NonNull TextInputLayout firstLinear, @NonNull LinearLayout headerLinear,
      @NonNull TextInputLayout secondLinear,
      @NonNull AppCompatImageButton settingsFragmentBackButton) {
    this.rootView = rootView;
    this.activitySettingDeviceId = activitySettingDeviceId;
    this.activitySettingG4RadioButton = activitySettingG4RadioButton;
    this.activitySettingHdlRadioButton = activitySettingHdlRadioButton;
    this.activitySettingHdlRadioGroup = activitySettingHdlRadioGroup;
    this.activitySettingMatrixRadioButton = activitySettingMatrixRadioButton;
    this.activitySettingMatrixRadioGroup = activitySettingMatrixRadioGroup;
    this.activitySettingSubnetId = activitySettingSubnetId;
    this.activitySettingZAudioRadioButton = activitySettingZAudioRadioButton;
    this.addRadioButton = addRadioButton;
    this.busMusicCheckBox = busMusicCheckBox;
    this.firstLinear = firstLinear;
    this.headerLinear = headerLinear;
    this.secondLinear = secondLinear;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent and no attachment, giving a detached
    // root the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes the root's layout parameters,
    // and the addView below does the attaching, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_settings_music, parent, false);
    // parent is marked @Nullable but must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in the order below and stop at the first null. Example: if
    // activity_setting_device_id is found but activity_setting_g4_radio_button is absent, id holds
    // R.id.activity_setting_g4_radio_button at the break. The remaining twelve lookups never run,
    // and only that id is reported.
    missingId: {
      id = R.id.activity_setting_device_id;
      // findChildViewById returns null for an absent id. The element type comes from the
      // assignment, so a view with the right id but a class other than TextInputEditText throws
      // ClassCastException here instead of breaking.
      TextInputEditText activitySettingDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingDeviceId == null) {
        break missingId;
      }

      id = R.id.activity_setting_g4_radio_button;
      RadioButton activitySettingG4RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingG4RadioButton == null) {
        break missingId;
      }

      id = R.id.activity_setting_hdl_radio_button;
      RadioButton activitySettingHdlRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingHdlRadioButton == null) {
        break missingId;
      }

      id = R.id.activity_setting_hdl_radio_group;
      RadioGroup activitySettingHdlRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingHdlRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_setting_matrix_radio_button;
      RadioButton activitySettingMatrixRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingMatrixRadioButton == null) {
        break missingId;
      }

      id = R.id.activity_setting_matrix_radio_group;
      RadioGroup activitySettingMatrixRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingMatrixRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_setting_subnet_id;
      TextInputEditText activitySettingSubnetId = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingSubnetId == null) {
        break missingId;
      }

      id = R.id.activity_setting_z_audio_radio_button;
      RadioButton activitySettingZAudioRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingZAudioRadioButton == null) {
        break missingId;
      }

      id = R.id.addRadioButton;
      AppCompatButton addRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addRadioButton == null) {
        break missingId;
      }

      id = R.id.busMusicCheckBox;
      CheckBox busMusicCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (busMusicCheckBox == null) {
        break missingId;
      }

      id = R.id.firstLinear;
      TextInputLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.second_linear;
      TextInputLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.settings_fragment_back_button;
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBackButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException only after all fourteen lookups succeed.
      return new FragmentSettingsMusicBinding((ConstraintLayout) rootView,
          activitySettingDeviceId, activitySettingG4RadioButton, activitySettingHdlRadioButton,
          activitySettingHdlRadioGroup, activitySettingMatrixRadioButton,
          activitySettingMatrixRadioGroup, activitySettingSubnetId, activitySettingZAudioRadioButton,
          addRadioButton, busMusicCheckBox, firstLinear, headerLinear, secondLinear,
          settingsFragmentBackButton);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into the "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
