/*
 * Binds the dialog_volume_seekbar layout to typed fields for its two buttons, seek bar, info
 * image, containers and text views. inflate builds the tree and hands its root to bind. bind finds
 * each required child by ID and constructs the binding only if all nine are present; otherwise it
 * throws, naming the one that was missing.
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

public final class DialogVolumeSeekbarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final SeekBar seekVolume;

  @NonNull
  public final TextView textInfoPercent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView volumeText;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private DialogVolumeSeekbarBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ImageView imageInfo,
      @NonNull RelativeLayout relativeInformation, @NonNull RelativeLayout relativeStartMode,
      @NonNull SeekBar seekVolume, @NonNull TextView textInfoPercent, @NonNull TextView titleText,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imageInfo = imageInfo;
    this.relativeInformation = relativeInformation;
    this.relativeStartMode = relativeStartMode;
    this.seekVolume = seekVolume;
    this.textInfoPercent = textInfoPercent;
    this.titleText = titleText;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below, so the same
    // root is bound whether or not it is added.
    View root = inflater.inflate(R.layout.dialog_volume_seekbar, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so when a break leaves the block, id holds the view that
    // was not found. The order runs btnNegative through volumeText; if only seekVolume is missing,
    // textInfoPercent, titleText and volumeText are never searched, and the message names
    // seekVolume.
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

      id = R.id.seekVolume;
      SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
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

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogVolumeSeekbarBinding((LinearLayout) rootView, btnNegative, btnPositive,
          imageInfo, relativeInformation, relativeStartMode, seekVolume, textInfoPercent, titleText,
          volumeText);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
