/*
 * Binds the dialog_donotdisturb layout: a LinearLayout root holding two buttons, two
 * RelativeLayout groups, start and stop title and timer texts, a SwitchCompat and an info text.
 * inflate builds the tree from R.layout.dialog_donotdisturb and passes the root to bind. bind
 * checks eleven children in a fixed order and either returns a binding over them or throws, naming
 * the first one absent. Each call to bind creates a new binding object.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

public final class DialogDonotdisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final RelativeLayout relativeInformation;

  @NonNull
  public final RelativeLayout relativeStartMode;

  @NonNull
  public final TextView startTextTimer;

  @NonNull
  public final TextView startTextTitle;

  @NonNull
  public final TextView stopTextTimer;

  @NonNull
  public final TextView stopTextTitle;

  @NonNull
  public final SwitchCompat switchSleepMode;

  @NonNull
  public final TextView textInfoSleep;

  @NonNull
  public final TextView titleText;

  private DialogDonotdisturbBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull RelativeLayout relativeInformation,
      @NonNull RelativeLayout relativeStartMode, @NonNull TextView startTextTimer,
      @NonNull TextView startTextTitle, @NonNull TextView stopTextTimer,
      @NonNull TextView stopTextTitle, @NonNull SwitchCompat switchSleepMode,
      @NonNull TextView textInfoSleep, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.relativeInformation = relativeInformation;
    this.relativeStartMode = relativeStartMode;
    this.startTextTimer = startTextTimer;
    this.startTextTitle = startTextTitle;
    this.stopTextTimer = stopTextTimer;
    this.stopTextTitle = stopTextTitle;
    this.switchSleepMode = switchSleepMode;
    this.textInfoSleep = textInfoSleep;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDonotdisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved, and the view is
    // returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDonotdisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root itself. Attaching, when asked
    // for, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_donotdisturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDonotdisturbBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can report which id failed.
    int id;
    missingId: {
      // Order matters only for reporting: the first missing view in this sequence is the one
      // named, even if later ones are also missing.
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.relativeInformation;
      RelativeLayout relativeInformation = ViewBindings.findChildViewById(rootView, id);
      if (relativeInformation == null) {
        break missingId;
      }

      id = R.id.relativeStartMode;
      RelativeLayout relativeStartMode = ViewBindings.findChildViewById(rootView, id);
      if (relativeStartMode == null) {
        break missingId;
      }

      id = R.id.startTextTimer;
      TextView startTextTimer = ViewBindings.findChildViewById(rootView, id);
      if (startTextTimer == null) {
        break missingId;
      }

      id = R.id.startTextTitle;
      TextView startTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTextTitle == null) {
        break missingId;
      }

      id = R.id.stopTextTimer;
      TextView stopTextTimer = ViewBindings.findChildViewById(rootView, id);
      if (stopTextTimer == null) {
        break missingId;
      }

      id = R.id.stopTextTitle;
      TextView stopTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopTextTitle == null) {
        break missingId;
      }

      id = R.id.switchSleepMode;
      // A view with this id that is not a SwitchCompat at run time fails this assignment with a
      // ClassCastException.
      SwitchCompat switchSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (switchSleepMode == null) {
        break missingId;
      }

      id = R.id.textInfoSleep;
      TextView textInfoSleep = ViewBindings.findChildViewById(rootView, id);
      if (textInfoSleep == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root is cast to LinearLayout, so a
      // root of another type throws ClassCastException here.
      return new DialogDonotdisturbBinding((LinearLayout) rootView, btnNegative, btnPositive,
          relativeInformation, relativeStartMode, startTextTimer, startTextTitle, stopTextTimer,
          stopTextTitle, switchSleepMode, textInfoSleep, titleText);
    }
    // For example, with both buttons present but relativeInformation absent, id is
    // R.id.relativeInformation, and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
