/*
 * Binds the six child views of the alarms_header layout, and its RelativeLayout root, to final
 * fields. Either inflate method builds the tree and passes it to bind. bind resolves btnStopAlarms
 * through textHeaderSub in a fixed order and returns a binding only when all six exist. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

public final class AlarmsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStopAlarms;

  @NonNull
  public final ImageButton imgBtnSleepMode;

  @NonNull
  public final LinearLayout linearBg;

  /**
   * Uses the same id constant as the relativePercent field of the add-screen binding. Here it is
   * resolved inside this layout's own tree, so the two fields refer to different views.
   */
  @NonNull
  public final RelativeLayout relativePercent;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHeaderSub;

  /**
   * Called only from bind, once all six lookups have returned non-null views.
   */
  private AlarmsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStopAlarms,
      @NonNull ImageButton imgBtnSleepMode, @NonNull LinearLayout linearBg,
      @NonNull RelativeLayout relativePercent, @NonNull TextView textHeader,
      @NonNull TextView textHeaderSub) {
    this.rootView = rootView;
    this.btnStopAlarms = btnStopAlarms;
    this.imgBtnSleepMode = imgBtnSleepMode;
    this.linearBg = linearBg;
    this.relativePercent = relativePercent;
    this.textHeader = textHeader;
    this.textHeaderSub = textHeaderSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the RelativeLayout root. Layout
   * attributes on that root take effect only after it is given a parent.
   */
  @NonNull
  public static AlarmsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is always the inflated root and never
    // parent. Attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alarms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the throw below the block with id still set to the view that was not
    // found. The block's only normal exit is the return.
    missingId: {
      id = R.id.btnStopAlarms;
      Button btnStopAlarms = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAlarms == null) {
        break missingId;
      }

      id = R.id.imgBtnSleepMode;
      ImageButton imgBtnSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSleepMode == null) {
        break missingId;
      }

      id = R.id.linearBg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.relativePercent;
      RelativeLayout relativePercent = ViewBindings.findChildViewById(rootView, id);
      if (relativePercent == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textHeaderSub;
      TextView textHeaderSub = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderSub == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A layout with a different top element fails here with
      // ClassCastException, even when all six children were found.
      return new AlarmsHeaderBinding((RelativeLayout) rootView, btnStopAlarms, imgBtnSleepMode,
          linearBg, relativePercent, textHeader, textHeaderSub);
    }
    // getResourceName gives the entry name, for example one ending in id/textHeader if that lookup
    // failed, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
