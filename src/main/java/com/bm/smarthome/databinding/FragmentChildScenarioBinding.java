/*
 * Binds the child scenario screen: a RecyclerView and an extended add button under a
 * ConstraintLayout root. inflate produces the fragment_child_scenario tree and passes it to bind.
 * bind looks up the list first, then the button, and returns a holder only when both exist;
 * otherwise it throws naming the first missing one.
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

public final class FragmentChildScenarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExtendedFloatingActionButton scenarioAddFab;

  private FragmentChildScenarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ExtendedFloatingActionButton scenarioAddFab) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scenarioAddFab = scenarioAddFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards so that bind
    // receives the layout root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_child_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildScenarioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This lookup uses the generic ID recyclerView. If the layout lacks that ID, the search
      // stops here and scenario_add_fab is not checked.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      ExtendedFloatingActionButton scenarioAddFab = ViewBindings.findChildViewById(rootView, R.id.scenario_add_fab);
      if (scenarioAddFab == null) {
        id = R.id.scenario_add_fab;
        break missingId;
      }
      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another type.
      return new FragmentChildScenarioBinding((ConstraintLayout) rootView, recyclerView,
          scenarioAddFab);
    }
    // getResourceName gives a readable form such as com.bm.smarthome:id/scenario_add_fab for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
