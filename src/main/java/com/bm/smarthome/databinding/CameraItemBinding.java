/*
 * Wraps the camera_item layout, a ConstraintLayout root with a TextView and a SurfaceView. inflate
 * builds the tree and passes it to bind, which checks both children by ID and returns the holder.
 * If either child is missing, bind throws a NullPointerException naming its ID.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class CameraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Filled from R.id.surface_view, so the layout must keep that underscored ID even though the
   * field name is camelCase.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private CameraItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below so that
    // bind always receives the new root.
    View root = inflater.inflate(R.layout.camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // nameTextView is checked first, so a layout missing both children reports only the
    // nameTextView ID.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CameraItemBinding((ConstraintLayout) rootView, nameTextView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
