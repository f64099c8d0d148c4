/*
 * Binds the form_option_text_view layout, whose root is itself the only bound view: an
 * AppCompatImageView exposed both through getRoot and as chkdTxtView. bind does no lookups; it
 * only casts the view it is given.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bm.smarthome.R;

public final class FormOptionTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView, since bind assigns both from its one argument.
   */
  @NonNull
  public final AppCompatImageView chkdTxtView;

  private FormOptionTextViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView chkdTxtView) {
    this.rootView = rootView;
    this.chkdTxtView = chkdTxtView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormOptionTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormOptionTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_option_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormOptionTextViewBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the lookup failures that the other bindings rely on,
    // raising a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID is checked, so any AppCompatImageView passed in is accepted; any other view type
    // throws ClassCastException.
    AppCompatImageView chkdTxtView = (AppCompatImageView) rootView;

    return new FormOptionTextViewBinding((AppCompatImageView) rootView, chkdTxtView);
  }
}
