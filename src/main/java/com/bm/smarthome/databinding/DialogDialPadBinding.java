/*
 * Binds the dialog_dial_pad layout, rooted at a FrameLayout, to fifteen view fields: a backspace
 * ImageButton, a call MaterialButton, twelve AppCompatButton keys and a TextView. Callers either
 * go through inflate, which passes the detached or attached root to bind, or call bind on a root
 * they already hold. bind looks the views up one by one in the order the fields are declared. It
 * either returns one complete binding or throws naming the first id it could not find.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are final and set once in the private constructor, so a binding always refers to the
 * views of the one root it was built from. Inflating again gives a new binding.
 */
public final class DialogDialPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backspaceButton;

  @NonNull
  public final MaterialButton callButton;

  /**
   * The number and symbol keys are AppCompatButton, while callButton is a MaterialButton and
   * backspaceButton an ImageButton. Calls specific to one of these classes do not apply to the
   * others.
   */
  @NonNull
  public final AppCompatButton number0Button;

  @NonNull
  public final AppCompatButton number1Button;

  @NonNull
  public final AppCompatButton number2Button;

  @NonNull
  public final AppCompatButton number3Button;

  @NonNull
  public final AppCompatButton number4Button;

  @NonNull
  public final AppCompatButton number5Button;

  @NonNull
  public final AppCompatButton number6Button;

  @NonNull
  public final AppCompatButton number7Button;

  @NonNull
  public final AppCompatButton number8Button;

  @NonNull
  public final AppCompatButton number9Button;

  @NonNull
  public final AppCompatButton numberDotButton;

  @NonNull
  public final AppCompatButton numberSharpButton;

  @NonNull
  public final TextView numberTextView;

  /**
   * With twelve consecutive AppCompatButton parameters, a slip in order here or in the call in
   * bind compiles fine but wires a key to the wrong field, for example by swapping number3Button
   * and number4Button.
   */
  private DialogDialPadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backspaceButton, @NonNull MaterialButton callButton,
      @NonNull AppCompatButton number0Button, @NonNull AppCompatButton number1Button,
      @NonNull AppCompatButton number2Button, @NonNull AppCompatButton number3Button,
      @NonNull AppCompatButton number4Button, @NonNull AppCompatButton number5Button,
      @NonNull AppCompatButton number6Button, @NonNull AppCompatButton number7Button,
      @NonNull AppCompatButton number8Button, @NonNull AppCompatButton number9Button,
      @NonNull AppCompatButton numberDotButton, @NonNull AppCompatButton numberSharpButton,
      @NonNull TextView numberTextView) {
    this.rootView = rootView;
    this.backspaceButton = backspaceButton;
    this.callButton = callButton;
    this.number0Button = number0Button;
    this.number1Button = number1Button;
    this.number2Button = number2Button;
    this.number3Button = number3Button;
    this.number4Button = number4Button;
    this.number5Button = number5Button;
    this.number6Button = number6Button;
    this.number7Button = number7Button;
    this.number8Button = number8Button;
    this.number9Button = number9Button;
    this.numberDotButton = numberDotButton;
    this.numberSharpButton = numberSharpButton;
    this.numberTextView = numberTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached and layout_ attributes on its
    // top element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the call returns the layout's own
    // root and the parent only lends layout params. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_dial_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialPadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was missing. The key
    // buttons are checked 0 through 9, then dot, then sharp.
    missingId: {
      id = R.id.backspaceButton;
      ImageButton backspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.number0Button;
      AppCompatButton number0Button = ViewBindings.findChildViewById(rootView, id);
      if (number0Button == null) {
        break missingId;
      }

      id = R.id.number1Button;
      AppCompatButton number1Button = ViewBindings.findChildViewById(rootView, id);
      if (number1Button == null) {
        break missingId;
      }

      id = R.id.number2Button;
      AppCompatButton number2Button = ViewBindings.findChildViewById(rootView, id);
      if (number2Button == null) {
        break missingId;
      }

      id = R.id.number3Button;
      AppCompatButton number3Button = ViewBindings.findChildViewById(rootView, id);
      if (number3Button == null) {
        break missingId;
      }

      id = R.id.number4Button;
      AppCompatButton number4Button = ViewBindings.findChildViewById(rootView, id);
      if (number4Button == null) {
        break missingId;
      }

      id = R.id.number5Button;
      AppCompatButton number5Button = ViewBindings.findChildViewById(rootView, id);
      if (number5Button == null) {
        break missingId;
      }

      id = R.id.number6Button;
      AppCompatButton number6Button = ViewBindings.findChildViewById(rootView, id);
      if (number6Button == null) {
        break missingId;
      }

      id = R.id.number7Button;
      AppCompatButton number7Button = ViewBindings.findChildViewById(rootView, id);
      if (number7Button == null) {
        break missingId;
      }

      id = R.id.number8Button;
      AppCompatButton number8Button = ViewBindings.findChildViewById(rootView, id);
      if (number8Button == null) {
        break missingId;
      }

      id = R.id.number9Button;
      AppCompatButton number9Button = ViewBindings.findChildViewById(rootView, id);
      if (number9Button == null) {
        break missingId;
      }

      id = R.id.numberDotButton;
      AppCompatButton numberDotButton = ViewBindings.findChildViewById(rootView, id);
      if (numberDotButton == null) {
        break missingId;
      }

      id = R.id.numberSharpButton;
      AppCompatButton numberSharpButton = ViewBindings.findChildViewById(rootView, id);
      if (numberSharpButton == null) {
        break missingId;
      }

      // numberTextView is checked last. If numberSharpButton and numberTextView are both gone,
      // only numberSharpButton is named in the exception.
      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      return new DialogDialPadBinding((FrameLayout) rootView, backspaceButton, callButton,
          number0Button, number1Button, number2Button, number3Button, number4Button, number5Button,
          number6Button, number7Button, number8Button, number9Button, numberDotButton,
          numberSharpButton, numberTextView);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
