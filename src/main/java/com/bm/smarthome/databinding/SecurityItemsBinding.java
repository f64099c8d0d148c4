/*
 * Holds typed references to the views of one security_items row so callers skip repeated lookups.
 * inflate builds the layout and hands the root to bind, which finds each required child by id. The
 * private constructor is reached only once every child has been found. If any lookup fails, bind
 * throws with the name of the missing id.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for security_items: one sensor row (number, name, exit and entry delay, type, default
 * switch and the three security-scenario checkboxes).
 */
public final class SecurityItemsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final AppCompatCheckBox checkBox3;

  @NonNull
  public final SwitchMaterial defaultSwitch;

  @NonNull
  public final TextView entryDelayTV;

  @NonNull
  public final TextView exitDelayTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView numberTV;

  @NonNull
  public final TextView typeTV;

  private SecurityItemsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox1,
      @NonNull AppCompatCheckBox checkBox2, @NonNull AppCompatCheckBox checkBox3,
      @NonNull SwitchMaterial defaultSwitch, @NonNull TextView entryDelayTV,
      @NonNull TextView exitDelayTV, @NonNull TextView nameTV, @NonNull TextView numberTV,
      @NonNull TextView typeTV) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.defaultSwitch = defaultSwitch;
    this.entryDelayTV = entryDelayTV;
    this.exitDelayTV = exitDelayTV;
    this.nameTV = nameTV;
    this.numberTV = numberTV;
    this.typeTV = typeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the binding, not the inflater, does the attach below,
    // while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.security_items, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is given, because a null parent would throw
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityItemsBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error path below
    // instead of repeating the throw.
    missingId: {
      id = R.id.checkBox1;
      // findChildViewById searches each child's subtree, so the check box may sit inside a nested
      // group, not only directly under the root.
      AppCompatCheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      AppCompatCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      AppCompatCheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchMaterial defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.entryDelayTV;
      TextView entryDelayTV = ViewBindings.findChildViewById(rootView, id);
      if (entryDelayTV == null) {
        break missingId;
      }

      id = R.id.exitDelayTV;
      TextView exitDelayTV = ViewBindings.findChildViewById(rootView, id);
      if (exitDelayTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.numberTV;
      TextView numberTV = ViewBindings.findChildViewById(rootView, id);
      if (numberTV == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SecurityItemsBinding((LinearLayout) rootView, checkBox1, checkBox2, checkBox3,
          defaultSwitch, entryDelayTV, exitDelayTV, nameTV, numberTV, typeTV);
    }
    // Turns the numeric id into its resource name, for example com.bm.smarthome:id/typeTV, so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
