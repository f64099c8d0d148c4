/*
 * Binds the fragment_scenario_item layout, whose root is a ConstraintLayout, to six typed child
 * views. inflate builds the tree without letting the inflater attach it, optionally adds it to a
 * parent, and calls bind. bind searches the IDs one after another and stops at the first one
 * missing, throwing a NullPointerException that carries that ID's resource name. Only when all six
 * are found does it call the private constructor, so every field of a returned instance is
 * non-null.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

/**
 * @noinspection ALL
 */
public final class FragmentScenarioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout headerLinear;

  /**
   * R.id.recyclerView is also used by FragmentMusicBinding. The lookup only searches this
   * binding's own view tree, so the shared ID does not make the two collide.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view in the layout must be an AppCompatImageButton or a subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton scenarioItemFragmentBackButton;

  @NonNull
  public final TextView scenarioItemFragmentParent;

  @NonNull
  public final TextView scenarioItemFragmentTitle;

  /**
   * Private; bind calls it only after every argument has been confirmed non-null.
   */
  private FragmentScenarioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull LinearLayout headerLinear, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageButton scenarioItemFragmentBackButton,
      @NonNull TextView scenarioItemFragmentParent, @NonNull TextView scenarioItemFragmentTitle) {
    this.rootView = rootView;
    this.add = add;
    this.headerLinear = headerLinear;
    this.recyclerView = recyclerView;
    this.scenarioItemFragmentBackButton = scenarioItemFragmentBackButton;
    this.scenarioItemFragmentParent = scenarioItemFragmentParent;
    this.scenarioItemFragmentTitle = scenarioItemFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is this layout's ConstraintLayout; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_scenario_item, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scenario_item_fragment_back_button;
      // Lookups stop at the first null, so when this one is missing the parent and title views are
      // never searched.
      AppCompatImageButton scenarioItemFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (scenarioItemFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.scenario_item_fragment_parent;
      TextView scenarioItemFragmentParent = ViewBindings.findChildViewById(rootView, id);
      if (scenarioItemFragmentParent == null) {
        break missingId;
      }

      id = R.id.scenario_item_fragment_title;
      TextView scenarioItemFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioItemFragmentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentScenarioItemBinding((ConstraintLayout) rootView, add, headerLinear,
          recyclerView, scenarioItemFragmentBackButton, scenarioItemFragmentParent,
          scenarioItemFragmentTitle);
    }
    // Example: if header_linear is absent, add is found first and id then holds
    // R.id.header_linear. The thrown message ends with that resource name, and recyclerView is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
