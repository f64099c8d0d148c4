/*
 * Binds the dialog_floor_heat layout, whose root is a ConstraintLayout, to fifteen typed fields
 * covering buttons, text views, linear and frame layouts and a CircularSeekBar. Both inflate
 * overloads create the view tree and pass it to bind, which looks up each child by ID in a fixed
 * order and builds the binding only after every one is found. The first ID that turns up missing
 * ends the lookup and is reported in a NullPointerException, so callers get either a fully
 * populated binding or none.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.skumar.flexibleciruclarseekbar.CircularSeekBar;

public final class DialogFloorHeatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consoleLinear;

  @NonNull
  public final MaterialButton dialogFloorCloseButton;

  @NonNull
  public final TextView dialogFloorTitle;

  @NonNull
  public final CircularSeekBar mCircularSeekBar;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final TextView mines;

  @NonNull
  public final MaterialButton off;

  @NonNull
  public final LinearLayout offLinear;

  @NonNull
  public final MaterialButton on;

  @NonNull
  public final TextView outTemperatureTv;

  @NonNull
  public final TextView outTemperatureTvOff;

  /**
   * Bound from R.id.outTemperatureTv_off, a different ID from the one behind outTemperatureTvOff,
   * so the two fields refer to separate views.
   */
  @NonNull
  public final TextView outTemperatureTvOff1;

  @NonNull
  public final TextView plus;

  @NonNull
  public final FrameLayout temperatureParent;

  @NonNull
  public final TextView temperatureTv;

  private DialogFloorHeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consoleLinear, @NonNull MaterialButton dialogFloorCloseButton,
      @NonNull TextView dialogFloorTitle, @NonNull CircularSeekBar mCircularSeekBar,
      @NonNull LinearLayout mainLinear, @NonNull TextView mines, @NonNull MaterialButton off,
      @NonNull LinearLayout offLinear, @NonNull MaterialButton on,
      @NonNull TextView outTemperatureTv, @NonNull TextView outTemperatureTvOff,
      @NonNull TextView outTemperatureTvOff1, @NonNull TextView plus,
      @NonNull FrameLayout temperatureParent, @NonNull TextView temperatureTv) {
    this.rootView = rootView;
    this.consoleLinear = consoleLinear;
    this.dialogFloorCloseButton = dialogFloorCloseButton;
    this.dialogFloorTitle = dialogFloorTitle;
    this.mCircularSeekBar = mCircularSeekBar;
    this.mainLinear = mainLinear;
    this.mines = mines;
    this.off = off;
    this.offLinear = offLinear;
    this.on = on;
    this.outTemperatureTv = outTemperatureTv;
    this.outTemperatureTvOff = outTemperatureTvOff;
    this.outTemperatureTvOff1 = outTemperatureTvOff1;
    this.plus = plus;
    this.temperatureParent = temperatureParent;
    this.temperatureTv = temperatureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, giving a detached root whose layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static DialogFloorHeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloorHeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated from it;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_floor_heat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below; when several views are absent, only the first missing
   * one in that order is named in the exception.
   */
  @NonNull
  public static DialogFloorHeatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.console_linear;
      LinearLayout consoleLinear = ViewBindings.findChildViewById(rootView, id);
      if (consoleLinear == null) {
        break missingId;
      }

      id = R.id.dialog_floor_close_button;
      MaterialButton dialogFloorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogFloorCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_floor_title;
      TextView dialogFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFloorTitle == null) {
        break missingId;
      }

      // The generic lookup is cast on assignment, so a view of another type under this ID throws
      // ClassCastException here rather than being reported as missing.
      id = R.id.mCircularSeekBar;
      CircularSeekBar mCircularSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircularSeekBar == null) {
        break missingId;
      }

      id = R.id.mainLinear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.mines;
      TextView mines = ViewBindings.findChildViewById(rootView, id);
      if (mines == null) {
        break missingId;
      }

      id = R.id.off;
      MaterialButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.offLinear;
      LinearLayout offLinear = ViewBindings.findChildViewById(rootView, id);
      if (offLinear == null) {
        break missingId;
      }

      id = R.id.on;
      MaterialButton on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.outTemperatureTv;
      TextView outTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (outTemperatureTv == null) {
        break missingId;
      }

      id = R.id.outTemperatureTvOff;
      TextView outTemperatureTvOff = ViewBindings.findChildViewById(rootView, id);
      if (outTemperatureTvOff == null) {
        break missingId;
      }

      // This lookup uses the underscore ID and fills outTemperatureTvOff1; renaming either of the
      // two similar IDs in the layout changes which field receives which view.
      id = R.id.outTemperatureTv_off;
      TextView outTemperatureTvOff1 = ViewBindings.findChildViewById(rootView, id);
      if (outTemperatureTvOff1 == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.temperatureParent;
      FrameLayout temperatureParent = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParent == null) {
        break missingId;
      }

      id = R.id.temperatureTv;
      TextView temperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type fails with ClassCastException rather than the missing-view exception.
      return new DialogFloorHeatBinding((ConstraintLayout) rootView, consoleLinear,
          dialogFloorCloseButton, dialogFloorTitle, mCircularSeekBar, mainLinear, mines, off,
          offLinear, on, outTemperatureTv, outTemperatureTvOff, outTemperatureTvOff1, plus,
          temperatureParent, temperatureTv);
    }
    // getResourceName turns the numeric ID left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
