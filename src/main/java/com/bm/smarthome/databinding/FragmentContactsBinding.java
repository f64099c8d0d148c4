/*
 * Binds the contacts screen: an extended add button and a RecyclerView under a ConstraintLayout
 * root. Both inflate overloads inflate fragment_contacts and hand the root to bind. bind checks
 * the button, then the list, and either returns a complete holder or throws with the first missing
 * view's resource name.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton contactAddFab;

  @NonNull
  public final RecyclerView contactRecyclerView;

  private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton contactAddFab,
      @NonNull RecyclerView contactRecyclerView) {
    this.rootView = rootView;
    this.contactAddFab = contactAddFab;
    this.contactRecyclerView = contactRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the returned view is the layout root rather than parent.
    // addView below then attaches it if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The button is checked first. A layout missing both views reports contact_add_fab, and the
      // list lookup is skipped.
      ExtendedFloatingActionButton contactAddFab = ViewBindings.findChildViewById(rootView, R.id.contact_add_fab);
      if (contactAddFab == null) {
        id = R.id.contact_add_fab;
        break missingId;
      }
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, R.id.contactRecyclerView);
      if (contactRecyclerView == null) {
        id = R.id.contactRecyclerView;
        break missingId;
      }
      // Reaching this line means both views were found. Only the ConstraintLayout cast can still
      // fail.
      return new FragmentContactsBinding((ConstraintLayout) rootView, contactAddFab,
          contactRecyclerView);
    }
    // The integer ID becomes a name such as com.bm.smarthome:id/contactRecyclerView so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
