/*
 * Wraps the call-log screen, a FrameLayout root holding one RecyclerView, in a typed holder. Both
 * inflate overloads lead to bind, which looks the list up by ID and then either builds the holder
 * or throws an exception that names the absent view, so callers never get a partly filled object.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class FragmentCallLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView callLogRecyclerView;

  private FragmentCallLogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView callLogRecyclerView) {
    this.rootView = rootView;
    this.callLogRecyclerView = callLogRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it, so the root gets layout params
    // derived from parent and the returned view is the layout root, not parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // A null result sends control out of the block with this ID. Otherwise the root is cast to
      // FrameLayout, which throws ClassCastException if the layout root is another view type.
      RecyclerView callLogRecyclerView = ViewBindings.findChildViewById(rootView, R.id.callLogRecyclerView);
      if (callLogRecyclerView == null) {
        id = R.id.callLogRecyclerView;
        break missingId;
      }
      return new FragmentCallLogBinding((FrameLayout) rootView, callLogRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
