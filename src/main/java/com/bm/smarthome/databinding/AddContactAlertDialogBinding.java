/*
 * Holds typed references to the twelve named children of the add_contact_alert_dialog layout,
 * whose root is a LinearLayout. Either inflate overload builds the view tree from that layout and
 * hands it to bind. bind looks up each child by resource ID, casts the root and returns one object
 * holding them all, and it can also wrap a tree inflated elsewhere. Once built, every field is
 * final and non-null, so callers read the widgets directly and never search the tree again. A
 * missing child stops construction with a NullPointerException naming that child's ID.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddContactAlertDialogBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, as the ViewBinding contract requires; it is
   * the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputLayout fields hold the wrappers, and the InputEditText fields hold the text boxes
   * themselves. These are separate views, so text is read and written through the edit-box fields.
   */
  @NonNull
  public final TextInputLayout castItDescriptionInputLayout;

  @NonNull
  public final TextInputLayout castItLinkInputLayout;

  @NonNull
  public final TextInputLayout castItTitleInputLayout;

  @NonNull
  public final TextInputEditText ipInputEditText;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputEditText numberInputEditText;

  @NonNull
  public final TextInputEditText passwordInputEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final AppCompatCheckBox useRTSPCheckbox;

  @NonNull
  public final TextInputEditText userNameInputEditText;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private AddContactAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout castItDescriptionInputLayout,
      @NonNull TextInputLayout castItLinkInputLayout,
      @NonNull TextInputLayout castItTitleInputLayout, @NonNull TextInputEditText ipInputEditText,
      @NonNull TextInputEditText nameInputEditText, @NonNull TextInputEditText numberInputEditText,
      @NonNull TextInputEditText passwordInputEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull Spinner typeSpinner,
      @NonNull AppCompatCheckBox useRTSPCheckbox, @NonNull TextInputEditText userNameInputEditText,
      @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.castItDescriptionInputLayout = castItDescriptionInputLayout;
    this.castItLinkInputLayout = castItLinkInputLayout;
    this.castItTitleInputLayout = castItTitleInputLayout;
    this.ipInputEditText = ipInputEditText;
    this.nameInputEditText = nameInputEditText;
    this.numberInputEditText = numberInputEditText;
    this.passwordInputEditText = passwordInputEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.typeSpinner = typeSpinner;
    this.useRTSPCheckbox = useRTSPCheckbox;
    this.userNameInputEditText = userNameInputEditText;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are produced for the root and it is left
    // detached, so the caller must add it to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done by hand below, because inflating with attach true would return
    // the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.add_contact_alert_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactAlertDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the ID that was not found; only a full pass of all twelve lookups reaches the
    // return.
    missingId: {
      id = R.id.cast_it_description_input_layout;
      TextInputLayout castItDescriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (castItDescriptionInputLayout == null) {
        break missingId;
      }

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

      id = R.id.numberInputEditText;
      TextInputEditText numberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputEditText;
      TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.useRTSPCheckbox;
      AppCompatCheckBox useRTSPCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useRTSPCheckbox == null) {
        break missingId;
      }

      id = R.id.userNameInputEditText;
      TextInputEditText userNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameInputEditText == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      return new AddContactAlertDialogBinding((LinearLayout) rootView,
          castItDescriptionInputLayout, castItLinkInputLayout, castItTitleInputLayout,
          ipInputEditText, nameInputEditText, numberInputEditText, passwordInputEditText,
          passwordInputLayout, typeSpinner, useRTSPCheckbox, userNameInputEditText,
          usernameInputLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a raw integer. For example, if nameInputEditText is absent but the four
    // views checked before it are found, id equals R.id.nameInputEditText when the break fires,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
