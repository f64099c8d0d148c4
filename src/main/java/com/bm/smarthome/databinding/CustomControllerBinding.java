/*
 * Gives typed access to the fourteen named views of the custom_controller layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind, which looks up each view by ID
 * anywhere below the root, including inside the nested controlConstraint and progressLinear
 * containers. The views are then returned as one holder with final, non-null fields. Every view is
 * required, so the layout must keep all fourteen IDs, or bind throws a NullPointerException naming
 * the first one missing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class CustomControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityMainTrackName;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself,
   * yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A nested ConstraintLayout inside the root; it and its children are reached through their own
   * fields, not through this one.
   */
  @NonNull
  public final ConstraintLayout controlConstraint;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageButton exoNext;

  @NonNull
  public final AppCompatImageButton exoPause;

  @NonNull
  public final AppCompatImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final AppCompatImageButton exoPrev;

  /**
   * Typed as plain View, so only View members can be used through this field unless the caller
   * casts it.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final LinearLayout progressLinear;

  @NonNull
  public final AppCompatImageView volumeDown;

  /**
   * An AppCompatSeekBar; this class sets no range or listener on it, so callers configure both.
   */
  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  @NonNull
  public final AppCompatImageView volumeUp;

  /**
   * Private, so the only way to get an instance is bind, which has already checked all fourteen
   * arguments for null.
   */
  private CustomControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityMainTrackName, @NonNull Barrier barrier,
      @NonNull ConstraintLayout controlConstraint, @NonNull TextView exoDuration,
      @NonNull AppCompatImageButton exoNext, @NonNull AppCompatImageButton exoPause,
      @NonNull AppCompatImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull AppCompatImageButton exoPrev, @NonNull View exoProgressPlaceholder,
      @NonNull LinearLayout progressLinear, @NonNull AppCompatImageView volumeDown,
      @NonNull AppCompatSeekBar volumeSeekBar, @NonNull AppCompatImageView volumeUp) {
    this.rootView = rootView;
    this.activityMainTrackName = activityMainTrackName;
    this.barrier = barrier;
    this.controlConstraint = controlConstraint;
    this.exoDuration = exoDuration;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.progressLinear = progressLinear;
    this.volumeDown = volumeDown;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately below, because
    // inflating with attach true would return the parent and bind needs the root.
    View root = inflater.inflate(R.layout.custom_controller, parent, false);
    // When this is true, parent must be non-null, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The block is left by break at the first null lookup, with id holding that view's ID. For
    // example, if exo_play and volume_up are both absent, the break fires at exo_play after eight
    // lookups, and the message names exo_play only.
    missingId: {
      id = R.id.activity_main_track_name;
      TextView activityMainTrackName = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTrackName == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.control_constraint;
      ConstraintLayout controlConstraint = ViewBindings.findChildViewById(rootView, id);
      if (controlConstraint == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_next;
      AppCompatImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      AppCompatImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      AppCompatImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      AppCompatImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      // The lookup returns whatever View carries this ID, so any widget type satisfies this check.
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress_linear;
      LinearLayout progressLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.volume_down;
      AppCompatImageView volumeDown = ViewBindings.findChildViewById(rootView, id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      AppCompatSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.volume_up;
      AppCompatImageView volumeUp = ViewBindings.findChildViewById(rootView, id);
      if (volumeUp == null) {
        break missingId;
      }

      // This cast requires the root itself to be a ConstraintLayout; a different root throws
      // ClassCastException even when all fourteen lookups succeeded.
      return new CustomControllerBinding((ConstraintLayout) rootView, activityMainTrackName,
          barrier, controlConstraint, exoDuration, exoNext, exoPause, exoPlay, exoPosition, exoPrev,
          exoProgressPlaceholder, progressLinear, volumeDown, volumeSeekBar, volumeUp);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
