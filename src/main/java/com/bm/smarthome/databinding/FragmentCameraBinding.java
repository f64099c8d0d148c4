/*
 * Binds the camera list screen: a ConstraintLayout root with an extended add button and a grid
 * RecyclerView. inflate builds the fragment_camera view tree and passes its root to bind. bind
 * finds both children by ID and returns the holder, or throws an exception naming the first child
 * it could not find.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton cameraAddFab;

  @NonNull
  public final RecyclerView gridRecyclerView;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton cameraAddFab,
      @NonNull RecyclerView gridRecyclerView) {
    this.rootView = rootView;
    this.cameraAddFab = cameraAddFab;
    this.gridRecyclerView = gridRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attaching later keeps root as the layout root for bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The add button is checked before the grid. A layout lacking both therefore reports
      // camera_add_fab, and the grid is never searched.
      ExtendedFloatingActionButton cameraAddFab = ViewBindings.findChildViewById(rootView, R.id.camera_add_fab);
      if (cameraAddFab == null) {
        id = R.id.camera_add_fab;
        break missingId;
      }
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, R.id.gridRecyclerView);
      if (gridRecyclerView == null) {
        id = R.id.gridRecyclerView;
        break missingId;
      }
      // Both children are non-null by this point. The remaining failure is the ConstraintLayout
      // cast if the root has another type.
      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraAddFab,
          gridRecyclerView);
    }
    // Only a break reaches this line, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
