/*
 * Binds the layout fragment_setting_security1 to typed fields. It either inflates that layout or
 * takes an existing view tree whose root is a ConstraintLayout, and it resolves 43 child views by
 * id. Both inflate overloads end in bind, and only bind calls the private constructor, after every
 * lookup has returned a view. The result is either a binding with every field filled or a
 * NullPointerException naming the first id that could not be found. The instance holds only final
 * references to views owned by the caller's view tree, and it keeps no other state.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class FragmentSettingSecurity1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same View that was passed to bind, cast to ConstraintLayout, so
   * bind's caller must supply a tree whose root has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout delayParent;

  @NonNull
  public final TextView deviderView;

  @NonNull
  public final LinearLayout scenarioParent;

  /**
   * First of 24 checkbox fields with suffixes 11–18, 21–28 and 31–38. No ids such as 19, 20, 29 or
   * 30 exist, so code that builds these names or indexes them from a counter must skip those gaps.
   */
  @NonNull
  public final AppCompatCheckBox securityCheckbox11;

  @NonNull
  public final AppCompatCheckBox securityCheckbox12;

  @NonNull
  public final AppCompatCheckBox securityCheckbox13;

  @NonNull
  public final AppCompatCheckBox securityCheckbox14;

  @NonNull
  public final AppCompatCheckBox securityCheckbox15;

  @NonNull
  public final AppCompatCheckBox securityCheckbox16;

  @NonNull
  public final AppCompatCheckBox securityCheckbox17;

  @NonNull
  public final AppCompatCheckBox securityCheckbox18;

  @NonNull
  public final AppCompatCheckBox securityCheckbox21;

  @NonNull
  public final AppCompatCheckBox securityCheckbox22;

  @NonNull
  public final AppCompatCheckBox securityCheckbox23;

  @NonNull
  public final AppCompatCheckBox securityCheckbox24;

  @NonNull
  public final AppCompatCheckBox securityCheckbox25;

  @NonNull
  public final AppCompatCheckBox securityCheckbox26;

  @NonNull
  public final AppCompatCheckBox securityCheckbox27;

  @NonNull
  public final AppCompatCheckBox securityCheckbox28;

  @NonNull
  public final AppCompatCheckBox securityCheckbox31;

  @NonNull
  public final AppCompatCheckBox securityCheckbox32;

  @NonNull
  public final AppCompatCheckBox securityCheckbox33;

  @NonNull
  public final AppCompatCheckBox securityCheckbox34;

  @NonNull
  public final AppCompatCheckBox securityCheckbox35;

  @NonNull
  public final AppCompatCheckBox securityCheckbox36;

  @NonNull
  public final AppCompatCheckBox securityCheckbox37;

  @NonNull
  public final AppCompatCheckBox securityCheckbox38;

  /**
   * First of eight sensorDelayTv fields numbered 1 to 8. That is the same range as the
   * sensorTypeTv fields below and as the second digit of the checkbox suffixes.
   */
  @NonNull
  public final TextView sensorDelayTv1;

  @NonNull
  public final TextView sensorDelayTv2;

  @NonNull
  public final TextView sensorDelayTv3;

  @NonNull
  public final TextView sensorDelayTv4;

  @NonNull
  public final TextView sensorDelayTv5;

  @NonNull
  public final TextView sensorDelayTv6;

  @NonNull
  public final TextView sensorDelayTv7;

  @NonNull
  public final TextView sensorDelayTv8;

  @NonNull
  public final TextView sensorTypeTv1;

  @NonNull
  public final TextView sensorTypeTv2;

  @NonNull
  public final TextView sensorTypeTv3;

  @NonNull
  public final TextView sensorTypeTv4;

  @NonNull
  public final TextView sensorTypeTv5;

  @NonNull
  public final TextView sensorTypeTv6;

  @NonNull
  public final TextView sensorTypeTv7;

  @NonNull
  public final TextView sensorTypeTv8;

  private FragmentSettingSecurity1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout delayParent, @NonNull TextView deviderView,
      @NonNull LinearLayout scenarioParent, @NonNull AppCompatCheckBox securityCheckbox11,
      @NonNull AppCompatCheckBox securityCheckbox12, @NonNull AppCompatCheckBox securityCheckbox13,
      @NonNull AppCompatCheckBox securityCheckbox14, @NonNull AppCompatCheckBox securityCheckbox15,
      @NonNull AppCompatCheckBox securityCheckbox16, @NonNull AppCompatCheckBox securityCheckbox17,
      @NonNull AppCompatCheckBox securityCheckbox18, @NonNull AppCompatCheckBox securityCheckbox21,
      @NonNull AppCompatCheckBox securityCheckbox22, @NonNull AppCompatCheckBox securityCheckbox23,
      @NonNull AppCompatCheckBox securityCheckbox24, @NonNull AppCompatCheckBox securityCheckbox25,
      @NonNull AppCompatCheckBox securityCheckbox26, @NonNull AppCompatCheckBox securityCheckbox27,
      @NonNull AppCompatCheckBox securityCheckbox28, @NonNull AppCompatCheckBox securityCheckbox31,
      @NonNull AppCompatCheckBox securityCheckbox32, @NonNull AppCompatCheckBox securityCheckbox33,
      @NonNull AppCompatCheckBox securityCheckbox34, @NonNull AppCompatCheckBox securityCheckbox35,
      @NonNull AppCompatCheckBox securityCheckbox36, @NonNull AppCompatCheckBox securityCheckbox37,
      @NonNull AppCompatCheckBox securityCheckbox38, @NonNull TextView sensorDelayTv1,
      @NonNull TextView sensorDelayTv2, @NonNull TextView sensorDelayTv3,
      @NonNull TextView sensorDelayTv4, @NonNull TextView sensorDelayTv5,
      @NonNull TextView sensorDelayTv6, @NonNull TextView sensorDelayTv7,
      @NonNull TextView sensorDelayTv8, @NonNull TextView sensorTypeTv1,
      @NonNull TextView sensorTypeTv2, @NonNull TextView sensorTypeTv3,
      @NonNull TextView sensorTypeTv4, @NonNull TextView sensorTypeTv5,
      @NonNull TextView sensorTypeTv6, @NonNull TextView sensorTypeTv7,
      @NonNull TextView sensorTypeTv8) {
    this.rootView = rootView;
    this.delayParent = delayParent;
    this.deviderView = deviderView;
    this.scenarioParent = scenarioParent;
    this.securityCheckbox11 = securityCheckbox11;
    this.securityCheckbox12 = securityCheckbox12;
    this.securityCheckbox13 = securityCheckbox13;
    this.securityCheckbox14 = securityCheckbox14;
    this.securityCheckbox15 = securityCheckbox15;
    this.securityCheckbox16 = securityCheckbox16;
    this.securityCheckbox17 = securityCheckbox17;
    this.securityCheckbox18 = securityCheckbox18;
    this.securityCheckbox21 = securityCheckbox21;
    this.securityCheckbox22 = securityCheckbox22;
    this.securityCheckbox23 = securityCheckbox23;
    this.securityCheckbox24 = securityCheckbox24;
    this.securityCheckbox25 = securityCheckbox25;
    this.securityCheckbox26 = securityCheckbox26;
    this.securityCheckbox27 = securityCheckbox27;
    this.securityCheckbox28 = securityCheckbox28;
    this.securityCheckbox31 = securityCheckbox31;
    this.securityCheckbox32 = securityCheckbox32;
    this.securityCheckbox33 = securityCheckbox33;
    this.securityCheckbox34 = securityCheckbox34;
    this.securityCheckbox35 = securityCheckbox35;
    this.securityCheckbox36 = securityCheckbox36;
    this.securityCheckbox37 = securityCheckbox37;
    this.securityCheckbox38 = securityCheckbox38;
    this.sensorDelayTv1 = sensorDelayTv1;
    this.sensorDelayTv2 = sensorDelayTv2;
    this.sensorDelayTv3 = sensorDelayTv3;
    this.sensorDelayTv4 = sensorDelayTv4;
    this.sensorDelayTv5 = sensorDelayTv5;
    this.sensorDelayTv6 = sensorDelayTv6;
    this.sensorDelayTv7 = sensorDelayTv7;
    this.sensorDelayTv8 = sensorDelayTv8;
    this.sensorTypeTv1 = sensorTypeTv1;
    this.sensorTypeTv2 = sensorTypeTv2;
    this.sensorTypeTv3 = sensorTypeTv3;
    this.sensorTypeTv4 = sensorTypeTv4;
    this.sensorTypeTv5 = sensorTypeTv5;
    this.sensorTypeTv6 = sensorTypeTv6;
    this.sensorTypeTv7 = sensorTypeTv7;
    this.sensorTypeTv8 = sensorTypeTv8;
  }

  /**
   * Gives the root the fragment or activity should display; all public fields are descendants
   * found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_ attributes have nothing to be resolved against
   * and are dropped by LayoutInflater. The caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentSettingSecurity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentSettingSecurity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true LayoutInflater
    // returns the parent rather than the layout's own root. With false, the parent still supplies
    // the LayoutParams, and the root returned here is what bind and getRoot need.
    View root = inflater.inflate(R.layout.fragment_setting_security1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws only once the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on a tree that was inflated elsewhere as well as on one inflated here. Lookups search
   * below rootView, so an id carried only by rootView itself is not matched.
   */
  @NonNull
  public static FragmentSettingSecurity1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id of that view.
    int id;
    // The block ends in a return, so the code after it is reached only through a break. That gives
    // one shared error path instead of 43 separate throws.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported when
      // several are absent. For example, if both securityCheckbox21 and sensorTypeTv3 are missing,
      // only securityCheckbox21 appears in the exception, because it is checked first and ends the
      // search.
      id = R.id.delayParent;
      LinearLayout delayParent = ViewBindings.findChildViewById(rootView, id);
      if (delayParent == null) {
        break missingId;
      }

      id = R.id.deviderView;
      TextView deviderView = ViewBindings.findChildViewById(rootView, id);
      if (deviderView == null) {
        break missingId;
      }

      id = R.id.scenarioParent;
      LinearLayout scenarioParent = ViewBindings.findChildViewById(rootView, id);
      if (scenarioParent == null) {
        break missingId;
      }

      // Each checkbox id is looked up separately. A layout variant that drops any one of the 24
      // makes bind fail as a whole rather than leave a field null.
      id = R.id.securityCheckbox11;
      AppCompatCheckBox securityCheckbox11 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox11 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox12;
      AppCompatCheckBox securityCheckbox12 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox12 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox13;
      AppCompatCheckBox securityCheckbox13 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox13 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox14;
      AppCompatCheckBox securityCheckbox14 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox14 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox15;
      AppCompatCheckBox securityCheckbox15 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox15 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox16;
      AppCompatCheckBox securityCheckbox16 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox16 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox17;
      AppCompatCheckBox securityCheckbox17 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox17 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox18;
      AppCompatCheckBox securityCheckbox18 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox18 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox21;
      AppCompatCheckBox securityCheckbox21 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox21 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox22;
      AppCompatCheckBox securityCheckbox22 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox22 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox23;
      AppCompatCheckBox securityCheckbox23 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox23 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox24;
      AppCompatCheckBox securityCheckbox24 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox24 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox25;
      AppCompatCheckBox securityCheckbox25 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox25 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox26;
      AppCompatCheckBox securityCheckbox26 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox26 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox27;
      AppCompatCheckBox securityCheckbox27 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox27 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox28;
      AppCompatCheckBox securityCheckbox28 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox28 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox31;
      AppCompatCheckBox securityCheckbox31 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox31 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox32;
      AppCompatCheckBox securityCheckbox32 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox32 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox33;
      AppCompatCheckBox securityCheckbox33 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox33 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox34;
      AppCompatCheckBox securityCheckbox34 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox34 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox35;
      AppCompatCheckBox securityCheckbox35 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox35 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox36;
      AppCompatCheckBox securityCheckbox36 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox36 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox37;
      AppCompatCheckBox securityCheckbox37 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox37 == null) {
        break missingId;
      }

      id = R.id.securityCheckbox38;
      AppCompatCheckBox securityCheckbox38 = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckbox38 == null) {
        break missingId;
      }

      // Delay and type text views are checked as two runs of eight, delays first. A gap in either
      // run stops the search at that number.
      id = R.id.sensorDelayTv1;
      TextView sensorDelayTv1 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv1 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv2;
      TextView sensorDelayTv2 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv2 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv3;
      TextView sensorDelayTv3 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv3 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv4;
      TextView sensorDelayTv4 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv4 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv5;
      TextView sensorDelayTv5 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv5 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv6;
      TextView sensorDelayTv6 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv6 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv7;
      TextView sensorDelayTv7 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv7 == null) {
        break missingId;
      }

      id = R.id.sensorDelayTv8;
      TextView sensorDelayTv8 = ViewBindings.findChildViewById(rootView, id);
      if (sensorDelayTv8 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv1;
      TextView sensorTypeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv1 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv2;
      TextView sensorTypeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv2 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv3;
      TextView sensorTypeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv3 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv4;
      TextView sensorTypeTv4 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv4 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv5;
      TextView sensorTypeTv5 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv5 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv6;
      TextView sensorTypeTv6 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv6 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv7;
      TextView sensorTypeTv7 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv7 == null) {
        break missingId;
      }

      id = R.id.sensorTypeTv8;
      TextView sensorTypeTv8 = ViewBindings.findChildViewById(rootView, id);
      if (sensorTypeTv8 == null) {
        break missingId;
      }

      // This cast is the only type check on rootView. A root of any other type throws
      // ClassCastException here, after all the lookups have succeeded, rather than the
      // NullPointerException below.
      return new FragmentSettingSecurity1Binding((ConstraintLayout) rootView, delayParent,
          deviderView, scenarioParent, securityCheckbox11, securityCheckbox12, securityCheckbox13,
          securityCheckbox14, securityCheckbox15, securityCheckbox16, securityCheckbox17,
          securityCheckbox18, securityCheckbox21, securityCheckbox22, securityCheckbox23,
          securityCheckbox24, securityCheckbox25, securityCheckbox26, securityCheckbox27,
          securityCheckbox28, securityCheckbox31, securityCheckbox32, securityCheckbox33,
          securityCheckbox34, securityCheckbox35, securityCheckbox36, securityCheckbox37,
          securityCheckbox38, sensorDelayTv1, sensorDelayTv2, sensorDelayTv3, sensorDelayTv4,
          sensorDelayTv5, sensorDelayTv6, sensorDelayTv7, sensorDelayTv8, sensorTypeTv1,
          sensorTypeTv2, sensorTypeTv3, sensorTypeTv4, sensorTypeTv5, sensorTypeTv6, sensorTypeTv7,
          sensorTypeTv8);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the view. For example, a failure at R.id.deviderView reports that entry name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that guard bind must catch that type. The cause
    // is never a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
