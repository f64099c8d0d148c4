/*
 * Gives typed access to the enlarged camera view: a title label, a header row, a back button and a
 * SurfaceView for the video, under a ConstraintLayout root. The inflate overloads create the
 * fragment_camera_large tree and delegate to bind. bind finds the four children in field order and
 * then either builds the holder or throws with the resource name of the first gap. No other code
 * path creates instances.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class FragmentCameraLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraTitle;

  /**
   * This field is bound from the ID header_linear, which FragmentLayoutSettingBinding also uses.
   * Each bind searches only under its own root, so the shared ID resolves to the view inside that
   * layout.
   */
  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final SurfaceView largeVideoView;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  /**
   * The constructor is private, so the fields are set only through bind, after every lookup has
   * succeeded.
   */
  private FragmentCameraLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraTitle, @NonNull LinearLayout headerLinear,
      @NonNull SurfaceView largeVideoView,
      @NonNull AppCompatImageButton settingsFragmentBackButton) {
    this.rootView = rootView;
    this.cameraTitle = cameraTitle;
    this.headerLinear = headerLinear;
    this.largeVideoView = largeVideoView;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's top view. When attachToParent is true,
    // the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Views are searched in the order title, header, video, back button. The first null ends the
      // search, so only one missing ID is ever reported.
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, R.id.camera_title);
      if (cameraTitle == null) {
        id = R.id.camera_title;
        break missingId;
      }
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, R.id.header_linear);
      if (headerLinear == null) {
        id = R.id.header_linear;
        break missingId;
      }
      SurfaceView largeVideoView = ViewBindings.findChildViewById(rootView, R.id.largeVideoView);
      if (largeVideoView == null) {
        id = R.id.largeVideoView;
        break missingId;
      }
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, R.id.settings_fragment_back_button);
      if (settingsFragmentBackButton == null) {
        id = R.id.settings_fragment_back_button;
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new FragmentCameraLargeBinding((ConstraintLayout) rootView, cameraTitle, headerLinear,
          largeVideoView, settingsFragmentBackButton);
    }
    // The numeric ID is turned into its resource name, such as com.bm.smarthome:id/largeVideoView,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
