/*
 * Binds the fragment_dummy layout, whose RelativeLayout root holds a FrameLayout container, an
 * AppCompatButton and a RecyclerView named rooms. inflate creates the tree and passes its root to
 * bind. bind resolves the three children in order and returns the holder, or throws naming the
 * first child it could not find.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

public final class FragmentDummyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final RecyclerView rooms;

  /**
   * The constructor is private. Only bind calls it, after all three lookups have returned non-null
   * views.
   */
  private FragmentDummyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatButton exitButton, @NonNull RecyclerView rooms) {
    this.rootView = rootView;
    this.container = container;
    this.exitButton = exitButton;
    this.rooms = rooms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that root stays the layout root for bind. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDummyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order is container, exitButton, rooms. The first lookup that fails ends the search, so
      // a layout lacking all three reports only container.
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, R.id.exitButton);
      if (exitButton == null) {
        id = R.id.exitButton;
        break missingId;
      }
      RecyclerView rooms = ViewBindings.findChildViewById(rootView, R.id.rooms);
      if (rooms == null) {
        id = R.id.rooms;
        break missingId;
      }
      // The root is cast to RelativeLayout, unlike the other screens' roots. A layout whose root
      // is a different type fails here with ClassCastException.
      return new FragmentDummyBinding((RelativeLayout) rootView, container, exitButton, rooms);
    }
    // The resource name, for example com.bm.smarthome:id/rooms, replaces the raw integer in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
