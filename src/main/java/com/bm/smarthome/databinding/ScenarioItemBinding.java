/*
 * Wraps the scenario_item layout. inflate builds the view tree and bind fetches twelve required
 * views beneath the root LinearLayout, keeping them in final fields. They mix AppCompatEditText
 * inputs, three AppCompatSpinner views, a FrameLayout, a SwitchMaterial, an ImageView and an
 * AppCompatTextView, so callers get each widget already typed. A missing or mistyped view stops
 * bind with an exception, and no holder is returned.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScenarioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText channelTv;

  @NonNull
  public final AppCompatEditText delayTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final AppCompatEditText deviceIdTv;

  @NonNull
  public final AppCompatSpinner panelTypeSpinner;

  @NonNull
  public final AppCompatSpinner panelValueSpinner;

  /**
   * The only AppCompatTextView here. Every other Tv field except typeTv is an AppCompatEditText.
   */
  @NonNull
  public final AppCompatTextView rowTv;

  @NonNull
  public final AppCompatEditText subnetIdTv;

  /**
   * Held as an AppCompatSpinner, so the view under R.id.typeTv must be a spinner despite the field
   * name.
   */
  @NonNull
  public final AppCompatSpinner typeTv;

  /**
   * A FrameLayout bound separately from valueSwitch and valueTv. bind does not check how these
   * views are nested.
   */
  @NonNull
  public final FrameLayout valueParent;

  @NonNull
  public final SwitchMaterial valueSwitch;

  @NonNull
  public final AppCompatEditText valueTv;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private ScenarioItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText channelTv, @NonNull AppCompatEditText delayTv,
      @NonNull ImageView deleteIv, @NonNull AppCompatEditText deviceIdTv,
      @NonNull AppCompatSpinner panelTypeSpinner, @NonNull AppCompatSpinner panelValueSpinner,
      @NonNull AppCompatTextView rowTv, @NonNull AppCompatEditText subnetIdTv,
      @NonNull AppCompatSpinner typeTv, @NonNull FrameLayout valueParent,
      @NonNull SwitchMaterial valueSwitch, @NonNull AppCompatEditText valueTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.delayTv = delayTv;
    this.deleteIv = deleteIv;
    this.deviceIdTv = deviceIdTv;
    this.panelTypeSpinner = panelTypeSpinner;
    this.panelValueSpinner = panelValueSpinner;
    this.rowTv = rowTv;
    this.subnetIdTv = subnetIdTv;
    this.typeTv = typeTv;
    this.valueParent = valueParent;
    this.valueSwitch = valueSwitch;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the view is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.scenario_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioItemBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the failing lookup's id is still known after a break.
    int id;
    missingId: {
      // Lookups follow the field order, channelTv first and valueTv last. If deleteIv and
      // valueSwitch are both missing, the message names deleteIv.
      id = R.id.channelTv;
      AppCompatEditText channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.delayTv;
      AppCompatEditText delayTv = ViewBindings.findChildViewById(rootView, id);
      if (delayTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.deviceIdTv;
      AppCompatEditText deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      // The next two lookups are spinners in a row. Each must be an AppCompatSpinner or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.panelTypeSpinner;
      AppCompatSpinner panelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (panelTypeSpinner == null) {
        break missingId;
      }

      id = R.id.panelValueSpinner;
      AppCompatSpinner panelValueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (panelValueSpinner == null) {
        break missingId;
      }

      id = R.id.rowTv;
      AppCompatTextView rowTv = ViewBindings.findChildViewById(rootView, id);
      if (rowTv == null) {
        break missingId;
      }

      id = R.id.subnetIdTv;
      AppCompatEditText subnetIdTv = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      AppCompatSpinner typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.valueParent;
      FrameLayout valueParent = ViewBindings.findChildViewById(rootView, id);
      if (valueParent == null) {
        break missingId;
      }

      id = R.id.valueSwitch;
      SwitchMaterial valueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (valueSwitch == null) {
        break missingId;
      }

      id = R.id.valueTv;
      AppCompatEditText valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Only reached once all twelve lookups return non-null views. The root must be a
      // LinearLayout or the cast throws.
      return new ScenarioItemBinding((LinearLayout) rootView, channelTv, delayTv, deleteIv,
          deviceIdTv, panelTypeSpinner, panelValueSpinner, rowTv, subnetIdTv, typeTv, valueParent,
          valueSwitch, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
