/*
 * Binds the dialog_curtain layout's three MaterialButton children, under a LinearLayout root, to
 * the close, open and stop fields. Both inflate methods feed bind. bind checks the ids in the
 * order close, open, stop and throws a NullPointerException naming the first one missing.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCurtainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton open;

  @NonNull
  public final MaterialButton stop;

  /**
   * close, open and stop share one type, so the order here must stay the same as in the call at
   * the end of bind.
   */
  private DialogCurtainBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton close,
      @NonNull MaterialButton open, @NonNull MaterialButton stop) {
    this.rootView = rootView;
    this.close = close;
    this.open = open;
    this.stop = stop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind always receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open;
      MaterialButton open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.stop;
      MaterialButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogCurtainBinding((LinearLayout) rootView, close, open, stop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
