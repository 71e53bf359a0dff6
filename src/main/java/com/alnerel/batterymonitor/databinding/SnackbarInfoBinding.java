/*
 * Binds the snackbar_info layout, whose root is a RelativeLayout and whose tree contains a
 * Material card, a coordinator layout, an image, and title and message texts. inflate builds the
 * tree and hands the root to bind. bind requires all five children by ID before it fills the
 * binding's final fields, and throws naming the first one it cannot find.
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
import com.google.android.material.card.MaterialCardView;

public final class SnackbarInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  private SnackbarInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imageView, @NonNull TextView textMsg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is cardView, coordinatorLayout, imageView, textMsg, textTitle. Because id
    // is set before each search, a missing textMsg breaks out with id still holding textMsg, and
    // textTitle is never searched.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SnackbarInfoBinding((RelativeLayout) rootView, cardView, coordinatorLayout,
          imageView, textMsg, textTitle);
    }
    // The resource name of the last ID tried is appended to the message, identifying the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
