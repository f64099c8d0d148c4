/*
 * Gives typed access to the fragment_setting_general layout: a ScrollView root and thirty-three
 * descendant views, among them buttons, title texts, four TextInputEditText fields, six
 * TextInputLayout fields, four radio buttons, a radio group, an image and nested layouts. Both
 * inflate overloads inflate the layout detached, optionally add it to a parent, then pass the root
 * to bind. bind resolves each view by id in a fixed order and stops at the first one missing,
 * throwing with its name. Otherwise it builds the binding through the private constructor, so a
 * caller only ever holds a binding with every field set.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * To expose a new view, add a field, a constructor parameter, an assignment and a lookup step in
 * bind; leaving out the lookup step means the view cannot be reached through this class.
 */
public final class FragmentSettingGeneralBinding implements ViewBinding {
  /**
   * It is typed ScrollView because bind casts the view it is given to that class before storing it
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final MaterialButton changeSecurityPasswordButton;

  @NonNull
  public final TextView databaseTitleTextView;

  /**
   * The edit text fields and the TextInputLayout fields are bound independently; the binding
   * records no link between an edit text and any layout around it.
   */
  @NonNull
  public final TextInputEditText deviceIdEditText;

  @NonNull
  public final TextInputEditText deviceNameEditText;

  @NonNull
  public final TextInputLayout deviceNameLinear;

  @NonNull
  public final MaterialButton exportDbButton;

  @NonNull
  public final TextInputLayout firstLinear;

  /**
   * g4Radio, hdlRadio, mellenniumRadio and tisRadio are separate RadioButton fields beside
   * manRadioGroup; binding checks only that each id exists, not which of them sit inside that
   * group.
   */
  @NonNull
  public final RadioButton g4Radio;

  @NonNull
  public final RadioButton hdlRadio;

  /**
   * R.id.header_linear is also bound by FragmentSettingDevSearchBinding; the lookup in bind
   * searches only under the root it is given, so each binding gets its own layout's view.
   */
  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final MaterialButton importDbButton;

  @NonNull
  public final MaterialButton layoutManagerButton;

  @NonNull
  public final TextView layoutManagerTitleTextView;

  @NonNull
  public final LinearLayout manLinear;

  @NonNull
  public final RadioGroup manRadioGroup;

  @NonNull
  public final RadioButton mellenniumRadio;

  @NonNull
  public final TextView passwordTitleTextView;

  /**
   * screenSaverModeSpinner and selectCitySpinner are typed TextInputLayout, so code using them
   * gets that class's API.
   */
  @NonNull
  public final TextInputLayout screenSaverModeSpinner;

  @NonNull
  public final TextInputLayout screenSaverTextInputLayout;

  @NonNull
  public final TextInputEditText screenSaverTimeEditText;

  @NonNull
  public final TextView screenSaverTitleTextView;

  @NonNull
  public final TextInputLayout secondLinear;

  @NonNull
  public final TextView securityPasswordTitleTextView;

  @NonNull
  public final TextInputLayout selectCitySpinner;

  @NonNull
  public final TextView selectCityTitleTextView;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  /**
   * This ConstraintLayout is a descendant of the ScrollView root, not the root itself; getRoot
   * never returns it.
   */
  @NonNull
  public final ConstraintLayout settingsLinear;

  @NonNull
  public final TextInputEditText subnetIdEditText;

  @NonNull
  public final ImageView systemSettingsImage;

  @NonNull
  public final TextView systemSettingsTitleTextView;

  @NonNull
  public final RadioButton tisRadio;

  @NonNull
  public final TextView versionTextView;

