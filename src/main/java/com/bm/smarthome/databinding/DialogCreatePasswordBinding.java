/*
 * Binds the dialog_create_password layout, a LinearLayout root with three TextInputEditText views
 * and a TextView beneath it, to final fields. The inflate methods inflate the layout and pass the
 * root to bind. bind looks up the four views in order and throws if any of them is absent.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  @NonNull
  public final TextInputEditText oldPasswordEditText;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextInputEditText repeatNewPasswordEditText;

  /**
   * Parameter order is new, old, error, repeat, matching the argument list in bind. Three
   * parameters share the TextInputEditText type, so swapping two would compile and silently bind
   * the wrong fields.
   */
  private DialogCreatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText newPasswordEditText,
      @NonNull TextInputEditText oldPasswordEditText, @NonNull TextView passwordError,
      @NonNull TextInputEditText repeatNewPasswordEditText) {
    this.rootView = rootView;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.passwordError = passwordError;
    this.repeatNewPasswordEditText = repeatNewPasswordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, is returned and parent only supplies
    // layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id, in the order new, old, error, repeat, breaks out to the throw, and id
    // keeps that value for the message.
    missingId: {
      id = R.id.newPasswordEditText;
      TextInputEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordEditText;
      TextInputEditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.repeatNewPasswordEditText;
      TextInputEditText repeatNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordEditText == null) {
        break missingId;
      }

      return new DialogCreatePasswordBinding((LinearLayout) rootView, newPasswordEditText,
          oldPasswordEditText, passwordError, repeatNewPasswordEditText);
    }
    // For example, a layout that holds both earlier fields but lacks passwordError reports a name
    // ending in id/passwordError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
