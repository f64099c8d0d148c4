/*
 * Wraps the scenario layout. inflate builds the view tree and hands it to bind, which looks up
 * fourteen required views beneath the root LinearLayout and returns a holder exposing them as
 * final fields. Most are TextView chips, alongside the title and time texts, an image, a
 * SwitchMaterial and an AppCompatImageView. Each lookup either succeeds or aborts the whole bind,
 * so a returned holder has no null field.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyChip;

  /**
   * Typed as SwitchMaterial, so bind throws ClassCastException if the view under
   * R.id.defaultSwitch is of another class.
   */
  @NonNull
  public final SwitchMaterial defaultSwitch;

  @NonNull
  public final TextView delayChip;

  @NonNull
  public final TextView friChip;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView monChip;

  @NonNull
  public final TextView satChip;

  /**
   * Bound to R.id.scenario_item_more and typed as AppCompatImageView, so the view under that id
   * must be one.
   */
  @NonNull
  public final AppCompatImageView scenarioItemMore;

  @NonNull
  public final TextView sunChip;

  @NonNull
  public final TextView thuChip;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tueChip;

  @NonNull
  public final TextView wedChip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ScenarioBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyChip,
      @NonNull SwitchMaterial defaultSwitch, @NonNull TextView delayChip, @NonNull TextView friChip,
      @NonNull ImageView image, @NonNull TextView monChip, @NonNull TextView satChip,
      @NonNull AppCompatImageView scenarioItemMore, @NonNull TextView sunChip,
      @NonNull TextView thuChip, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView tueChip, @NonNull TextView wedChip) {
    this.rootView = rootView;
    this.dailyChip = dailyChip;
    this.defaultSwitch = defaultSwitch;
    this.delayChip = delayChip;
    this.friChip = friChip;
    this.image = image;
    this.monChip = monChip;
    this.satChip = satChip;
    this.scenarioItemMore = scenarioItemMore;
    this.sunChip = sunChip;
    this.thuChip = thuChip;
    this.time = time;
    this.title = title;
    this.tueChip = tueChip;
    this.wedChip = wedChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply. addView below does
    // the attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and
    // identifies the view that was missing.
    int id;
    missingId: {
      // Views are checked in the order below, and when several are absent only the first in this
      // order is reported. For example, with delayChip and time both missing, the message names
      // delayChip.
      id = R.id.dailyChip;
      TextView dailyChip = ViewBindings.findChildViewById(rootView, id);
      if (dailyChip == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchMaterial defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.delayChip;
      TextView delayChip = ViewBindings.findChildViewById(rootView, id);
      if (delayChip == null) {
        break missingId;
      }

      id = R.id.friChip;
      TextView friChip = ViewBindings.findChildViewById(rootView, id);
      if (friChip == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.monChip;
      TextView monChip = ViewBindings.findChildViewById(rootView, id);
      if (monChip == null) {
        break missingId;
      }

      id = R.id.satChip;
      TextView satChip = ViewBindings.findChildViewById(rootView, id);
      if (satChip == null) {
        break missingId;
      }

      // The id here is R.id.scenario_item_more, and the layout must declare that exact id for bind
      // to succeed.
      id = R.id.scenario_item_more;
      AppCompatImageView scenarioItemMore = ViewBindings.findChildViewById(rootView, id);
      if (scenarioItemMore == null) {
        break missingId;
      }

      id = R.id.sunChip;
      TextView sunChip = ViewBindings.findChildViewById(rootView, id);
      if (sunChip == null) {
        break missingId;
      }

      id = R.id.thuChip;
      TextView thuChip = ViewBindings.findChildViewById(rootView, id);
      if (thuChip == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tueChip;
      TextView tueChip = ViewBindings.findChildViewById(rootView, id);
      if (tueChip == null) {
        break missingId;
      }

      id = R.id.wedChip;
      TextView wedChip = ViewBindings.findChildViewById(rootView, id);
      if (wedChip == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout.
      return new ScenarioBinding((LinearLayout) rootView, dailyChip, defaultSwitch, delayChip,
          friChip, image, monChip, satChip, scenarioItemMore, sunChip, thuChip, time, title,
          tueChip, wedChip);
    }
    // getResourceName maps the numeric id to its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
