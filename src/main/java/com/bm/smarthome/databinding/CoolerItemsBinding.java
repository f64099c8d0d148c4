/*
 * Wraps the cooler_items layout, a LinearLayout root with four TextViews and one ImageView.
 * inflate creates the tree and passes it to bind, which finds each child by ID and bundles them
 * with the root. The fields only hold views, and any text or image is set by callers. A missing
 * child makes bind throw a NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class CoolerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Tv fields are plain TextViews; nothing here formats or stores a temperature or speed, so
   * the caller chooses what text to show.
   */
  @NonNull
  public final TextView currentTempTv;

  @NonNull
  public final ImageView modeIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView setTempTv;

  @NonNull
  public final TextView speedTv;

  /**
   * Called only from bind, once all five children have been found.
   */
  private CoolerItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTempTv,
      @NonNull ImageView modeIv, @NonNull TextView nameTv, @NonNull TextView setTempTv,
      @NonNull TextView speedTv) {
    this.rootView = rootView;
    this.currentTempTv = currentTempTv;
    this.modeIv = modeIv;
    this.nameTv = nameTv;
    this.setTempTv = setTempTv;
    this.speedTv = speedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoolerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoolerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the new root, not the parent; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.cooler_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoolerItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups run currentTempTv, modeIv, nameTv, setTempTv, then speedTv. If modeIv and speedTv
    // are both absent, the break happens at modeIv and only that ID is reported.
    missingId: {
      id = R.id.currentTempTv;
      TextView currentTempTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTempTv == null) {
        break missingId;
      }

      id = R.id.modeIv;
      ImageView modeIv = ViewBindings.findChildViewById(rootView, id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.setTempTv;
      TextView setTempTv = ViewBindings.findChildViewById(rootView, id);
      if (setTempTv == null) {
        break missingId;
      }

      id = R.id.speedTv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new CoolerItemsBinding((LinearLayout) rootView, currentTempTv, modeIv, nameTv,
          setTempTv, speedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
