/*
 * Wraps the dropdown_item layout, whose root is itself a TextView, so binding needs no child
 * lookups and only casts the root.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnerel.batterymonitor.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // NPE carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails with ClassCastException.
    return new DropdownItemBinding((TextView) rootView);
  }
}
