/*
 * Gives typed access to one call_log_row_item view tree, a ConstraintLayout root with two
 * ImageViews and three TextViews. inflate creates the tree from that layout and passes it to bind,
 * and bind can also wrap a tree that was inflated elsewhere. All lookups run once in bind, so
 * later reads of the fields cost no tree search. A missing child makes bind throw a
 * NullPointerException naming the first absent ID.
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

public final class CallLogRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callStatusImageView;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final TextView contactNumberTextView;

  /**
   * A TextView, filled from R.id.date; it holds no date value itself, and callers set its text.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView playImageView;

  /**
   * Reached only from bind, after every child has been checked for null.
   */
  private CallLogRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callStatusImageView, @NonNull TextView contactNameTextView,
      @NonNull TextView contactNumberTextView, @NonNull TextView date,
      @NonNull ImageView playImageView) {
    this.rootView = rootView;
    this.callStatusImageView = callStatusImageView;
    this.contactNameTextView = contactNameTextView;
    this.contactNumberTextView = contactNumberTextView;
    this.date = date;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.call_log_row_item, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogRowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Children are checked in a fixed order: callStatusImageView, contactNameTextView,
    // contactNumberTextView, date, then playImageView. If both date and playImageView are missing,
    // the loop breaks at date, and only that ID appears in the message.
    missingId: {
      id = R.id.callStatusImageView;
      ImageView callStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (callStatusImageView == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.contactNumberTextView;
      TextView contactNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTextView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new CallLogRowItemBinding((ConstraintLayout) rootView, callStatusImageView,
          contactNameTextView, contactNumberTextView, date, playImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
