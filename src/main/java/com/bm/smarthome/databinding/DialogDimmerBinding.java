/*
 * Binds the dialog_dimmer layout, under a ConstraintLayout root, to a MaterialButtonToggleGroup,
 * two MaterialButtons named off and on, an AppCompatSeekBar and a TextView. inflate inflates the
 * layout and passes the root to bind. bind looks the five views up in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class DialogDimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup dimmerButtonToggleGroup;

  /**
   * R.id.off and R.id.on are the same ids that dialog_cooler uses. bind only searches below this
   * binding's root, so buttons with the same id in another dialog are never picked up.
   */
  @NonNull
  public final MaterialButton off;

  @NonNull
  public final MaterialButton on;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView seekbarTextView;

  private DialogDimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonToggleGroup dimmerButtonToggleGroup, @NonNull MaterialButton off,
      @NonNull MaterialButton on, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView seekbarTextView) {
    this.rootView = rootView;
    this.dimmerButtonToggleGroup = dimmerButtonToggleGroup;
    this.off = off;
    this.on = on;
    this.seekBar = seekBar;
    this.seekbarTextView = seekbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toggle group, off, on, seekBar, seekbarTextView, and id holds the current one so
    // the throw can name it.
    missingId: {
      id = R.id.dimmer_button_toggle_group;
      MaterialButtonToggleGroup dimmerButtonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (dimmerButtonToggleGroup == null) {
        break missingId;
      }

      id = R.id.off;
      MaterialButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.on;
      MaterialButton on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbarTextView;
      TextView seekbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast fails if the layout's top element is
      // not a ConstraintLayout.
      return new DialogDimmerBinding((ConstraintLayout) rootView, dimmerButtonToggleGroup, off, on,
          seekBar, seekbarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
