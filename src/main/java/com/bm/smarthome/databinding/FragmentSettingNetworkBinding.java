/*
 * Holds typed references to the six child views of the network settings layout. inflate builds the
 * tree from fragment_setting_network and passes its root to bind. bind looks up each view by ID
 * and builds the instance only if all six are found; otherwise it throws naming the first missing
 * ID. The root itself must be a ConstraintLayout.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class FragmentSettingNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentIPTextView;

  @NonNull
  public final TextView currentIPTextViewTitle;

  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  @NonNull
  public final TextView subnetMaskTextView;

  @NonNull
  public final TextView subnetMaskTextViewTitle;

  private FragmentSettingNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentIPTextView, @NonNull TextView currentIPTextViewTitle,
      @NonNull LinearLayout headerLinear,
      @NonNull AppCompatImageButton settingsFragmentBackButton,
      @NonNull TextView subnetMaskTextView, @NonNull TextView subnetMaskTextViewTitle) {
    this.rootView = rootView;
    this.currentIPTextView = currentIPTextView;
    this.currentIPTextViewTitle = currentIPTextViewTitle;
    this.headerLinear = headerLinear;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
    this.subnetMaskTextView = subnetMaskTextView;
    this.subnetMaskTextViewTitle = subnetMaskTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params, and attaches by addView afterwards when
   * asked. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSettingNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is currentIPTextView, currentIPTextViewTitle, header_linear,
   * settings_fragment_back_button, subnetMaskTextView, subnetMaskTextViewTitle. The first absent
   * one is the ID named in the exception.
   */
  @NonNull
  public static FragmentSettingNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentIPTextView;
      TextView currentIPTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentIPTextView == null) {
        break missingId;
      }

      id = R.id.currentIPTextViewTitle;
      TextView currentIPTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentIPTextViewTitle == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.settings_fragment_back_button;
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.subnetMaskTextView;
      TextView subnetMaskTextView = ViewBindings.findChildViewById(rootView, id);
      if (subnetMaskTextView == null) {
        break missingId;
      }

      id = R.id.subnetMaskTextViewTitle;
      TextView subnetMaskTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (subnetMaskTextViewTitle == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that contains every ID but is not a
      // ConstraintLayout throws ClassCastException here, not the missing-ID exception.
      return new FragmentSettingNetworkBinding((ConstraintLayout) rootView, currentIPTextView,
          currentIPTextViewTitle, headerLinear, settingsFragmentBackButton, subnetMaskTextView,
          subnetMaskTextViewTitle);
    }
    // id still holds the failed lookup's ID from before the break, and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
