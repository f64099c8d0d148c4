/*
 * Gives typed, ready-found references to the views of the fragment_settings layout: fourteen child
 * views plus the root. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required id in a fixed order. It then either passes every view to the private
 * constructor or throws, naming the first id it could not find. All references are final and set
 * once, so an instance stays tied to the tree it was bound from, and a new tree needs a new bind
 * call.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView generalImage;

  @NonNull
  public final ConstraintLayout generalLinear;

  @NonNull
  public final ImageView intercomImage;

  @NonNull
  public final ConstraintLayout intercomLinear;

  @NonNull
  public final ImageView musicImage;

  @NonNull
  public final ConstraintLayout musicLinear;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final ConstraintLayout networkLinear;

  @NonNull
  public final ImageView securityImage;

  @NonNull
  public final ConstraintLayout securityLinear;

  @NonNull
  public final TextView techModeTextView;

  @NonNull
  public final SwitchMaterial technicianSwitch;

  @NonNull
  public final ImageView voipImage;

  @NonNull
  public final ConstraintLayout voipLinear;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check there. The values are stored as given.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView generalImage, @NonNull ConstraintLayout generalLinear,
      @NonNull ImageView intercomImage, @NonNull ConstraintLayout intercomLinear,
      @NonNull ImageView musicImage, @NonNull ConstraintLayout musicLinear,
      @NonNull ImageView networkImage, @NonNull ConstraintLayout networkLinear,
      @NonNull ImageView securityImage, @NonNull ConstraintLayout securityLinear,
      @NonNull TextView techModeTextView, @NonNull SwitchMaterial technicianSwitch,
      @NonNull ImageView voipImage, @NonNull ConstraintLayout voipLinear) {
    this.rootView = rootView;
    this.generalImage = generalImage;
    this.generalLinear = generalLinear;
    this.intercomImage = intercomImage;
    this.intercomLinear = intercomLinear;
    this.musicImage = musicImage;
    this.musicLinear = musicLinear;
    this.networkImage = networkImage;
    this.networkLinear = networkLinear;
    this.securityImage = securityImage;
    this.securityLinear = securityLinear;
    this.techModeTextView = techModeTextView;
    this.technicianSwitch = technicianSwitch;
    this.voipImage = voipImage;
    this.voipLinear = voipLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout
    // parameters taken from any container. The caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater so that it returns the layout root rather than the
    // parent. A non-null parent still supplies matching layout parameters, and attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null: inflate(inflater, null, true) inflates
    // and then throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that failed
    // and skips the return. Example: if the first ten lookups succeed but tech_mode_text_view is
    // absent, the block exits with id equal to R.id.tech_mode_text_view and the message names it.
    // Any later missing views go unreported.
    missingId: {
      id = R.id.generalImage;
      // findChildViewById yields null, not an exception, when no view carries the id. Its result
      // type is taken from the assignment, so a view with this id but another class fails with
      // ClassCastException instead of reaching the break.
      ImageView generalImage = ViewBindings.findChildViewById(rootView, id);
      if (generalImage == null) {
        break missingId;
      }

      id = R.id.generalLinear;
      ConstraintLayout generalLinear = ViewBindings.findChildViewById(rootView, id);
      if (generalLinear == null) {
        break missingId;
      }

      id = R.id.intercomImage;
      ImageView intercomImage = ViewBindings.findChildViewById(rootView, id);
      if (intercomImage == null) {
        break missingId;
      }

      id = R.id.intercomLinear;
      ConstraintLayout intercomLinear = ViewBindings.findChildViewById(rootView, id);
      if (intercomLinear == null) {
        break missingId;
      }

      id = R.id.musicImage;
      ImageView musicImage = ViewBindings.findChildViewById(rootView, id);
      if (musicImage == null) {
        break missingId;
      }

      id = R.id.musicLinear;
      ConstraintLayout musicLinear = ViewBindings.findChildViewById(rootView, id);
      if (musicLinear == null) {
        break missingId;
      }

      id = R.id.networkImage;
      ImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.networkLinear;
      ConstraintLayout networkLinear = ViewBindings.findChildViewById(rootView, id);
      if (networkLinear == null) {
        break missingId;
      }

      id = R.id.securityImage;
      ImageView securityImage = ViewBindings.findChildViewById(rootView, id);
      if (securityImage == null) {
        break missingId;
      }

      id = R.id.securityLinear;
      ConstraintLayout securityLinear = ViewBindings.findChildViewById(rootView, id);
      if (securityLinear == null) {
        break missingId;
      }

      id = R.id.tech_mode_text_view;
      TextView techModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (techModeTextView == null) {
        break missingId;
      }

      id = R.id.technicianSwitch;
      SwitchMaterial technicianSwitch = ViewBindings.findChildViewById(rootView, id);
      if (technicianSwitch == null) {
        break missingId;
      }

      id = R.id.voipImage;
      ImageView voipImage = ViewBindings.findChildViewById(rootView, id);
      if (voipImage == null) {
        break missingId;
      }

      id = R.id.voipLinear;
      ConstraintLayout voipLinear = ViewBindings.findChildViewById(rootView, id);
      if (voipLinear == null) {
        break missingId;
      }

      // The root itself is never looked up by id. It must be a ConstraintLayout, or this cast
      // throws ClassCastException after all child lookups have succeeded.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, generalImage, generalLinear,
          intercomImage, intercomLinear, musicImage, musicLinear, networkImage, networkLinear,
          securityImage, securityLinear, techModeTextView, technicianSwitch, voipImage, voipLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
