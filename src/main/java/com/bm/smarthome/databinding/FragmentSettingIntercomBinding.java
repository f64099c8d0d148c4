/*
 * Holds typed references to the views of the intercom settings layout, so callers can reach them
 * without doing their own ID lookups. Callers either use an inflate overload, which builds the
 * view tree from fragment_setting_intercom and hands its root to bind, or call bind directly on a
 * tree they already have. bind looks up 37 child views by resource ID in a fixed order and passes
 * them to the private constructor. The first view not found aborts the whole binding with an
 * exception that names its ID. Every reference is final and set once.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. No field ends up null,
 * because bind refuses to construct when any lookup fails.
 */
public final class FragmentSettingIntercomBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is kept private and exposed through getRoot. bind casts it to
   * ScrollView, so a layout with a different root type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cameraTitleTextView;

  @NonNull
  public final MaterialButton changeRelaySettingButton;

  @NonNull
  public final MaterialButton changeRingtoneButton;

  @NonNull
  public final MaterialButton doorBellButton;

  /**
   * Despite its name, this field is a TextInputLayout. The AppCompatSpinner bound under a similar
   * ID is doorBellSpinner1.
   */
  @NonNull
  public final TextInputLayout doorBellSpinner;

  @NonNull
  public final AppCompatSpinner doorBellSpinner1;

  @NonNull
  public final ConstraintLayout doorRelayConstraintLayout;

  @NonNull
  public final TextView doorRelayTitleTextView;

  @NonNull
  public final ConstraintLayout doorbellConstraintLayout;

  @NonNull
  public final TextView doorbellRingtoneTitleTextView;

  @NonNull
  public final TextView doorbellRingtoneValueTextView;

  @NonNull
  public final SwitchMaterial doorbellSwitch;

  @NonNull
  public final TextView doorbellTitleTextView;

  @NonNull
  public final LinearLayout headerLinear;

  @NonNull
  public final TextInputEditText inviteTimeEditText;

  /**
   * Each of the three relays has the same five views: a checkbox, plus a name field and a tone
   * field, each TextInputEditText paired with a TextInputLayout.
   */
  @NonNull
  public final MaterialCheckBox relayOneCheckbox;

  @NonNull
  public final TextInputEditText relayOneNameEditText;

  @NonNull
  public final TextInputLayout relayOneNameInputLayout;

  @NonNull
  public final TextInputEditText relayOneToneEditText;

  @NonNull
  public final TextInputLayout relayOneToneInputLayout;

  @NonNull
  public final MaterialCheckBox relayThreeCheckbox;

  @NonNull
  public final TextInputEditText relayThreeNameEditText;

  @NonNull
  public final TextInputLayout relayThreeNameInputLayout;

  @NonNull
  public final TextInputEditText relayThreeToneEditText;

  @NonNull
  public final TextInputLayout relayThreeToneInputLayout;

  @NonNull
  public final MaterialCheckBox relayTwoCheckbox;

  @NonNull
  public final TextInputEditText relayTwoNameEditText;

  @NonNull
  public final TextInputLayout relayTwoNameInputLayout;

  @NonNull
  public final TextInputEditText relayTwoToneEditText;

  @NonNull
  public final TextInputLayout relayTwoToneInputLayout;

  @NonNull
  public final TextView ringtoneTitleTextView;

  @NonNull
  public final TextView ringtoneValueTextView;

  @NonNull
  public final Slider ringtoneVolumeSlider;

  @NonNull
  public final TextView ringtoneVolumeTitle;

  @NonNull
  public final AppCompatImageButton settingsFragmentBackButton;

  @NonNull
  public final Slider speakerLevelSlider;

  @NonNull
  public final TextView speakerLevelTitleTextView;

  /**
   * Stores each argument as given, with no checks; the non-null guarantee comes from bind.
   * Parameters are positional and many neighbours share a type, so the argument order in bind must
   * match this list exactly. Otherwise references land in the wrong fields without any compile
   * error.
   */
  private FragmentSettingIntercomBinding(@NonNull ScrollView rootView,
      @NonNull TextView cameraTitleTextView, @NonNull MaterialButton changeRelaySettingButton,
      @NonNull MaterialButton changeRingtoneButton, @NonNull MaterialButton doorBellButton,
      @NonNull TextInputLayout doorBellSpinner, @NonNull AppCompatSpinner doorBellSpinner1,
      @NonNull ConstraintLayout doorRelayConstraintLayout, @NonNull TextView doorRelayTitleTextView,
      @NonNull ConstraintLayout doorbellConstraintLayout,
      @NonNull TextView doorbellRingtoneTitleTextView,
      @NonNull TextView doorbellRingtoneValueTextView, @NonNull SwitchMaterial doorbellSwitch,
      @NonNull TextView doorbellTitleTextView, @NonNull LinearLayout headerLinear,
      @NonNull TextInputEditText inviteTimeEditText, @NonNull MaterialCheckBox relayOneCheckbox,
      @NonNull TextInputEditText relayOneNameEditText,
      @NonNull TextInputLayout relayOneNameInputLayout,
      @NonNull TextInputEditText relayOneToneEditText,
      @NonNull TextInputLayout relayOneToneInputLayout,
      @NonNull MaterialCheckBox relayThreeCheckbox,
      @NonNull TextInputEditText relayThreeNameEditText,
      @NonNull TextInputLayout relayThreeNameInputLayout,
      @NonNull TextInputEditText relayThreeToneEditText,
      @NonNull TextInputLayout relayThreeToneInputLayout, @NonNull MaterialCheckBox relayTwoCheckbox,
      @NonNull TextInputEditText relayTwoNameEditText,
      @NonNull TextInputLayout relayTwoNameInputLayout,
      @NonNull TextInputEditText relayTwoToneEditText,
      @NonNull TextInputLayout relayTwoToneInputLayout, @NonNull TextView ringtoneTitleTextView,
      @NonNull TextView ringtoneValueTextView, @NonNull Slider ringtoneVolumeSlider,
      @NonNull TextView ringtoneVolumeTitle, @NonNull AppCompatImageButton settingsFragmentBackButton,
      @NonNull Slider speakerLevelSlider, @NonNull TextView speakerLevelTitleTextView) {
    this.rootView = rootView;
    this.cameraTitleTextView = cameraTitleTextView;
    this.changeRelaySettingButton = changeRelaySettingButton;
    this.changeRingtoneButton = changeRingtoneButton;
    this.doorBellButton = doorBellButton;
    this.doorBellSpinner = doorBellSpinner;
    this.doorBellSpinner1 = doorBellSpinner1;
    this.doorRelayConstraintLayout = doorRelayConstraintLayout;
    this.doorRelayTitleTextView = doorRelayTitleTextView;
    this.doorbellConstraintLayout = doorbellConstraintLayout;
    this.doorbellRingtoneTitleTextView = doorbellRingtoneTitleTextView;
    this.doorbellRingtoneValueTextView = doorbellRingtoneValueTextView;
    this.doorbellSwitch = doorbellSwitch;
    this.doorbellTitleTextView = doorbellTitleTextView;
    this.headerLinear = headerLinear;
    this.inviteTimeEditText = inviteTimeEditText;
    this.relayOneCheckbox = relayOneCheckbox;
    this.relayOneNameEditText = relayOneNameEditText;
    this.relayOneNameInputLayout = relayOneNameInputLayout;
    this.relayOneToneEditText = relayOneToneEditText;
    this.relayOneToneInputLayout = relayOneToneInputLayout;
    this.relayThreeCheckbox = relayThreeCheckbox;
    this.relayThreeNameEditText = relayThreeNameEditText;
    this.relayThreeNameInputLayout = relayThreeNameInputLayout;
    this.relayThreeToneEditText = relayThreeToneEditText;
    this.relayThreeToneInputLayout = relayThreeToneInputLayout;
    this.relayTwoCheckbox = relayTwoCheckbox;
    this.relayTwoNameEditText = relayTwoNameEditText;
    this.relayTwoNameInputLayout = relayTwoNameInputLayout;
    this.relayTwoToneEditText = relayTwoToneEditText;
    this.relayTwoToneInputLayout = relayTwoToneInputLayout;
    this.ringtoneTitleTextView = ringtoneTitleTextView;
    this.ringtoneValueTextView = ringtoneValueTextView;
    this.ringtoneVolumeSlider = ringtoneVolumeSlider;
    this.ringtoneVolumeTitle = ringtoneVolumeTitle;
    this.settingsFragmentBackButton = settingsFragmentBackButton;
    this.speakerLevelSlider = speakerLevelSlider;
    this.speakerLevelTitleTextView = speakerLevelTitleTextView;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, and returns the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static FragmentSettingIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so inflater.inflate returns the layout root rather than
   * parent, which is what bind needs. When attachment is requested, addView does it afterwards.
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSettingIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even though attachment is off lets the inflater generate the root's layout
    // params from parent.
    View root = inflater.inflate(R.layout.fragment_setting_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ScrollView holding all 37 IDs, whether or not it came from
   * inflate. Each lookup is assigned to a typed local. A view that has the right ID but a
   * different class therefore fails with ClassCastException at that assignment, not with the
   * missing-ID error.
   */
  @NonNull
  public static FragmentSettingIntercomBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The success path returns from inside this block. Only a break leaves it, so everything after
    // the block is the failure path.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // camera_title_text_view and doorbell_switch are absent, only camera_title_text_view is
      // reported.
      id = R.id.camera_title_text_view;
      // findChildViewById searches the descendants of rootView and yields null when none has the
      // ID; each check below turns that null into a break.
      TextView cameraTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitleTextView == null) {
        break missingId;
      }

      id = R.id.change_relay_setting_button;
      MaterialButton changeRelaySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRelaySettingButton == null) {
        break missingId;
      }

      id = R.id.change_ringtone_button;
      MaterialButton changeRingtoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRingtoneButton == null) {
        break missingId;
      }

      id = R.id.doorBellButton;
      MaterialButton doorBellButton = ViewBindings.findChildViewById(rootView, id);
      if (doorBellButton == null) {
        break missingId;
      }

      id = R.id.doorBellSpinner;
      TextInputLayout doorBellSpinner = ViewBindings.findChildViewById(rootView, id);
      if (doorBellSpinner == null) {
        break missingId;
      }

      // This is the actual spinner. Both it and the TextInputLayout looked up just before must be
      // present for binding to succeed.
      id = R.id.doorBellSpinner1;
      AppCompatSpinner doorBellSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (doorBellSpinner1 == null) {
        break missingId;
      }

      id = R.id.door_relay_constraint_layout;
      ConstraintLayout doorRelayConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorRelayConstraintLayout == null) {
        break missingId;
      }

      id = R.id.door_relay_title_text_view;
      TextView doorRelayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (doorRelayTitleTextView == null) {
        break missingId;
      }

      id = R.id.doorbell_constraint_layout;
      ConstraintLayout doorbellConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorbellConstraintLayout == null) {
        break missingId;
      }

      id = R.id.doorbell_ringtone_title_text_view;
      TextView doorbellRingtoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (doorbellRingtoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.doorbell_ringtone_value_text_view;
      TextView doorbellRingtoneValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (doorbellRingtoneValueTextView == null) {
        break missingId;
      }

      id = R.id.doorbell_switch;
      SwitchMaterial doorbellSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doorbellSwitch == null) {
        break missingId;
      }

      id = R.id.doorbell_title_text_view;
      TextView doorbellTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (doorbellTitleTextView == null) {
        break missingId;
      }

      id = R.id.header_linear;
      LinearLayout headerLinear = ViewBindings.findChildViewById(rootView, id);
      if (headerLinear == null) {
        break missingId;
      }

      id = R.id.inviteTimeEditText;
      TextInputEditText inviteTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeEditText == null) {
        break missingId;
      }

      // The relay groups are looked up in the order one, three, two. That order decides which
      // missing relay ID gets reported when several are absent.
      id = R.id.relay_one_checkbox;
      MaterialCheckBox relayOneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (relayOneCheckbox == null) {
        break missingId;
      }

      id = R.id.relay_one_name_editText;
      TextInputEditText relayOneNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayOneNameEditText == null) {
        break missingId;
      }

      id = R.id.relay_one_name_input_layout;
      TextInputLayout relayOneNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayOneNameInputLayout == null) {
        break missingId;
      }

      id = R.id.relay_one_tone_editText;
      TextInputEditText relayOneToneEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayOneToneEditText == null) {
        break missingId;
      }

      id = R.id.relay_one_tone_input_layout;
      TextInputLayout relayOneToneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayOneToneInputLayout == null) {
        break missingId;
      }

      id = R.id.relay_three_checkbox;
      MaterialCheckBox relayThreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (relayThreeCheckbox == null) {
        break missingId;
      }

      id = R.id.relay_three_name_editText;
      TextInputEditText relayThreeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayThreeNameEditText == null) {
        break missingId;
      }

      id = R.id.relay_three_name_input_layout;
      TextInputLayout relayThreeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayThreeNameInputLayout == null) {
        break missingId;
      }

      id = R.id.relay_three_tone_editText;
      TextInputEditText relayThreeToneEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayThreeToneEditText == null) {
        break missingId;
      }

      id = R.id.relay_three_tone_input_layout;
      TextInputLayout relayThreeToneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayThreeToneInputLayout == null) {
        break missingId;
      }

      id = R.id.relay_two_checkbox;
      MaterialCheckBox relayTwoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (relayTwoCheckbox == null) {
        break missingId;
      }

      id = R.id.relay_two_name_editText;
      TextInputEditText relayTwoNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayTwoNameEditText == null) {
        break missingId;
      }

      id = R.id.relay_two_name_input_layout;
      TextInputLayout relayTwoNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayTwoNameInputLayout == null) {
        break missingId;
      }

      id = R.id.relay_two_tone_editText;
      TextInputEditText relayTwoToneEditText = ViewBindings.findChildViewById(rootView, id);
      if (relayTwoToneEditText == null) {
        break missingId;
      }

      id = R.id.relay_two_tone_input_layout;
      TextInputLayout relayTwoToneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relayTwoToneInputLayout == null) {
        break missingId;
      }

      id = R.id.ringtone_title_text_view;
      TextView ringtoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneTitleTextView == null) {
        break missingId;
      }

      id = R.id.ringtone_value_text_view;
      TextView ringtoneValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneValueTextView == null) {
        break missingId;
      }

      id = R.id.ringtoneVolumeSlider;
      Slider ringtoneVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneVolumeSlider == null) {
        break missingId;
      }

      id = R.id.ringtone_volume_title;
      TextView ringtoneVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneVolumeTitle == null) {
        break missingId;
      }

      // The back button ID is shared with the network settings binding, so both layouts must
      // define a view under settings_fragment_back_button.
      id = R.id.settings_fragment_back_button;
      AppCompatImageButton settingsFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.speakerLevelSlider;
      Slider speakerLevelSlider = ViewBindings.findChildViewById(rootView, id);
      if (speakerLevelSlider == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means all 37 views were found.
      id = R.id.speaker_level_title_text_view;
      TextView speakerLevelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (speakerLevelTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A tree whose root is not a ScrollView
      // passes all lookups and then throws ClassCastException here.
      return new FragmentSettingIntercomBinding((ScrollView) rootView, cameraTitleTextView,
          changeRelaySettingButton, changeRingtoneButton, doorBellButton, doorBellSpinner,
          doorBellSpinner1, doorRelayConstraintLayout, doorRelayTitleTextView,
          doorbellConstraintLayout, doorbellRingtoneTitleTextView, doorbellRingtoneValueTextView,
          doorbellSwitch, doorbellTitleTextView, headerLinear, inviteTimeEditText, relayOneCheckbox,
          relayOneNameEditText, relayOneNameInputLayout, relayOneToneEditText,
          relayOneToneInputLayout, relayThreeCheckbox, relayThreeNameEditText,
          relayThreeNameInputLayout, relayThreeToneEditText, relayThreeToneInputLayout,
          relayTwoCheckbox, relayTwoNameEditText, relayTwoNameInputLayout, relayTwoToneEditText,
          relayTwoToneInputLayout, ringtoneTitleTextView, ringtoneValueTextView, ringtoneVolumeSlider,
          ringtoneVolumeTitle, settingsFragmentBackButton, speakerLevelSlider,
          speakerLevelTitleTextView);
    }
    // Converts the numeric ID left by the break into its package:type/entry resource name, e.g.
    // com.bm.smarthome:id/doorbell_switch for a missing doorbell switch, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. The message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
