/*
 * Binds the dialog_overlay layout, which holds a notify section and an overlay section under a
 * LinearLayout root; each section has a button, two images, containers and texts. inflate builds
 * the tree from R.layout.dialog_overlay and hands the root to bind. bind looks up seventeen
 * children in order and throws for the first one absent. termsLayout is not looked up: it is the
 * root itself, so it and getRoot return the same LinearLayout.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

/**
 * Fields are final and are set only by the private constructor, which only bind calls.
 */
public final class DialogOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons must be AppCompatButton instances at run time. Any other class with these ids
   * fails the assignment in bind.
   */
  @NonNull
  public final AppCompatButton btnNotify;

  @NonNull
  public final AppCompatButton btnOverlay;

  @NonNull
  public final ImageView imageNotifyDone;

  @NonNull
  public final ImageView imageNotifyFail;

  @NonNull
  public final ImageView imageOverlayDone;

  @NonNull
  public final ImageView imageOverlayFail;

  @NonNull
  public final LinearLayout linearNotify;

  @NonNull
  public final LinearLayout linearOverlay;

  @NonNull
  public final LinearLayout linearTextNotify;

  @NonNull
  public final LinearLayout linearTextOverlay;

  @NonNull
  public final LinearLayout linearTop;

  /**
   * Holds rootView, not a descendant; bind fills it by a cast.
   */
  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textOverlay;

  @NonNull
  public final TextView textTitleNotify;

  @NonNull
  public final TextView textTitleOverlay;

  @NonNull
  public final TextView titleText;

  private DialogOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNotify, @NonNull AppCompatButton btnOverlay,
      @NonNull ImageView imageNotifyDone, @NonNull ImageView imageNotifyFail,
      @NonNull ImageView imageOverlayDone, @NonNull ImageView imageOverlayFail,
      @NonNull LinearLayout linearNotify, @NonNull LinearLayout linearOverlay,
      @NonNull LinearLayout linearTextNotify, @NonNull LinearLayout linearTextOverlay,
      @NonNull LinearLayout linearTop, @NonNull LinearLayout termsLayout,
      @NonNull TextView textHelp, @NonNull TextView textNotify, @NonNull TextView textOverlay,
      @NonNull TextView textTitleNotify, @NonNull TextView textTitleOverlay,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNotify = btnNotify;
    this.btnOverlay = btnOverlay;
    this.imageNotifyDone = imageNotifyDone;
    this.imageNotifyFail = imageNotifyFail;
    this.imageOverlayDone = imageOverlayDone;
    this.imageOverlayFail = imageOverlayFail;
    this.linearNotify = linearNotify;
    this.linearOverlay = linearOverlay;
    this.linearTextNotify = linearTextNotify;
    this.linearTextOverlay = linearTextOverlay;
    this.linearTop = linearTop;
    this.termsLayout = termsLayout;
    this.textHelp = textHelp;
    this.textNotify = textNotify;
    this.textOverlay = textOverlay;
    this.textTitleNotify = textTitleNotify;
    this.textTitleOverlay = textTitleOverlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog root itself, even when parent is given.
    // That root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverlayBinding bind(@NonNull View rootView) {
    // Records the resource being looked up; after a failed lookup it names the first missing view.
    int id;
    // A failed lookup leaves this block by break. The return is reached only after all seventeen
    // lookups succeed.
    missingId: {
      id = R.id.btnNotify;
      // findChildViewById looks in the root's children and their subtrees and returns null on no
      // match, so the root's own id is never found this way.
      AppCompatButton btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.btnOverlay;
      AppCompatButton btnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.imageNotifyDone;
      ImageView imageNotifyDone = ViewBindings.findChildViewById(rootView, id);
      if (imageNotifyDone == null) {
        break missingId;
      }

      id = R.id.imageNotifyFail;
      ImageView imageNotifyFail = ViewBindings.findChildViewById(rootView, id);
      if (imageNotifyFail == null) {
        break missingId;
      }

      id = R.id.imageOverlayDone;
      ImageView imageOverlayDone = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayDone == null) {
        break missingId;
      }

      id = R.id.imageOverlayFail;
      ImageView imageOverlayFail = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayFail == null) {
        break missingId;
      }

      id = R.id.linearNotify;
      LinearLayout linearNotify = ViewBindings.findChildViewById(rootView, id);
      if (linearNotify == null) {
        break missingId;
      }

      id = R.id.linearOverlay;
      LinearLayout linearOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linearOverlay == null) {
        break missingId;
      }

      id = R.id.linearTextNotify;
      LinearLayout linearTextNotify = ViewBindings.findChildViewById(rootView, id);
      if (linearTextNotify == null) {
        break missingId;
      }

      id = R.id.linearTextOverlay;
      LinearLayout linearTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (linearTextOverlay == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      // The child search cannot return the root itself, so this field is filled by a cast. It can
      // never be reported missing, and id is not changed for it.
      LinearLayout termsLayout = (LinearLayout) rootView;

      id = R.id.textHelp;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.textOverlay;
      TextView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.textTitleNotify;
      TextView textTitleNotify = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNotify == null) {
        break missingId;
      }

      id = R.id.textTitleOverlay;
      TextView textTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOverlay == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast for the root field as it was for termsLayout, so both hold the same
      // object.
      return new DialogOverlayBinding((LinearLayout) rootView, btnNotify, btnOverlay,
          imageNotifyDone, imageNotifyFail, imageOverlayDone, imageOverlayFail, linearNotify,
          linearOverlay, linearTextNotify, linearTextOverlay, linearTop, termsLayout, textHelp,
          textNotify, textOverlay, textTitleNotify, textTitleOverlay, titleText);
    }
    // For example, if linearTop is the first absent view, id holds R.id.linearTop. The message is
    // then the prefix followed by com.alnerel.batterymonitor:id/linearTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
