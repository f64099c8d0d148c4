/*
 * Wraps the fragment_music layout so callers can reach its eighteen child views through typed
 * final fields rather than repeated lookups. The inflate overloads build the view tree and hand it
 * to bind. bind looks up each required child by resource ID in a fixed order, throws at the first
 * one that is absent, and otherwise passes all of them with the root to the private constructor.
 * The constructor is reached only after every lookup has succeeded, so each public field of an
 * instance is non-null, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * @noinspection ALL
 */
public final class FragmentMusicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityMainAlbumName;

  @NonNull
  public final TextView activityMainAlbumNumber;

  @NonNull
  public final Button activityMainNandButton;

  @NonNull
  public final RelativeLayout activityMainStateRelative;

  @NonNull
  public final TextView activityMainTrackNumber;

  /**
   * activityMainUsbButton is a plain Button, while usbButton below is a MaterialButton. Each is
   * looked up under its own ID, so the two are separate views.
   */
  @NonNull
  public final Button activityMainUsbButton;

  @NonNull
  public final ImageButton albumNext;

  @NonNull
  public final ImageButton albumPrev;

  @NonNull
  public final MaterialButton aux1Button;

  @NonNull
  public final MaterialButton aux2Button;

  @NonNull
  public final MaterialButton bluetoothButton;

  /**
   * The PlayerView is only exposed here; this class never attaches a player to it.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final MaterialButton radioButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final MaterialButton sdCardButton;

  /**
   * The field type must match the view class in the layout, because bind's assignment to this type
   * fails with ClassCastException otherwise.
   */
  @NonNull
  public final MaterialButtonToggleGroup sourceLinear;

  @NonNull
  public final MaterialButton usbButton;

  /**
   * Private, so instances come only from bind, which calls it only after every argument has been
   * checked non-null; the constructor stores them without further checks.
   */
  private FragmentMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityMainAlbumName, @NonNull TextView activityMainAlbumNumber,
      @NonNull Button activityMainNandButton, @NonNull RelativeLayout activityMainStateRelative,
      @NonNull TextView activityMainTrackNumber, @NonNull Button activityMainUsbButton,
      @NonNull ImageButton albumNext, @NonNull ImageButton albumPrev,
      @NonNull MaterialButton aux1Button, @NonNull MaterialButton aux2Button,
      @NonNull MaterialButton bluetoothButton, @NonNull PlayerView player,
      @NonNull MaterialButton radioButton, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton scanButton, @NonNull MaterialButton sdCardButton,
      @NonNull MaterialButtonToggleGroup sourceLinear, @NonNull MaterialButton usbButton) {
    this.rootView = rootView;
    this.activityMainAlbumName = activityMainAlbumName;
    this.activityMainAlbumNumber = activityMainAlbumNumber;
    this.activityMainNandButton = activityMainNandButton;
    this.activityMainStateRelative = activityMainStateRelative;
    this.activityMainTrackNumber = activityMainTrackNumber;
    this.activityMainUsbButton = activityMainUsbButton;
    this.albumNext = albumNext;
    this.albumPrev = albumPrev;
    this.aux1Button = aux1Button;
    this.aux2Button = aux2Button;
    this.bluetoothButton = bluetoothButton;
    this.player = player;
    this.radioButton = radioButton;
    this.recyclerView = recyclerView;
    this.scanButton = scanButton;
    this.sdCardButton = sdCardButton;
    this.sourceLinear = sourceLinear;
    this.usbButton = usbButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters are
   * not resolved against a container, and the view stays detached.
   */
  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own ConstraintLayout rather than
    // parent. A non-null parent still supplies layout parameters, and attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Set before each search, so when the block is left early it still holds the ID that was not
    // found.
    int id;
    // A break skips the constructor call and falls through to the exception below. The label
    // shares its name with the String local further down, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.activity_main_album_name;
      // findChildViewById searches the root's descendants and returns null when none has this ID;
      // the result is cast to the local's declared type.
      TextView activityMainAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAlbumName == null) {
        break missingId;
      }

      id = R.id.activity_main_album_number;
      TextView activityMainAlbumNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAlbumNumber == null) {
        break missingId;
      }

      id = R.id.activity_main_nand_button;
      Button activityMainNandButton = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNandButton == null) {
        break missingId;
      }

      id = R.id.activity_main_state_relative;
      RelativeLayout activityMainStateRelative = ViewBindings.findChildViewById(rootView, id);
      if (activityMainStateRelative == null) {
        break missingId;
      }

      id = R.id.activity_main_track_number;
      TextView activityMainTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTrackNumber == null) {
        break missingId;
      }

      id = R.id.activity_main_usb_button;
      Button activityMainUsbButton = ViewBindings.findChildViewById(rootView, id);
      if (activityMainUsbButton == null) {
        break missingId;
      }

      id = R.id.albumNext;
      ImageButton albumNext = ViewBindings.findChildViewById(rootView, id);
      if (albumNext == null) {
        break missingId;
      }

      id = R.id.albumPrev;
      ImageButton albumPrev = ViewBindings.findChildViewById(rootView, id);
      if (albumPrev == null) {
        break missingId;
      }

      id = R.id.aux1Button;
      MaterialButton aux1Button = ViewBindings.findChildViewById(rootView, id);
      if (aux1Button == null) {
        break missingId;
      }

      id = R.id.aux2Button;
      MaterialButton aux2Button = ViewBindings.findChildViewById(rootView, id);
      if (aux2Button == null) {
        break missingId;
      }

      id = R.id.bluetoothButton;
      MaterialButton bluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.sdCardButton;
      MaterialButton sdCardButton = ViewBindings.findChildViewById(rootView, id);
      if (sdCardButton == null) {
        break missingId;
      }

      id = R.id.sourceLinear;
      MaterialButtonToggleGroup sourceLinear = ViewBindings.findChildViewById(rootView, id);
      if (sourceLinear == null) {
        break missingId;
      }

      id = R.id.usbButton;
      MaterialButton usbButton = ViewBindings.findChildViewById(rootView, id);
      if (usbButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMusicBinding((ConstraintLayout) rootView, activityMainAlbumName,
          activityMainAlbumNumber, activityMainNandButton, activityMainStateRelative,
          activityMainTrackNumber, activityMainUsbButton, albumNext, albumPrev, aux1Button,
          aux2Button, bluetoothButton, player, radioButton, recyclerView, scanButton, sdCardButton,
          sourceLinear, usbButton);
    }
    // Example: if every view up to albumPrev is found but aux1Button is absent, id still holds
    // R.id.aux1Button. The message then ends with its full name in package:id/aux1Button form, and
    // the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here, at bind time, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
