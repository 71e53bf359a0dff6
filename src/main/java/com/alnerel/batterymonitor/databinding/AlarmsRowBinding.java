/*
 * Binds the views of the alarms_row layout to typed fields, so callers reach each widget without
 * repeated lookups. The inflate overloads build the tree from R.layout.alarms_row and pass its
 * root to bind. bind looks up thirteen children in a fixed order and either returns a binding
 * holding them all or throws, naming the first one absent. The root LinearLayout is both the value
 * of getRoot and the linearLockedRow field, so those two refer to one object.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;

/**
 * Every field is final and is set once in the private constructor. Only bind calls that
 * constructor, so a binding always reflects the view tree it was built from.
 */
public final class AlarmsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmID;

  @NonNull
  public final ImageView alarmImage;

  @NonNull
  public final TextView alarmInfo;

  @NonNull
  public final TextView alarmName;

  @NonNull
  public final TextView alarmPercent;

  @NonNull
  public final TextView alarmStatus;

  @NonNull
  public final CardView cardViewMode;

  @NonNull
  public final ImageView imageAction;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageButton imgBtnMenu;

  /**
   * Holds rootView itself, not a child: bind fills it by casting the root instead of searching,
   * because the search covers only views below the root.
   */
  @NonNull
  public final LinearLayout linearLockedRow;

  @NonNull
  public final LinearLayout linearPercentInfo;

  @NonNull
  public final LinearLayout managerRow;

  private AlarmsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmDesc,
      @NonNull TextView alarmID, @NonNull ImageView alarmImage, @NonNull TextView alarmInfo,
      @NonNull TextView alarmName, @NonNull TextView alarmPercent, @NonNull TextView alarmStatus,
      @NonNull CardView cardViewMode, @NonNull ImageView imageAction, @NonNull ImageView imageInfo,
      @NonNull ImageButton imgBtnMenu, @NonNull LinearLayout linearLockedRow,
      @NonNull LinearLayout linearPercentInfo, @NonNull LinearLayout managerRow) {
    this.rootView = rootView;
    this.alarmDesc = alarmDesc;
    this.alarmID = alarmID;
    this.alarmImage = alarmImage;
    this.alarmInfo = alarmInfo;
    this.alarmName = alarmName;
    this.alarmPercent = alarmPercent;
    this.alarmStatus = alarmStatus;
    this.cardViewMode = cardViewMode;
    this.imageAction = imageAction;
    this.imageInfo = imageInfo;
    this.imgBtnMenu = imgBtnMenu;
    this.linearLockedRow = linearLockedRow;
    this.linearPercentInfo = linearPercentInfo;
    this.managerRow = managerRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply LayoutParams for the root without attaching it. The
    // returned view is then the row itself rather than parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.alarms_row, parent, false);
    // On this path parent must be non-null, since it is dereferenced to add the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the first id that was not found. The
    // code after the block turns that id into the error message.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Control reaches the
    // constructor only when all thirteen child lookups succeed.
    missingId: {
      id = R.id.alarmDesc;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches. A match of another class fails the
      // assignment with a ClassCastException.
      TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesc == null) {
        break missingId;
      }

      id = R.id.alarmID;
      TextView alarmID = ViewBindings.findChildViewById(rootView, id);
      if (alarmID == null) {
        break missingId;
      }

      id = R.id.alarmImage;
      ImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.alarmInfo;
      TextView alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.alarmName;
      TextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarmPercent;
      TextView alarmPercent = ViewBindings.findChildViewById(rootView, id);
      if (alarmPercent == null) {
        break missingId;
      }

      id = R.id.alarmStatus;
      TextView alarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmStatus == null) {
        break missingId;
      }

      id = R.id.cardViewMode;
      CardView cardViewMode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMode == null) {
        break missingId;
      }

      id = R.id.imageAction;
      ImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imgBtnMenu;
      ImageButton imgBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMenu == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so this view can never be reported missing. A root
      // that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout linearLockedRow = (LinearLayout) rootView;

      id = R.id.linearPercentInfo;
      LinearLayout linearPercentInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearPercentInfo == null) {
        break missingId;
      }

      id = R.id.managerRow;
      LinearLayout managerRow = ViewBindings.findChildViewById(rootView, id);
      if (managerRow == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot and linearLockedRow return the
      // same LinearLayout.
      return new AlarmsRowBinding((LinearLayout) rootView, alarmDesc, alarmID, alarmImage, alarmInfo,
          alarmName, alarmPercent, alarmStatus, cardViewMode, imageAction, imageInfo, imgBtnMenu,
          linearLockedRow, linearPercentInfo, managerRow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name. For
    // example, if alarmDesc was found but alarmID was not, the message ends in
    // com.alnerel.batterymonitor:id/alarmID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
