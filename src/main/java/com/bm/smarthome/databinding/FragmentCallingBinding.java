/*
 * Holds typed references to the calling screen's views: five round buttons, three extended door
 * buttons, a name label and a SurfaceView, all under a ConstraintLayout root. Either inflate
 * overload inflates the fragment_calling layout and hands its root to bind. bind resolves the ten
 * views in field order, then either constructs the holder or throws with the resource name of the
 * first view it could not find. Because of this single path, a returned instance has every field
 * set.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton answerCall;

  @NonNull
  public final FloatingActionButton endCall;

  @NonNull
  public final FloatingActionButton fullScreen;

  @NonNull
  public final FloatingActionButton micCall;

  @NonNull
  public final FloatingActionButton muteCall;

  /**
   * The three door buttons are looked up by underscore IDs such as open_door_one. What must match
   * the layout is the ID, not this camel-case field name.
   */
  @NonNull
  public final ExtendedFloatingActionButton openDoorOne;

  @NonNull
  public final ExtendedFloatingActionButton openDoorThree;

  @NonNull
  public final ExtendedFloatingActionButton openDoorTwo;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final SurfaceView videoView;

  private FragmentCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton answerCall, @NonNull FloatingActionButton endCall,
      @NonNull FloatingActionButton fullScreen, @NonNull FloatingActionButton micCall,
      @NonNull FloatingActionButton muteCall, @NonNull ExtendedFloatingActionButton openDoorOne,
      @NonNull ExtendedFloatingActionButton openDoorThree,
      @NonNull ExtendedFloatingActionButton openDoorTwo, @NonNull TextView partnerName,
      @NonNull SurfaceView videoView) {
    this.rootView = rootView;
    this.answerCall = answerCall;
    this.endCall = endCall;
    this.fullScreen = fullScreen;
    this.micCall = micCall;
    this.muteCall = muteCall;
    this.openDoorOne = openDoorOne;
    this.openDoorThree = openDoorThree;
    this.openDoorTwo = openDoorTwo;
    this.partnerName = partnerName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and no attachment, so the root view gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so that root stays the layout's own root, which
    // bind needs. LayoutInflater would return parent instead if asked to attach. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if both answerCall and videoView were absent,
      // only answerCall's ID is reported, and the later views are never searched.
      FloatingActionButton answerCall = ViewBindings.findChildViewById(rootView, R.id.answerCall);
      if (answerCall == null) {
        id = R.id.answerCall;
        break missingId;
      }
      FloatingActionButton endCall = ViewBindings.findChildViewById(rootView, R.id.endCall);
      if (endCall == null) {
        id = R.id.endCall;
        break missingId;
      }
      FloatingActionButton fullScreen = ViewBindings.findChildViewById(rootView, R.id.fullScreen);
      if (fullScreen == null) {
        id = R.id.fullScreen;
        break missingId;
      }
      FloatingActionButton micCall = ViewBindings.findChildViewById(rootView, R.id.micCall);
      if (micCall == null) {
        id = R.id.micCall;
        break missingId;
      }
      FloatingActionButton muteCall = ViewBindings.findChildViewById(rootView, R.id.muteCall);
      if (muteCall == null) {
        id = R.id.muteCall;
        break missingId;
      }
      ExtendedFloatingActionButton openDoorOne = ViewBindings.findChildViewById(rootView, R.id.open_door_one);
      if (openDoorOne == null) {
        id = R.id.open_door_one;
        break missingId;
      }
      ExtendedFloatingActionButton openDoorThree = ViewBindings.findChildViewById(rootView, R.id.open_door_three);
      if (openDoorThree == null) {
        id = R.id.open_door_three;
        break missingId;
      }
      ExtendedFloatingActionButton openDoorTwo = ViewBindings.findChildViewById(rootView, R.id.open_door_two);
      if (openDoorTwo == null) {
        id = R.id.open_door_two;
        break missingId;
      }
      TextView partnerName = ViewBindings.findChildViewById(rootView, R.id.partnerName);
      if (partnerName == null) {
        id = R.id.partnerName;
        break missingId;
      }
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }
      // The root is cast to ConstraintLayout. This throws ClassCastException if the inflated root
      // has another type, even when all ten children were found.
      return new FragmentCallingBinding((ConstraintLayout) rootView, answerCall, endCall,
          fullScreen, micCall, muteCall, openDoorOne, openDoorThree, openDoorTwo, partnerName,
          videoView);
    }
    // getResourceName turns the numeric ID into package:type/entry form, for example
    // com.bm.smarthome:id/endCall, so the exception message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
