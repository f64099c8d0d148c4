/*
 * Binds the floor_heat_tile_item layout to the same three text views as FloorHeatItemsBinding: a
 * LinearLayout root with currentTempTv, nameTv and setTempTv. Both inflate overloads end in bind,
 * which resolves the views by ID. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class FloorHeatTileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTempTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView setTempTv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FloorHeatTileItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTempTv, @NonNull TextView nameTv, @NonNull TextView setTempTv) {
    this.rootView = rootView;
    this.currentTempTv = currentTempTv;
    this.nameTv = nameTv;
    this.setTempTv = setTempTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorHeatTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout parameters are not
    // applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorHeatTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floor_heat_tile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorHeatTileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If setTempTv alone is missing, the first two lookups succeed and the break leaves id equal
    // to R.id.setTempTv.
    missingId: {
      id = R.id.currentTempTv;
      TextView currentTempTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTempTv == null) {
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

      return new FloorHeatTileItemBinding((LinearLayout) rootView, currentTempTv, nameTv,
          setTempTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
