/*
 * Ties the views of the dialog_cooler layout to typed, final fields, so callers reach each control
 * without doing their own lookups. A caller either uses one of the two inflate methods, which both
 * end in bind, or passes an already inflated root straight to bind. bind looks up all twenty-three
 * child views by id in a fixed order. It stops at the first one it cannot find and throws; only
 * when every view is present does it build the binding, whose fields never change afterwards.
 * getRoot returns the top-level ConstraintLayout so the caller can show or attach it.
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

/**
 * Holds one reference per required child view. Instances come only from bind, because the
 * constructor is private.
 */
public final class DialogCoolerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * the inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consoleLinear;

  @NonNull
  public final MaterialButton dialogCoolerCloseButton;

  @NonNull
  public final TextView dialogCoolerTitle;

  /**
   * CircularSeekBar comes from a package outside the Android framework, so check its methods in
   * that package rather than assuming SeekBar's.
   */
  @NonNull
  public final CircularSeekBar mCircularSeekBar;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final TextView mines;

  @NonNull
  public final MaterialButton modeAuto;

  @NonNull
  public final MaterialButton modeCold;

  @NonNull
  public final MaterialButton modeFan;

  @NonNull
  public final MaterialButton modeHeat;

  @NonNull
  public final MaterialButton off;

  @NonNull
  public final LinearLayout offLinear;

  @NonNull
  public final MaterialButton on;

  @NonNull
  public final TextView outTemperatureTv;

  /**
   * This field and outTemperatureTvOff1 are bound to two different ids, R.id.outTemperatureTvOff
   * and R.id.outTemperatureTv_off. The suffix 1 keeps the field names apart, so renaming either id
   * in the layout changes which lookup fails.
   */
  @NonNull
  public final TextView outTemperatureTvOff;

  @NonNull
  public final TextView outTemperatureTvOff1;

  @NonNull
  public final TextView plus;

  @NonNull
  public final MaterialButton speedAuto;

  @NonNull
  public final MaterialButton speedHigh;

  @NonNull
  public final MaterialButton speedLow;

  @NonNull
  public final MaterialButton speedMedium;

  @NonNull
  public final FrameLayout temperatureParent;

  @NonNull
  public final TextView temperatureTv;

  /**
   * Receives only views that bind has already checked for null. The parameter order must match the
   * argument list at the end of bind: many parameters share a type, so a swap would still compile
   * and wire the wrong field.
   */
  private DialogCoolerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consoleLinear, @NonNull MaterialButton dialogCoolerCloseButton,
      @NonNull TextView dialogCoolerTitle, @NonNull CircularSeekBar mCircularSeekBar,
      @NonNull LinearLayout mainLinear, @NonNull TextView mines, @NonNull MaterialButton modeAuto,
      @NonNull MaterialButton modeCold, @NonNull MaterialButton modeFan,
      @NonNull MaterialButton modeHeat, @NonNull MaterialButton off,
      @NonNull LinearLayout offLinear, @NonNull MaterialButton on,
      @NonNull TextView outTemperatureTv, @NonNull TextView outTemperatureTvOff,
      @NonNull TextView outTemperatureTvOff1, @NonNull TextView plus,
      @NonNull MaterialButton speedAuto, @NonNull MaterialButton speedHigh,
      @NonNull MaterialButton speedLow, @NonNull MaterialButton speedMedium,
      @NonNull FrameLayout temperatureParent, @NonNull TextView temperatureTv) {
    this.rootView = rootView;
    this.consoleLinear = consoleLinear;
    this.dialogCoolerCloseButton = dialogCoolerCloseButton;
    this.dialogCoolerTitle = dialogCoolerTitle;
    this.mCircularSeekBar = mCircularSeekBar;
    this.mainLinear = mainLinear;
    this.mines = mines;
    this.modeAuto = modeAuto;
    this.modeCold = modeCold;
    this.modeFan = modeFan;
    this.modeHeat = modeHeat;
    this.off = off;
    this.offLinear = offLinear;
    this.on = on;
    this.outTemperatureTv = outTemperatureTv;
    this.outTemperatureTvOff = outTemperatureTvOff;
    this.outTemperatureTvOff1 = outTemperatureTvOff1;
    this.plus = plus;
    this.speedAuto = speedAuto;
    this.speedHigh = speedHigh;
    this.speedLow = speedLow;
    this.speedMedium = speedMedium;
    this.temperatureParent = temperatureParent;
    this.temperatureTv = temperatureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's top element are not turned
   * into layout params; the caller places the root itself.
   */
  @NonNull
  public static DialogCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching happens by hand below, so bind
    // receives the layout root either way.
    View root = inflater.inflate(R.layout.dialog_cooler, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoolerBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the return and lands at the
    // throw below. Lookups run in the fixed order shown, so when several views are missing only
    // the first in that order is reported.
    missingId: {
      // findChildViewById returns null when no view under rootView carries the id, and that is the
      // only case that breaks out.
      id = R.id.console_linear;
      LinearLayout consoleLinear = ViewBindings.findChildViewById(rootView, id);
      if (consoleLinear == null) {
        break missingId;
      }

      id = R.id.dialog_cooler_close_button;
      MaterialButton dialogCoolerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCoolerCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_cooler_title;
      TextView dialogCoolerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCoolerTitle == null) {
        break missingId;
      }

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

      id = R.id.modeAuto;
      MaterialButton modeAuto = ViewBindings.findChildViewById(rootView, id);
      if (modeAuto == null) {
        break missingId;
      }

      id = R.id.modeCold;
      MaterialButton modeCold = ViewBindings.findChildViewById(rootView, id);
      if (modeCold == null) {
        break missingId;
      }

      id = R.id.modeFan;
      MaterialButton modeFan = ViewBindings.findChildViewById(rootView, id);
      if (modeFan == null) {
        break missingId;
      }

      id = R.id.modeHeat;
      MaterialButton modeHeat = ViewBindings.findChildViewById(rootView, id);
      if (modeHeat == null) {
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

      // Note the underscore: this id differs from R.id.outTemperatureTvOff above and feeds the
      // outTemperatureTvOff1 field.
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

      id = R.id.speedAuto;
      MaterialButton speedAuto = ViewBindings.findChildViewById(rootView, id);
      if (speedAuto == null) {
        break missingId;
      }

      id = R.id.speedHigh;
      MaterialButton speedHigh = ViewBindings.findChildViewById(rootView, id);
      if (speedHigh == null) {
        break missingId;
      }

      id = R.id.speedLow;
      MaterialButton speedLow = ViewBindings.findChildViewById(rootView, id);
      if (speedLow == null) {
        break missingId;
      }

      id = R.id.speedMedium;
      MaterialButton speedMedium = ViewBindings.findChildViewById(rootView, id);
      if (speedMedium == null) {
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

      // Reached only when all twenty-three lookups succeeded. The cast fails with a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogCoolerBinding((ConstraintLayout) rootView, consoleLinear,
          dialogCoolerCloseButton, dialogCoolerTitle, mCircularSeekBar, mainLinear, mines,
          modeAuto, modeCold, modeFan, modeHeat, off, offLinear, on, outTemperatureTv,
          outTemperatureTvOff, outTemperatureTvOff1, plus, speedAuto, speedHigh, speedLow,
          speedMedium, temperatureParent, temperatureTv);
    }
    // getResourceName turns the int id into its readable name, of the form package:id/name. For
    // example, if every view up to plus is present but plus is absent, the message ends in
    // id/plus.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
