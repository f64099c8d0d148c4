/*
 * Binds the fragment_setting_dev_search layout to four typed fields under a ConstraintLayout root:
 * a RecyclerView, a LinearLayout, a MaterialButton and an AppCompatImageButton. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves the four children by id
 * in order and returns them together, or throws with the first id that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSettingDevSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once by the private constructor, so no binding exists
   * with some views found and others missing.
   */
  @NonNull
  public final RecyclerView devSearchRecycler;

  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  private FragmentSettingDevSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devSearchRecycler, @NonNull LinearLayout headerLinear,
      @NonNull MaterialButton scanButton,
      @NonNull AppCompatImageButton settingsFragmentBackButton) {
    this.rootView = rootView;
    this.devSearchRecycler = devSearchRecycler;
    this.headerLinear = headerLinear;
    this.scanButton = scanButton;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingDevSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingDevSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with false, so the returned view is the layout root and not
    // parent; when attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_setting_dev_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingDevSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both the recycler and the scan button are missing, only
      // the recycler's id is reported.
      id = R.id.devSearchRecycler;
      RecyclerView devSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (devSearchRecycler == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.settings_fragment_back_button;
      // R.id.settings_fragment_back_button is also bound by FragmentSettingGeneralBinding;
      // findChildViewById searches only under the rootView given here, so the shared id does not
      // mix the two layouts.
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBackButton == null) {
        break missingId;
      }

      // This is the only non-throwing path out of the labelled block; the root passed to bind must
      // be a ConstraintLayout, or this cast throws.
      return new FragmentSettingDevSearchBinding((ConstraintLayout) rootView, devSearchRecycler,
          headerLinear, scanButton, settingsFragmentBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
