/*
 * Gives typed access to the seven TextView children of the fragment_sensor_test layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up every child by id in a fixed order and either returns a binding that holds
 * all of them or throws with the first id it could not find.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;

/**
 * The constructor is private, so instances come only from bind, which passes only non-null views;
 * a binding a caller holds therefore has every sensor field set.
 */
public final class FragmentSensorTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sensor1;

  @NonNull
  public final TextView sensor2;

  @NonNull
  public final TextView sensor3;

  @NonNull
  public final TextView sensor4;

  @NonNull
  public final TextView sensor5;

  @NonNull
  public final TextView sensor6;

  @NonNull
  public final TextView sensor7;

  private FragmentSensorTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sensor1,
      @NonNull TextView sensor2, @NonNull TextView sensor3, @NonNull TextView sensor4,
      @NonNull TextView sensor5, @NonNull TextView sensor6, @NonNull TextView sensor7) {
    this.rootView = rootView;
    this.sensor1 = sensor1;
    this.sensor2 = sensor2;
    this.sensor3 = sensor3;
    this.sensor4 = sensor4;
    this.sensor5 = sensor5;
    this.sensor6 = sensor6;
    this.sensor7 = sensor7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stays detached and gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.sensor1;
      TextView sensor1 = ViewBindings.findChildViewById(rootView, id);
      if (sensor1 == null) {
        break missingId;
      }

      id = R.id.sensor2;
      TextView sensor2 = ViewBindings.findChildViewById(rootView, id);
      if (sensor2 == null) {
        break missingId;
      }

      id = R.id.sensor3;
      TextView sensor3 = ViewBindings.findChildViewById(rootView, id);
      if (sensor3 == null) {
        break missingId;
      }

      id = R.id.sensor4;
      TextView sensor4 = ViewBindings.findChildViewById(rootView, id);
      if (sensor4 == null) {
        break missingId;
      }

      id = R.id.sensor5;
      TextView sensor5 = ViewBindings.findChildViewById(rootView, id);
      if (sensor5 == null) {
        break missingId;
      }

      id = R.id.sensor6;
      TextView sensor6 = ViewBindings.findChildViewById(rootView, id);
      if (sensor6 == null) {
        break missingId;
      }

      id = R.id.sensor7;
      TextView sensor7 = ViewBindings.findChildViewById(rootView, id);
      if (sensor7 == null) {
        break missingId;
      }

      // This is the only exit from the labelled block that does not throw, reached when all seven
      // lookups succeed; the cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentSensorTestBinding((ConstraintLayout) rootView, sensor1, sensor2, sensor3,
          sensor4, sensor5, sensor6, sensor7);
    }
    // id still holds the id that was just tried and found null; e.g. if sensor1 and sensor2 are
    // found but sensor3 is not, the message names sensor3's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