  /**
   * Argument order matches the order of the field declarations. Many parameters share a type, so
   * swapping two of them here or in the call in bind, e.g. changePasswordButton and
   * changeSecurityPasswordButton, still compiles and binds the wrong view; keep both lists in step
   * when editing.
   */
  private FragmentSettingGeneralBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton changePasswordButton,
      @NonNull MaterialButton changeSecurityPasswordButton,
      @NonNull TextView databaseTitleTextView, @NonNull TextInputEditText deviceIdEditText,
      @NonNull TextInputEditText deviceNameEditText, @NonNull TextInputLayout deviceNameLinear,
      @NonNull MaterialButton exportDbButton, @NonNull TextInputLayout firstLinear,
      @NonNull RadioButton g4Radio, @NonNull RadioButton hdlRadio,
      @NonNull LinearLayout headerLinear, @NonNull MaterialButton importDbButton,
      @NonNull MaterialButton layoutManagerButton, @NonNull TextView layoutManagerTitleTextView,
      @NonNull LinearLayout manLinear, @NonNull RadioGroup manRadioGroup,
      @NonNull RadioButton mellenniumRadio, @NonNull TextView passwordTitleTextView,
      @NonNull TextInputLayout screenSaverModeSpinner,
      @NonNull TextInputLayout screenSaverTextInputLayout,
      @NonNull TextInputEditText screenSaverTimeEditText,
      @NonNull TextView screenSaverTitleTextView, @NonNull TextInputLayout secondLinear,
      @NonNull TextView securityPasswordTitleTextView, @NonNull TextInputLayout selectCitySpinner,
      @NonNull TextView selectCityTitleTextView,
      @NonNull AppCompatImageButton settingsFragmentBackButton,
      @NonNull ConstraintLayout settingsLinear, @NonNull TextInputEditText subnetIdEditText,
      @NonNull ImageView systemSettingsImage, @NonNull TextView systemSettingsTitleTextView,
      @NonNull RadioButton tisRadio, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changeSecurityPasswordButton = changeSecurityPasswordButton;
    this.databaseTitleTextView = databaseTitleTextView;
    this.deviceIdEditText = deviceIdEditText;
    this.deviceNameEditText = deviceNameEditText;
    this.deviceNameLinear = deviceNameLinear;
    this.exportDbButton = exportDbButton;
    this.firstLinear = firstLinear;
    this.g4Radio = g4Radio;
    this.hdlRadio = hdlRadio;
    this.headerLinear = headerLinear;
    this.importDbButton = importDbButton;
    this.layoutManagerButton = layoutManagerButton;
    this.layoutManagerTitleTextView = layoutManagerTitleTextView;
    this.manLinear = manLinear;
    this.manRadioGroup = manRadioGroup;
    this.mellenniumRadio = mellenniumRadio;
    this.passwordTitleTextView = passwordTitleTextView;
    this.screenSaverModeSpinner = screenSaverModeSpinner;
    this.screenSaverTextInputLayout = screenSaverTextInputLayout;
    this.screenSaverTimeEditText = screenSaverTimeEditText;
    this.screenSaverTitleTextView = screenSaverTitleTextView;
    this.secondLinear = secondLinear;
    this.securityPasswordTitleTextView = securityPasswordTitleTextView;
    this.selectCitySpinner = selectCitySpinner;
    this.selectCityTitleTextView = selectCityTitleTextView;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
    this.settingsLinear = settingsLinear;
    this.subnetIdEditText = subnetIdEditText;
    this.systemSettingsImage = systemSettingsImage;
    this.systemSettingsTitleTextView = systemSettingsTitleTextView;
    this.tisRadio = tisRadio;
    this.versionTextView = versionTextView;
  }

  /**
   * The return type is narrowed to ScrollView, so callers need no cast to use scroll methods on
   * the root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no LayoutParams for the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root and makes it return the root itself, which
    // bind must receive; parent, if given, is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_setting_general, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to the view just tried; control cannot
    // fall off the end of the block because it ends in a return.
    missingId: {
      // Lookups follow field-name order, so when several views are absent only the earliest is
      // reported; e.g. with both export_db_button and versionTextView absent, id holds
      // R.id.export_db_button at the break.
      id = R.id.change_password_button;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_security_password_button;
      MaterialButton changeSecurityPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSecurityPasswordButton == null) {
        break missingId;
      }

      id = R.id.database_title_text_view;
      TextView databaseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (databaseTitleTextView == null) {
        break missingId;
      }

      id = R.id.deviceIdEditText;
      TextInputEditText deviceIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdEditText == null) {
        break missingId;
      }

      id = R.id.deviceNameEditText;
      TextInputEditText deviceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditText == null) {
        break missingId;
      }

      id = R.id.device_name_linear;
      TextInputLayout deviceNameLinear = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLinear == null) {
        break missingId;
      }

      id = R.id.export_db_button;
      MaterialButton exportDbButton = ViewBindings.findChildViewById(rootView, id);
      if (exportDbButton == null) {
        break missingId;
      }

      id = R.id.firstLinear;
      TextInputLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.g4Radio;
      RadioButton g4Radio = ViewBindings.findChildViewById(rootView, id);
      if (g4Radio == null) {
        break missingId;
      }

      id = R.id.hdlRadio;
      RadioButton hdlRadio = ViewBindings.findChildViewById(rootView, id);
      if (hdlRadio == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.import_db_button;
      MaterialButton importDbButton = ViewBindings.findChildViewById(rootView, id);
      if (importDbButton == null) {
        break missingId;
      }

      id = R.id.layout_manager_button;
      MaterialButton layoutManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagerButton == null) {
        break missingId;
      }

      id = R.id.layout_manager_title_text_view;
      TextView layoutManagerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagerTitleTextView == null) {
        break missingId;
      }

      id = R.id.manLinear;
      LinearLayout manLinear = ViewBindings.findChildViewById(rootView, id);
      if (manLinear == null) {
        break missingId;
      }

      id = R.id.manRadioGroup;
      RadioGroup manRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (manRadioGroup == null) {
        break missingId;
      }

      id = R.id.mellenniumRadio;
      RadioButton mellenniumRadio = ViewBindings.findChildViewById(rootView, id);
      if (mellenniumRadio == null) {
        break missingId;
      }

      id = R.id.password_title_text_view;
      TextView passwordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleTextView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that this assignment casts, so a view of another
      // class under this id throws ClassCastException here instead of being reported as missing.
      id = R.id.screenSaverModeSpinner;
      TextInputLayout screenSaverModeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (screenSaverModeSpinner == null) {
        break missingId;
      }

      id = R.id.screen_saver_text_input_layout;
      TextInputLayout screenSaverTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenSaverTextInputLayout == null) {
        break missingId;
      }

      id = R.id.screenSaverTimeEditText;
      TextInputEditText screenSaverTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (screenSaverTimeEditText == null) {
        break missingId;
      }

      id = R.id.screen_saver_title_text_view;
      TextView screenSaverTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (screenSaverTitleTextView == null) {
        break missingId;
      }

      id = R.id.second_linear;
      TextInputLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.security_password_title_text_view;
      TextView securityPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (securityPasswordTitleTextView == null) {
        break missingId;
      }

      id = R.id.selectCitySpinner;
      TextInputLayout selectCitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectCitySpinner == null) {
        break missingId;
      }

      id = R.id.select_city_title_text_view;
      TextView selectCityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTitleTextView == null) {
        break missingId;
      }

      id = R.id.settings_fragment_back_button;
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.settingsLinear;
      ConstraintLayout settingsLinear = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinear == null) {
        break missingId;
      }

      id = R.id.subnetIdEditText;
      TextInputEditText subnetIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdEditText == null) {
        break missingId;
      }

      id = R.id.system_settings_image;
      ImageView systemSettingsImage = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsImage == null) {
        break missingId;
      }

      id = R.id.system_settings_title_text_view;
      TextView systemSettingsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsTitleTextView == null) {
        break missingId;
      }

      id = R.id.tisRadio;
      RadioButton tisRadio = ViewBindings.findChildViewById(rootView, id);
      if (tisRadio == null) {
        break missingId;
      }

      // This is the last lookup; a layout missing only this view still runs all thirty-two earlier
      // searches before throwing.
      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed; the ScrollView cast throws
      // ClassCastException if bind was given a root of another class.
      return new FragmentSettingGeneralBinding((ScrollView) rootView, changePasswordButton,
          changeSecurityPasswordButton, databaseTitleTextView, deviceIdEditText, deviceNameEditText,
          deviceNameLinear, exportDbButton, firstLinear, g4Radio, hdlRadio, headerLinear,
          importDbButton, layoutManagerButton, layoutManagerTitleTextView, manLinear, manRadioGroup,
          mellenniumRadio, passwordTitleTextView, screenSaverModeSpinner, screenSaverTextInputLayout,
          screenSaverTimeEditText, screenSaverTitleTextView, secondLinear,
          securityPasswordTitleTextView, selectCitySpinner, selectCityTitleTextView,
          settingsFragmentBackButton, settingsLinear, subnetIdEditText, systemSettingsImage,
          systemSettingsTitleTextView, tisRadio, versionTextView);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; e.g. a
    // missing tisRadio gives a name ending in id/tisRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
