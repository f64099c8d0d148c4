/*
 * Binds fragment_security, a ConstraintLayout root, to thirteen child views. There are four
 * ConstraintLayouts named night, off, out and vacation, each with an ImageView and a TextView
 * sharing its name prefix, plus a title TextView. inflate creates the tree and passes it to bind,
 * which looks up all thirteen by ID in order. bind throws at the first absent ID and otherwise
 * builds an instance whose fields are all non-null.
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

/**
 * @noinspection ALL
 */
public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants by its own ID, so it is a different view from the root even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout night;

  @NonNull
  public final ImageView nightImage;

  @NonNull
  public final TextView nightTextView;

  @NonNull
  public final ConstraintLayout off;

  @NonNull
  public final ImageView offImage;

  @NonNull
  public final TextView offTextView;

  @NonNull
  public final ConstraintLayout out;

  @NonNull
  public final ImageView outImage;

  @NonNull
  public final TextView outTextView;

  @NonNull
  public final TextView securityTitleTextView;

  @NonNull
  public final ConstraintLayout vacation;

  @NonNull
  public final ImageView vacationImage;

  @NonNull
  public final TextView vacationTextView;

  /**
   * Private, so the only route to an instance is bind, after all thirteen lookups have returned
   * non-null.
   */
  private FragmentSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout night, @NonNull ImageView nightImage,
      @NonNull TextView nightTextView, @NonNull ConstraintLayout off, @NonNull ImageView offImage,
      @NonNull TextView offTextView, @NonNull ConstraintLayout out, @NonNull ImageView outImage,
      @NonNull TextView outTextView, @NonNull TextView securityTitleTextView,
      @NonNull ConstraintLayout vacation, @NonNull ImageView vacationImage,
      @NonNull TextView vacationTextView) {
    this.rootView = rootView;
    this.night = night;
    this.nightImage = nightImage;
    this.nightTextView = nightTextView;
    this.off = off;
    this.offImage = offImage;
    this.offTextView = offTextView;
    this.out = out;
    this.outImage = outImage;
    this.outTextView = outTextView;
    this.securityTitleTextView = securityTitleTextView;
    this.vacation = vacation;
    this.vacationImage = vacationImage;
    this.vacationTextView = vacationTextView;
  }

  /**
   * Returns the root passed to bind, not any of the four named containers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own ConstraintLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and reaches the exception with id set to the
    // view that was not found.
    missingId: {
      id = R.id.night;
      ConstraintLayout night = ViewBindings.findChildViewById(rootView, id);
      if (night == null) {
        break missingId;
      }

      id = R.id.night_image;
      ImageView nightImage = ViewBindings.findChildViewById(rootView, id);
      if (nightImage == null) {
        break missingId;
      }

      id = R.id.night_text_view;
      TextView nightTextView = ViewBindings.findChildViewById(rootView, id);
      if (nightTextView == null) {
        break missingId;
      }

      // Each group is searched container, then image, then text. The groups go in the order night,
      // off, out, vacation, with the title searched between out and vacation.
      id = R.id.off;
      ConstraintLayout off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.off_image;
      ImageView offImage = ViewBindings.findChildViewById(rootView, id);
      if (offImage == null) {
        break missingId;
      }

      id = R.id.off_text_view;
      TextView offTextView = ViewBindings.findChildViewById(rootView, id);
      if (offTextView == null) {
        break missingId;
      }

      id = R.id.out;
      ConstraintLayout out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.out_image;
      ImageView outImage = ViewBindings.findChildViewById(rootView, id);
      if (outImage == null) {
        break missingId;
      }

      id = R.id.out_text_view;
      TextView outTextView = ViewBindings.findChildViewById(rootView, id);
      if (outTextView == null) {
        break missingId;
      }

      id = R.id.security_title_text_view;
      TextView securityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (securityTitleTextView == null) {
        break missingId;
      }

      id = R.id.vacation;
      ConstraintLayout vacation = ViewBindings.findChildViewById(rootView, id);
      if (vacation == null) {
        break missingId;
      }

      id = R.id.vacation_image;
      ImageView vacationImage = ViewBindings.findChildViewById(rootView, id);
      if (vacationImage == null) {
        break missingId;
      }

      id = R.id.vacation_text_view;
      TextView vacationTextView = ViewBindings.findChildViewById(rootView, id);
      if (vacationTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentSecurityBinding((ConstraintLayout) rootView, night, nightImage,
          nightTextView, off, offImage, offTextView, out, outImage, outTextView,
          securityTitleTextView, vacation, vacationImage, vacationTextView);
    }
    // Example: if off_image is missing, night, night_image, night_text_view and off are found
    // first. id then holds R.id.off_image, the message ends with that name, and none of the later
    // eight views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
