/*
 * Binds the fragment_voip layout: a tab strip, a ViewPager, a LinearLayout, an extended floating
 * button and an included sub-layout with id caller. The sub-layout is wrapped in its own
 * FragmentCallingBinding. bind looks up the ids in order, binds the included view as soon as it is
 * found, and throws naming the first id it cannot find. Callers reach the included layout's views
 * through caller rather than directly from this binding.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bm.smarthome.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentVoipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view; it is built from the view found under id caller.
   */
  @NonNull
  public final FragmentCallingBinding caller;

  @NonNull
  public final ExtendedFloatingActionButton dialpadFab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout voipLinear;

  private FragmentVoipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCallingBinding caller,
      @NonNull ExtendedFloatingActionButton dialpadFab, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull LinearLayout voipLinear) {
    this.rootView = rootView;
    this.caller = caller;
    this.dialpadFab = dialpadFab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.voipLinear = voipLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.caller;
      // Kept as a plain View; the typed access comes from the nested binding built below.
      View caller = ViewBindings.findChildViewById(rootView, id);
      if (caller == null) {
        break missingId;
      }
      // The nested bind runs before dialpad_fab and the later ids are checked. If it throws, that
      // happens before their lookups, while id still equals R.id.caller.
      FragmentCallingBinding binding_caller = FragmentCallingBinding.bind(caller);

      id = R.id.dialpad_fab;
      ExtendedFloatingActionButton dialpadFab = ViewBindings.findChildViewById(rootView, id);
      if (dialpadFab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voipLinear;
      LinearLayout voipLinear = ViewBindings.findChildViewById(rootView, id);
      if (voipLinear == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw caller view, and the root cast needs a
      // ConstraintLayout.
      return new FragmentVoipBinding((ConstraintLayout) rootView, binding_caller, dialpadFab,
          tabLayout, viewPager, voipLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
