/*
 * Gives typed access to the layout-settings screen: six MaterialCheckBoxes, a header row and a
 * back button, under a ConstraintLayout root. Either inflate overload inflates
 * fragment_layout_setting and passes the root to bind. bind resolves all eight children in
 * alphabetical field order and either constructs the holder or throws with the resource name of
 * the first view that is not there. Because the constructor is private, every instance has all
 * eight fields set.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentLayoutSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cameraCheckBox;

  /**
   * This field is bound from header_linear, the same ID that FragmentCameraLargeBinding uses. The
   * lookup is scoped to this root, so it finds this layout's header.
   */
  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final MaterialCheckBox intercomCheckBox;

  @NonNull
  public final MaterialCheckBox musicCheckBox;

  @NonNull
  public final MaterialCheckBox scenarioCheckBox;

  @NonNull
  public final MaterialCheckBox securityCheckBox;

  /**
   * This field is bound from settings_fragment_back_button, an ID that FragmentCameraLargeBinding
   * also looks up within its own root.
   */
  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  @NonNull
  public final MaterialCheckBox smartCheckBox;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Swapping two arguments
   * of the same type, such as two checkboxes, would still compile but wire the wrong views.
   */
  private FragmentLayoutSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cameraCheckBox, @NonNull LinearLayout headerLinear,
      @NonNull MaterialCheckBox intercomCheckBox, @NonNull MaterialCheckBox musicCheckBox,
      @NonNull MaterialCheckBox scenarioCheckBox, @NonNull MaterialCheckBox securityCheckBox,
      @NonNull AppCompatImageButton settingsFragmentBackButton,
      @NonNull MaterialCheckBox smartCheckBox) {
    this.rootView = rootView;
    this.cameraCheckBox = cameraCheckBox;
    this.headerLinear = headerLinear;
    this.intercomCheckBox = intercomCheckBox;
    this.musicCheckBox = musicCheckBox;
    this.scenarioCheckBox = scenarioCheckBox;
    this.securityCheckBox = securityCheckBox;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
    this.smartCheckBox = smartCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is shorthand for a null parent with no attachment, so no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached, so root is the layout
    // root. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The search stops at the first null. For example, if musicCheckBox and smartCheckBox were
      // both absent, the exception names only musicCheckBox, because it is checked fourth and
      // smartCheckBox last.
      MaterialCheckBox cameraCheckBox = ViewBindings.findChildViewById(rootView, R.id.cameraCheckBox);
      if (cameraCheckBox == null) {
        id = R.id.cameraCheckBox;
        break missingId;
      }
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, R.id.header_linear);
      if (headerLinear == null) {
        id = R.id.header_linear;
        break missingId;
      }
      MaterialCheckBox intercomCheckBox = ViewBindings.findChildViewById(rootView, R.id.intercomCheckBox);
      if (intercomCheckBox == null) {
        id = R.id.intercomCheckBox;
        break missingId;
      }
      MaterialCheckBox musicCheckBox = ViewBindings.findChildViewById(rootView, R.id.musicCheckBox);
      if (musicCheckBox == null) {
        id = R.id.musicCheckBox;
        break missingId;
      }
      MaterialCheckBox scenarioCheckBox = ViewBindings.findChildViewById(rootView, R.id.scenarioCheckBox);
      if (scenarioCheckBox == null) {
        id = R.id.scenarioCheckBox;
        break missingId;
      }
      MaterialCheckBox securityCheckBox = ViewBindings.findChildViewById(rootView, R.id.securityCheckBox);
      if (securityCheckBox == null) {
        id = R.id.securityCheckBox;
        break missingId;
      }
      // The back-button lookup uses an underscore ID, unlike the camel-case checkbox IDs around
      // it.
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, R.id.settings_fragment_back_button);
      if (settingsFragmentBackButton == null) {
        id = R.id.settings_fragment_back_button;
        break missingId;
      }
      MaterialCheckBox smartCheckBox = ViewBindings.findChildViewById(rootView, R.id.smartCheckBox);
      if (smartCheckBox == null) {
        id = R.id.smartCheckBox;
        break missingId;
      }
      // All eight children are non-null here. A root that is not a ConstraintLayout still fails at
      // this cast.
      return new FragmentLayoutSettingBinding((ConstraintLayout) rootView, cameraCheckBox,
          headerLinear, intercomCheckBox, musicCheckBox, scenarioCheckBox, securityCheckBox,
          settingsFragmentBackButton, smartCheckBox);
    }
    // getResourceName maps the ID to a name like com.bm.smarthome:id/smartCheckBox, so the message
    // identifies the view that is not there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
