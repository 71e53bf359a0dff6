/*
 * Binds the dialog_percent_seekbar layout: a LinearLayout root holding a SeekBar, a text, two
 * buttons, an info image and text, two RelativeLayout groups and a title. inflate creates the tree
 * from R.layout.dialog_percent_seekbar and passes the root to bind. bind looks up nine children in
 * a fixed order and either returns a binding over them or throws, naming the first missing id. The
 * binding adds no behavior; listeners and values are set by callers through these fields.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

public final class DialogPercentSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brightText;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final RelativeLayout relativeInformation;

  @NonNull
  public final RelativeLayout relativeStartMode;

  /**
   * bind assigns this from the lookup, so a view with this id that is not a SeekBar throws
   * ClassCastException there.
   */
  @NonNull
  public final SeekBar seekBright;

  @NonNull
  public final TextView textInfoPercent;

  @NonNull
  public final TextView titleText;

  private DialogPercentSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView brightText,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull ImageView imageInfo,
      @NonNull RelativeLayout relativeInformation, @NonNull RelativeLayout relativeStartMode,
      @NonNull SeekBar seekBright, @NonNull TextView textInfoPercent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.brightText = brightText;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imageInfo = imageInfo;
    this.relativeInformation = relativeInformation;
    this.relativeStartMode = relativeStartMode;
    this.seekBright = seekBright;
    this.textInfoPercent = textInfoPercent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPercentSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPercentSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.dialog_percent_seekbar, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; a null parent here would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPercentSeekbarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path reads it after a break.
    int id;
    missingId: {
      // The first of nine lookups. Each null result breaks out at once, so later views are not
      // searched.
      id = R.id.brightText;
      TextView brightText = ViewBindings.findChildViewById(rootView, id);
      if (brightText == null) {
        break missingId;
      }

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

      id = R.id.imageInfo;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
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

      id = R.id.seekBright;
      SeekBar seekBright = ViewBindings.findChildViewById(rootView, id);
      if (seekBright == null) {
        break missingId;
      }

      id = R.id.textInfoPercent;
      TextView textInfoPercent = ViewBindings.findChildViewById(rootView, id);
      if (textInfoPercent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root is cast to LinearLayout, so a root of another type
      // throws ClassCastException here.
      return new DialogPercentSeekbarBinding((LinearLayout) rootView, brightText, btnNegative,
          btnPositive, imageInfo, relativeInformation, relativeStartMode, seekBright,
          textInfoPercent, titleText);
    }
    // getResourceName gives the full name for the failed id. For example, if seekBright is absent
    // but every earlier view exists, the message names id/seekBright.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
