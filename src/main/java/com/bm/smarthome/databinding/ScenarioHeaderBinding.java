/*
 * Wraps the scenario_header layout. inflate builds the view tree, then bind fetches seven
 * TextViews beneath the root LinearLayout, channelTv through valueTv, and keeps them with the root
 * in final fields. Every lookup must succeed before the private constructor runs; otherwise bind
 * throws NullPointerException naming the first missing view. The same field and id names appear in
 * ScenarioItemBinding, where they are bound to editable, text or spinner views.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class ScenarioHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final TextView delayTv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView rowTv;

  @NonNull
  public final TextView subnetIdTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Takes the views already found by bind and does no checks of its own.
   */
  private ScenarioHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView channelTv,
      @NonNull TextView delayTv, @NonNull TextView deviceIdTv, @NonNull TextView rowTv,
      @NonNull TextView subnetIdTv, @NonNull TextView typeTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.delayTv = delayTv;
    this.deviceIdTv = deviceIdTv;
    this.rowTv = rowTv;
    this.subnetIdTv = subnetIdTv;
    this.typeTv = typeTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenarioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent. addView below attaches only when asked, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.scenario_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Shares its id name with ScenarioItemBinding, but here each view must resolve to a TextView
      // or the assignment throws ClassCastException.
      id = R.id.channelTv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.delayTv;
      TextView delayTv = ViewBindings.findChildViewById(rootView, id);
      if (delayTv == null) {
        break missingId;
      }

      id = R.id.deviceIdTv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.rowTv;
      TextView rowTv = ViewBindings.findChildViewById(rootView, id);
      if (rowTv == null) {
        break missingId;
      }

      id = R.id.subnetIdTv;
      TextView subnetIdTv = ViewBindings.findChildViewById(rootView, id);
      if (subnetIdTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // All seven lookups passed at this point. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ScenarioHeaderBinding((LinearLayout) rootView, channelTv, delayTv, deviceIdTv,
          rowTv, subnetIdTv, typeTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
