/*
 * Binds the fragment_zone layout, all under a ConstraintLayout root: two FloatingActionButtons, an
 * ExtendedFloatingActionButton, an ImageView, a RecyclerView and an inner ConstraintLayout.
 * inflate inflates and attaches as asked, then calls bind. bind looks up the six ids in order and
 * either returns a filled binding or throws naming the first absent one. The binding holds no
 * state beyond these final references.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * add and setting share the type FloatingActionButton, while edit is the extended variant.
   * bind's lookups therefore require those exact classes or subclasses under each id.
   */
  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final ImageView backgroundPic;

  @NonNull
  public final ExtendedFloatingActionButton edit;

  @NonNull
  public final RecyclerView gridRecyclerView;

  /**
   * A second ConstraintLayout, distinct from the root: bind finds it by id below the root, whereas
   * the root is taken from the argument and only cast.
   */
  @NonNull
  public final ConstraintLayout itemsParent;

  @NonNull
  public final FloatingActionButton setting;

  private FragmentZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull ImageView backgroundPic,
      @NonNull ExtendedFloatingActionButton edit, @NonNull RecyclerView gridRecyclerView,
      @NonNull ConstraintLayout itemsParent, @NonNull FloatingActionButton setting) {
    this.rootView = rootView;
    this.add = add;
    this.backgroundPic = backgroundPic;
    this.edit = edit;
    this.gridRecyclerView = gridRecyclerView;
    this.itemsParent = itemsParent;
    this.setting = setting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zone, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    // Lookup order is add, backgroundPic, edit, gridRecyclerView, itemsParent, setting. For
    // example, with backgroundPic and setting both absent, the break happens at backgroundPic and
    // setting is never checked.
    missingId: {
      id = R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.backgroundPic;
      ImageView backgroundPic = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPic == null) {
        break missingId;
      }

      id = R.id.edit;
      ExtendedFloatingActionButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemsParent;
      ConstraintLayout itemsParent = ViewBindings.findChildViewById(rootView, id);
      if (itemsParent == null) {
        break missingId;
      }

      id = R.id.setting;
      FloatingActionButton setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      return new FragmentZoneBinding((ConstraintLayout) rootView, add, backgroundPic, edit,
          gridRecyclerView, itemsParent, setting);
    }
    // getResourceName maps the id left by the break to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
