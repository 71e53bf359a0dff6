/*
 * Binds the four child views of the activity_main layout, and its CoordinatorLayout root, to final
 * fields. The inflate methods build the tree from R.layout.activity_main and pass the root to
 * bind. bind looks up fab, imageAdd, relativeEmptyList and textAddAlarm in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final RelativeLayout relativeEmptyList;

  @NonNull
  public final TextView textAddAlarm;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView imageAdd,
      @NonNull RelativeLayout relativeEmptyList, @NonNull TextView textAddAlarm) {
    this.rootView = rootView;
    this.fab = fab;
    this.imageAdd = imageAdd;
    this.relativeEmptyList = relativeEmptyList;
    this.textAddAlarm = textAddAlarm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends LayoutParams during inflation, and the root is added with addView
   * afterwards. parent must therefore be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value set just before the failing lookup. For example, if imageAdd is missing,
    // the check on fab has already passed, and the message names imageAdd.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.relativeEmptyList;
      RelativeLayout relativeEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmptyList == null) {
        break missingId;
      }

      id = R.id.textAddAlarm;
      TextView textAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (textAddAlarm == null) {
        break missingId;
      }

      // This cast applies to the root itself. A layout whose top element is not a
      // CoordinatorLayout throws ClassCastException here, even if all four children exist.
      return new ActivityMainBinding((CoordinatorLayout) rootView, fab, imageAdd,
          relativeEmptyList, textAddAlarm);
    }
    // getResourceName turns the remembered id into its package:type/entry name, which is then
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
