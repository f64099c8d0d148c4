/*
 * Wraps the view tree of R.layout.activity_main and exposes its child views as final public
 * fields, so callers skip repeated id lookups. Both inflate methods end in bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up each child id in a fixed order and, when
 * every one is found, passes them to the private constructor. The first absent id stops the
 * lookups and becomes a NullPointerException that names that id. A binding that was built
 * therefore never holds a null view, and it keeps no state besides these view references.
 */
package com.bm.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.smarthome.R;
import com.google.android.material.button.MaterialButton;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind casts to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another class fails with ClassCastException at
   * that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper that draws nothing itself; it is still required, so bind
   * fails if the layout drops it.
   */
  @NonNull
  public final Barrier barrier2;

  /**
   * The fields prefixed cams, music, scenario, security, settings, smartHome and voip each come as
   * a triple: an ImageView, a LinearLayout and a plain View ending in SelectedView. bind looks up
   * each triple's three ids one after another.
   */
  @NonNull
  public final ImageView camsImageView;

  @NonNull
  public final LinearLayout camsLinear;

  /**
   * Typed as plain View, so any view class under this id satisfies the cast in bind.
   */
  @NonNull
  public final View camsSelectedView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final FrameLayout clockFrameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dayOfWeekTextView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final TextView headerSecurityTitle;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  /**
   * SliderView comes from the com.smarteist.autoimageslider library, so binding this layout needs
   * that library's classes at runtime.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final TextView missedCallBadge;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final ImageView musicImageView;

  @NonNull
  public final LinearLayout musicLinear;

  @NonNull
  public final View musicSelectedView;

  @NonNull
  public final LinearLayout parentLinearLayout;

  @NonNull
  public final ScrollView parentScrollView;

  @NonNull
  public final ImageView scenarioImageView;

  @NonNull
  public final LinearLayout scenarioLinear;

  @NonNull
  public final View scenarioSelectedView;

  @NonNull
  public final ImageView securityImageView;

  @NonNull
  public final LinearLayout securityLinear;

  @NonNull
  public final ImageView securityScenarioImageView;

  @NonNull
  public final TextView securityScenarioTextView;

  @NonNull
  public final View securitySelectedView;

  @NonNull
  public final ImageView settingsImageView;

  @NonNull
  public final LinearLayout settingsLinear;

  @NonNull
  public final View settingsSelectedView;

  @NonNull
  public final ImageView smartHomeImageView;

  @NonNull
  public final LinearLayout smartHomeLinear;

  @NonNull
  public final View smartHomeSelectedView;

  @NonNull
  public final MaterialButton techModeStatusButton;

  @NonNull
  public final TextView temperatureDescriptionTextView;

  @NonNull
  public final TextView temperatureTextView;

  /**
   * Both timeScreenSaver and timeTextView are TextClock widgets, which refresh their own text from
   * the system clock; nothing in this class updates them.
   */
  @NonNull
  public final TextClock timeScreenSaver;

  @NonNull
  public final TextClock timeTextView;

  @NonNull
  public final ImageView voipImageView;

  @NonNull
  public final LinearLayout voipLinear;

  @NonNull
  public final View voipSelectedView;

  @NonNull
  public final ImageView weatherImageView;

  @NonNull
  public final TextView yearTextView;

  /**
   * Only bind calls this constructor. Many neighbouring parameters share a type, so a swapped
   * argument in bind would still compile; the argument list there must follow this parameter order
   * exactly.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull ImageView camsImageView, @NonNull LinearLayout camsLinear,
      @NonNull View camsSelectedView, @NonNull TextView cityTextView,
      @NonNull FrameLayout clockFrameLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dayOfWeekTextView, @NonNull TextView dayTextView, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView headerImageView,
      @NonNull TextView headerSecurityTitle, @NonNull TextView headerSubTitle,
      @NonNull TextView headerTitle, @NonNull SliderView imageSlider,
      @NonNull TextView missedCallBadge, @NonNull TextView monthTextView,
      @NonNull ImageView musicImageView, @NonNull LinearLayout musicLinear,
      @NonNull View musicSelectedView, @NonNull LinearLayout parentLinearLayout,
      @NonNull ScrollView parentScrollView, @NonNull ImageView scenarioImageView,
      @NonNull LinearLayout scenarioLinear, @NonNull View scenarioSelectedView,
      @NonNull ImageView securityImageView, @NonNull LinearLayout securityLinear,
      @NonNull ImageView securityScenarioImageView, @NonNull TextView securityScenarioTextView,
      @NonNull View securitySelectedView, @NonNull ImageView settingsImageView,
      @NonNull LinearLayout settingsLinear, @NonNull View settingsSelectedView,
      @NonNull ImageView smartHomeImageView, @NonNull LinearLayout smartHomeLinear,
      @NonNull View smartHomeSelectedView, @NonNull MaterialButton techModeStatusButton,
      @NonNull TextView temperatureDescriptionTextView, @NonNull TextView temperatureTextView,
      @NonNull TextClock timeScreenSaver, @NonNull TextClock timeTextView,
      @NonNull ImageView voipImageView, @NonNull LinearLayout voipLinear,
      @NonNull View voipSelectedView, @NonNull ImageView weatherImageView,
      @NonNull TextView yearTextView) {
    // Each field is final and assigned once here, so it keeps referring to the view found at bind
    // time even if that view is later removed from the tree.
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.camsImageView = camsImageView;
    this.camsLinear = camsLinear;
    this.camsSelectedView = camsSelectedView;
    this.cityTextView = cityTextView;
    this.clockFrameLayout = clockFrameLayout;
    this.constraintLayout = constraintLayout;
    this.dayOfWeekTextView = dayOfWeekTextView;
    this.dayTextView = dayTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.headerImageView = headerImageView;
    this.headerSecurityTitle = headerSecurityTitle;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.imageSlider = imageSlider;
    this.missedCallBadge = missedCallBadge;
    this.monthTextView = monthTextView;
    this.musicImageView = musicImageView;
    this.musicLinear = musicLinear;
    this.musicSelectedView = musicSelectedView;
    this.parentLinearLayout = parentLinearLayout;
    this.parentScrollView = parentScrollView;
    this.scenarioImageView = scenarioImageView;
    this.scenarioLinear = scenarioLinear;
    this.scenarioSelectedView = scenarioSelectedView;
    this.securityImageView = securityImageView;
    this.securityLinear = securityLinear;
    this.securityScenarioImageView = securityScenarioImageView;
    this.securityScenarioTextView = securityScenarioTextView;
    this.securitySelectedView = securitySelectedView;
    this.settingsImageView = settingsImageView;
    this.settingsLinear = settingsLinear;
    this.settingsSelectedView = settingsSelectedView;
    this.smartHomeImageView = smartHomeImageView;
    this.smartHomeLinear = smartHomeLinear;
    this.smartHomeSelectedView = smartHomeSelectedView;
    this.techModeStatusButton = techModeStatusButton;
    this.temperatureDescriptionTextView = temperatureDescriptionTextView;
    this.temperatureTextView = temperatureTextView;
    this.timeScreenSaver = timeScreenSaver;
    this.timeTextView = timeTextView;
    this.voipImageView = voipImageView;
    this.voipLinear = voipLinear;
    this.voipSelectedView = voipSelectedView;
    this.weatherImageView = weatherImageView;
    this.yearTextView = yearTextView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, for callers that attach or display the
   * whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the tree stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout
    // parameters from parent without adding it; any attachment happens separately, just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException;
    // addView appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Inflates nothing; it only looks up children of rootView by id, so it works on a tree built by
   * either inflate method or by other code.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow the constructor's parameter order. The first id that comes back null is
      // the one reported, and no later id is checked.
      id = R.id.barrier2;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but an incompatible class throws ClassCastException here, not the
      // missing-view error.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      // The cams triple is the first of the image, LinearLayout and SelectedView groups; each
      // later prefix repeats the same three lookups.
      id = R.id.camsImageView;
      ImageView camsImageView = ViewBindings.findChildViewById(rootView, id);
      if (camsImageView == null) {
        break missingId;
      }

      id = R.id.camsLinear;
      LinearLayout camsLinear = ViewBindings.findChildViewById(rootView, id);
      if (camsLinear == null) {
        break missingId;
      }

      id = R.id.camsSelectedView;
      View camsSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (camsSelectedView == null) {
        break missingId;
      }

      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.clockFrameLayout;
      FrameLayout clockFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockFrameLayout == null) {
        break missingId;
      }

      // A descendant found by its own id, separate from the root ConstraintLayout held in
      // rootView.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dayOfWeekTextView;
      TextView dayOfWeekTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTextView == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      // divider1 and divider2 are bound as plain View, so their lookups fail only when the id is
      // absent, never on class.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case, so a search for
      // header_security_title finds this lookup but not the field's uses.
      id = R.id.header_security_title;
      TextView headerSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSecurityTitle == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      // If missed_call_badge is absent, the whole binding is aborted; the field is never left
      // null.
      id = R.id.missed_call_badge;
      TextView missedCallBadge = ViewBindings.findChildViewById(rootView, id);
      if (missedCallBadge == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.musicImageView;
      ImageView musicImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicImageView == null) {
        break missingId;
      }

      id = R.id.musicLinear;
      LinearLayout musicLinear = ViewBindings.findChildViewById(rootView, id);
      if (musicLinear == null) {
        break missingId;
      }

      id = R.id.musicSelectedView;
      View musicSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (musicSelectedView == null) {
        break missingId;
      }

      // Lookup order follows the field list, not the view hierarchy, so it says nothing about
      // which view contains which.
      id = R.id.parentLinearLayout;
      LinearLayout parentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLinearLayout == null) {
        break missingId;
      }

      // Bound as a ScrollView; the field is the camel-case form parentScrollView.
      id = R.id.parent_scroll_view;
      ScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.scenarioImageView;
      ImageView scenarioImageView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioImageView == null) {
        break missingId;
      }

      id = R.id.scenarioLinear;
      LinearLayout scenarioLinear = ViewBindings.findChildViewById(rootView, id);
      if (scenarioLinear == null) {
        break missingId;
      }

      id = R.id.scenarioSelectedView;
      View scenarioSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioSelectedView == null) {
        break missingId;
      }

      id = R.id.securityImageView;
      ImageView securityImageView = ViewBindings.findChildViewById(rootView, id);
      if (securityImageView == null) {
        break missingId;
      }

      id = R.id.securityLinear;
      LinearLayout securityLinear = ViewBindings.findChildViewById(rootView, id);
      if (securityLinear == null) {
        break missingId;
      }

      id = R.id.securityScenarioImageView;
      ImageView securityScenarioImageView = ViewBindings.findChildViewById(rootView, id);
      if (securityScenarioImageView == null) {
        break missingId;
      }

      id = R.id.securityScenarioTextView;
      TextView securityScenarioTextView = ViewBindings.findChildViewById(rootView, id);
      if (securityScenarioTextView == null) {
        break missingId;
      }

      id = R.id.securitySelectedView;
      View securitySelectedView = ViewBindings.findChildViewById(rootView, id);
      if (securitySelectedView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.settingsLinear;
      LinearLayout settingsLinear = ViewBindings.findChildViewById(rootView, id);
      if (settingsLinear == null) {
        break missingId;
      }

      id = R.id.settingsSelectedView;
      View settingsSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectedView == null) {
        break missingId;
      }

      id = R.id.smartHomeImageView;
      ImageView smartHomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (smartHomeImageView == null) {
        break missingId;
      }

      id = R.id.smartHomeLinear;
      LinearLayout smartHomeLinear = ViewBindings.findChildViewById(rootView, id);
      if (smartHomeLinear == null) {
        break missingId;
      }

      id = R.id.smartHomeSelectedView;
      View smartHomeSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (smartHomeSelectedView == null) {
        break missingId;
      }

      // Typed as MaterialButton, so the view under tech_mode_status_button must be that class or a
      // subclass.
      id = R.id.tech_mode_status_button;
      MaterialButton techModeStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (techModeStatusButton == null) {
        break missingId;
      }

      id = R.id.temperatureDescriptionTextView;
      TextView temperatureDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      // timeScreenSaver and timeTextView are both looked up as TextClock; either one missing fails
      // the bind.
      id = R.id.timeScreenSaver;
      TextClock timeScreenSaver = ViewBindings.findChildViewById(rootView, id);
      if (timeScreenSaver == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextClock timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.voipImageView;
      ImageView voipImageView = ViewBindings.findChildViewById(rootView, id);
      if (voipImageView == null) {
        break missingId;
      }

      id = R.id.voipLinear;
      LinearLayout voipLinear = ViewBindings.findChildViewById(rootView, id);
      if (voipLinear == null) {
        break missingId;
      }

      id = R.id.voipSelectedView;
      View voipSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (voipSelectedView == null) {
        break missingId;
      }

      id = R.id.weatherImageView;
      ImageView weatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required id was found.
      id = R.id.yearTextView;
      TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView == null) {
        break missingId;
      }

      // The return sits inside the labeled block, so each break skips it and continues to the
      // error path below. The root is cast only here, after all lookups.
      return new ActivityMainBinding((ConstraintLayout) rootView, barrier2, camsImageView, camsLinear,
          camsSelectedView, cityTextView, clockFrameLayout, constraintLayout, dayOfWeekTextView,
          dayTextView, divider1, divider2, headerImageView, headerSecurityTitle, headerSubTitle,
          headerTitle, imageSlider, missedCallBadge, monthTextView, musicImageView, musicLinear,
          musicSelectedView, parentLinearLayout, parentScrollView, scenarioImageView, scenarioLinear,
          scenarioSelectedView, securityImageView, securityLinear, securityScenarioImageView,
          securityScenarioTextView, securitySelectedView, settingsImageView, settingsLinear,
          settingsSelectedView, smartHomeImageView, smartHomeLinear, smartHomeSelectedView,
          techModeStatusButton, temperatureDescriptionTextView, temperatureTextView, timeScreenSaver,
          timeTextView, voipImageView, voipLinear, voipSelectedView, weatherImageView, yearTextView);
    }
    // Reached only through a break, when id still holds the value set just before the failed
    // lookup. For example, if every view up to dayTextView exists but divider1 does not, id is
    // R.id.divider1, and getResourceName yields a package:type/name string ending in id/divider1.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, e.g. one ending in
    // id/divider1. No binding is returned, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
