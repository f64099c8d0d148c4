/*
 * Binds the add_camera_alert_dialog layout, whose root is a LinearLayout, and exposes two
 * TextInputLayout containers and two TextInputEditText fields. Both inflate methods inflate that
 * layout and hand the result to bind. bind looks up the four ids in order and builds the binding
 * only when all of them exist; otherwise it throws a NullPointerException naming the first missing
 * id. Once built, the fields are final and never null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddCameraAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * castItLinkInputLayout and castItTitleInputLayout hold TextInputLayout wrappers, not the text
   * fields. Their text is reached through getEditText(), unlike ipInputEditText and
   * nameInputEditText, which are the editable fields themselves.
   */
  @NonNull
  public final TextInputLayout castItLinkInputLayout;

  @NonNull
  public final TextInputLayout castItTitleInputLayout;

  @NonNull
  public final TextInputEditText ipInputEditText;

  @NonNull
  public final TextInputEditText nameInputEditText;

  private AddCameraAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout castItLinkInputLayout,
      @NonNull TextInputLayout castItTitleInputLayout, @NonNull TextInputEditText ipInputEditText,
      @NonNull TextInputEditText nameInputEditText) {
    this.rootView = rootView;
    this.castItLinkInputLayout = castItLinkInputLayout;
    this.castItTitleInputLayout = castItTitleInputLayout;
    this.ipInputEditText = ipInputEditText;
    this.nameInputEditText = nameInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCameraAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCameraAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_camera_alert_dialog, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; the root
    // is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCameraAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each field is the camel-case form of its id, here cast_it_link_input_layout to
      // castItLinkInputLayout. The order of lookups decides which missing id gets reported.
      id = R.id.cast_it_link_input_layout;
      TextInputLayout castItLinkInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (castItLinkInputLayout == null) {
        break missingId;
      }

      id = R.id.cast_it_title_input_layout;
      TextInputLayout castItTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (castItTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.ipInputEditText;
      TextInputEditText ipInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (ipInputEditText == null) {
        break missingId;
      }

      id = R.id.nameInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all four lookups succeed, so a root of another
      // class surfaces as ClassCastException, not as a missing-id error.
      return new AddCameraAlertDialogBinding((LinearLayout) rootView, castItLinkInputLayout,
          castItTitleInputLayout, ipInputEditText, nameInputEditText);
    }
    // id still holds the id whose lookup returned null. For example, with the other three present
    // and nameInputEditText missing, the message ends in id/nameInputEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
