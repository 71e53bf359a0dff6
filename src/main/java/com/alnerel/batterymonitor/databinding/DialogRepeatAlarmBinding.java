/*
 * Binds the dialog_repeat_alarm layout to typed fields. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up each required child by ID and passes
 * them all to the private constructor. A binding can also be made from an already inflated view by
 * calling bind directly. Every field is final and set once, so a binding only ever refers to the
 * one tree it was built from. If any looked-up ID is absent, bind throws instead of returning a
 * partial binding.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

public final class DialogRepeatAlarmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radio6;

  @NonNull
  public final RadioButton radio7;

  @NonNull
  public final RadioButton radio8;

  @NonNull
  public final RadioGroup radioLockGroup;

  @NonNull
  public final RelativeLayout relativeStartMode;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, which has already checked that each argument is non-null; the
   * constructor itself does no checks.
   */
  private DialogRepeatAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioButton radio5,
      @NonNull RadioButton radio6, @NonNull RadioButton radio7, @NonNull RadioButton radio8,
      @NonNull RadioGroup radioLockGroup, @NonNull RelativeLayout relativeStartMode,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radio6 = radio6;
    this.radio7 = radio7;
    this.radio8 = radio8;
    this.radioLockGroup = radioLockGroup;
    this.relativeStartMode = relativeStartMode;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached;
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for it.
    // Attaching is always false here and is done by hand below, so the returned binding wraps the
    // same root either way.
    View root = inflater.inflate(R.layout.dialog_repeat_alarm, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to search for in id, so a break leaves id naming the
    // first missing view. Lookups run in this fixed order, so if radio3 and radio7 are both
    // absent, the error names radio3 and radio7 is never searched.
    missingId: {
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

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radio6;
      RadioButton radio6 = ViewBindings.findChildViewById(rootView, id);
      if (radio6 == null) {
        break missingId;
      }

      id = R.id.radio7;
      RadioButton radio7 = ViewBindings.findChildViewById(rootView, id);
      if (radio7 == null) {
        break missingId;
      }

      id = R.id.radio8;
      RadioButton radio8 = ViewBindings.findChildViewById(rootView, id);
      if (radio8 == null) {
        break missingId;
      }

      id = R.id.radioLockGroup;
      RadioGroup radioLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioLockGroup == null) {
        break missingId;
      }

      id = R.id.relativeStartMode;
      RelativeLayout relativeStartMode = ViewBindings.findChildViewById(rootView, id);
      if (relativeStartMode == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new DialogRepeatAlarmBinding((LinearLayout) rootView, btnNegative, btnPositive, radio1,
          radio2, radio3, radio4, radio5, radio6, radio7, radio8, radioLockGroup,
          relativeStartMode, titleText);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like :id/radio3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
