/*
 * Binds the dummy_tile_item layout by exposing only its LinearLayout root; bind does no child
 * lookups.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bm.smarthome.R;

public final class DummyTileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DummyTileItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then calls addView when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dummy_tile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTileItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard, turning a
    // null argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new DummyTileItemBinding((LinearLayout) rootView);
  }
}
