/*
 * Connects the views of the activity_add layout to typed, final fields, so callers reach each
 * widget without doing their own lookups. The static inflate methods build the view tree from
 * R.layout.activity_add and hand its root to bind. bind looks up all forty-four child ids in a
 * fixed order and casts the root to ConstraintLayout. A binding object exists only when every
 * lookup has succeeded; otherwise bind throws a NullPointerException that names the first id it
 * could not find. The fields are set once in the private constructor and never change, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.alnerel.batterymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnerel.batterymonitor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Final, and its constructor is private, so the only way to get an instance is through bind or the
 * inflate methods that call it.
 */
public final class ActivityAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView AutoCompleteSound;

  @NonNull
  public final AutoCompleteTextView AutoCompleteTextview;

  /**
   * This field has the same name as its Material type. Java decides by context whether the word
   * means the type or the field, so declarations such as the one for TextInputLayoutSound still
   * compile.
   */
  @NonNull
  public final TextInputLayout TextInputLayout;

  @NonNull
  public final TextInputLayout TextInputLayoutSound;

  /**
   * Each public field from here on holds a direct reference to a view under rootView. Each is
   * non-null once the constructor runs, because bind checks every lookup before calling it.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnConfSpeech;

  @NonNull
  public final Button btnPauseSound;

  @NonNull
  public final Button btnPlaySound;

  @NonNull
  public final Button btnPlaySpeech;

  @NonNull
  public final Button btnRingtone;

  @NonNull
  public final Button btnSoundFile;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final TextView configTitleText;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final TextInputEditText inputAlarmDesc;

  @NonNull
  public final TextInputEditText inputAlarmName;

  @NonNull
  public final TextInputEditText inputSpeech;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RelativeLayout relativePercent;

  @NonNull
  public final RelativeLayout relativeRepeat;

  @NonNull
  public final RelativeLayout relativeSelectFile;

  @NonNull
  public final RelativeLayout relativeSpeech;

  @NonNull
  public final RelativeLayout relativeToneName;

  @NonNull
  public final RelativeLayout relativeType;

  @NonNull
  public final RelativeLayout relativeTypeSound;

  @NonNull
  public final RelativeLayout relativeVolume;

  @NonNull
  public final RelativeLayout relativeWarning;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchRepeatAlarm;

  @NonNull
  public final SwitchCompat switchVibrationAlarm;

  @NonNull
  public final TextView textAlarmDesc;

  @NonNull
  public final TextView textAlarmName;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textPercentSelected;

  @NonNull
  public final TextView textRepeat;

  @NonNull
  public final TextView textRepeatSelected;

  @NonNull
  public final TextView textToneName;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textVolumeSelected;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout viewA;

  @NonNull
  public final LinearLayout viewB;

  /**
   * Only bind calls this, passing arguments in the same order as the fields. Many parameters share
   * a type, such as eleven TextViews, nine RelativeLayouts and seven Buttons. Swapping two of them
   * in a call would still compile and would silently bind the wrong widget to a field.
   */
  private ActivityAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView AutoCompleteSound,
      @NonNull AutoCompleteTextView AutoCompleteTextview,
      @NonNull TextInputLayout TextInputLayout, @NonNull TextInputLayout TextInputLayoutSound,
      @NonNull Button btnAdd, @NonNull Button btnConfSpeech, @NonNull Button btnPauseSound,
      @NonNull Button btnPlaySound, @NonNull Button btnPlaySpeech, @NonNull Button btnRingtone,
      @NonNull Button btnSoundFile, @NonNull CoordinatorLayout cl, @NonNull TextView configTitleText,
      @NonNull ImageView imageInfo, @NonNull ImageButton imgBtnBack,
      @NonNull TextInputEditText inputAlarmDesc, @NonNull TextInputEditText inputAlarmName,
      @NonNull TextInputEditText inputSpeech, @NonNull LinearLayout linearTop,
      @NonNull RelativeLayout relativePercent, @NonNull RelativeLayout relativeRepeat,
      @NonNull RelativeLayout relativeSelectFile, @NonNull RelativeLayout relativeSpeech,
      @NonNull RelativeLayout relativeToneName, @NonNull RelativeLayout relativeType,
      @NonNull RelativeLayout relativeTypeSound, @NonNull RelativeLayout relativeVolume,
      @NonNull RelativeLayout relativeWarning, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat switchRepeatAlarm, @NonNull SwitchCompat switchVibrationAlarm,
      @NonNull TextView textAlarmDesc, @NonNull TextView textAlarmName,
      @NonNull TextView textPercent, @NonNull TextView textPercentSelected,
      @NonNull TextView textRepeat, @NonNull TextView textRepeatSelected,
      @NonNull TextView textToneName, @NonNull TextView textVolume,
      @NonNull TextView textVolumeSelected, @NonNull TextView textWarning, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewA, @NonNull LinearLayout viewB) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, not from
    // here.
    this.rootView = rootView;
    this.AutoCompleteSound = AutoCompleteSound;
    this.AutoCompleteTextview = AutoCompleteTextview;
    this.TextInputLayout = TextInputLayout;
    this.TextInputLayoutSound = TextInputLayoutSound;
    this.btnAdd = btnAdd;
    this.btnConfSpeech = btnConfSpeech;
    this.btnPauseSound = btnPauseSound;
    this.btnPlaySound = btnPlaySound;
    this.btnPlaySpeech = btnPlaySpeech;
    this.btnRingtone = btnRingtone;
    this.btnSoundFile = btnSoundFile;
    this.cl = cl;
    this.configTitleText = configTitleText;
    this.imageInfo = imageInfo;
    this.imgBtnBack = imgBtnBack;
    this.inputAlarmDesc = inputAlarmDesc;
    this.inputAlarmName = inputAlarmName;
    this.inputSpeech = inputSpeech;
    this.linearTop = linearTop;
    this.relativePercent = relativePercent;
    this.relativeRepeat = relativeRepeat;
    this.relativeSelectFile = relativeSelectFile;
    this.relativeSpeech = relativeSpeech;
    this.relativeToneName = relativeToneName;
    this.relativeType = relativeType;
    this.relativeTypeSound = relativeTypeSound;
    this.relativeVolume = relativeVolume;
    this.relativeWarning = relativeWarning;
    this.scrollView = scrollView;
    this.switchRepeatAlarm = switchRepeatAlarm;
    this.switchVibrationAlarm = switchVibrationAlarm;
    this.textAlarmDesc = textAlarmDesc;
    this.textAlarmName = textAlarmName;
    this.textPercent = textPercent;
    this.textPercentSelected = textPercentSelected;
    this.textRepeat = textRepeat;
    this.textRepeatSelected = textRepeatSelected;
    this.textToneName = textToneName;
    this.textVolume = textVolume;
    this.textVolumeSelected = textVolumeSelected;
    this.textWarning = textWarning;
    this.toolbar = toolbar;
    this.viewA = viewA;
    this.viewB = viewB;
  }

  /**
   * Returns the same view that was passed to bind, now typed as ConstraintLayout, so callers can
   * place the whole tree through one reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater builds no LayoutParams for the root, so layout attributes on the root element take
   * effect only once it is added to a parent.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * LayoutParams during inflation. When attachToParent is true, parent must not be null, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add, parent, false);
    // Attaching here, rather than through the inflater, keeps root as the returned view. With
    // attachToRoot true, LayoutInflater.inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a lookup fails, the view has already been added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from activity_add, including one inflated elsewhere. It
   * checks each required id in turn and either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // Every failed check jumps with one break to the single error path below the block. The block
    // can only be left by a break or by the return at its end.
    missingId: {
      // Lookups run in field order, so the first missing id is the one reported. If btnAdd and
      // toolbar were both absent, the check on btnAdd fires first and only btnAdd appears in the
      // message.
      id = R.id.AutoCompleteSound;
      // findChildViewById is generic, and this assignment casts its result to the declared type. A
      // view with this id but of an unrelated class throws ClassCastException here instead of
      // being reported as missing.
      AutoCompleteTextView AutoCompleteSound = ViewBindings.findChildViewById(rootView, id);
      if (AutoCompleteSound == null) {
        break missingId;
      }

      id = R.id.AutoCompleteTextview;
      AutoCompleteTextView AutoCompleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (AutoCompleteTextview == null) {
        break missingId;
      }

      id = R.id.TextInputLayout;
      // From here on, a local variable named TextInputLayout is in scope. In an expression the
      // word means this variable, while in a declaration it still means the type.
      TextInputLayout TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayout == null) {
        break missingId;
      }

      id = R.id.TextInputLayoutSound;
      // Here TextInputLayout stands in declaration position, so it is read as the Material type,
      // not as the local variable declared above.
      TextInputLayout TextInputLayoutSound = ViewBindings.findChildViewById(rootView, id);
      if (TextInputLayoutSound == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnConfSpeech;
      Button btnConfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnConfSpeech == null) {
        break missingId;
      }

      id = R.id.btnPauseSound;
      Button btnPauseSound = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseSound == null) {
        break missingId;
      }

      id = R.id.btnPlaySound;
      Button btnPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySound == null) {
        break missingId;
      }

      id = R.id.btnPlaySpeech;
      Button btnPlaySpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySpeech == null) {
        break missingId;
      }

      id = R.id.btnRingtone;
      Button btnRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtone == null) {
        break missingId;
      }

      id = R.id.btnSoundFile;
      Button btnSoundFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundFile == null) {
        break missingId;
      }

      id = R.id.cl;
      CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.configTitleText;
      TextView configTitleText = ViewBindings.findChildViewById(rootView, id);
      if (configTitleText == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      // This lookup requires an ImageButton, not merely an ImageView, under this id. Changing the
      // widget class in the layout changes which cast applies here.
      id = R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.inputAlarmDesc;
      TextInputEditText inputAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputAlarmDesc == null) {
        break missingId;
      }

      id = R.id.inputAlarmName;
      TextInputEditText inputAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (inputAlarmName == null) {
        break missingId;
      }

      id = R.id.inputSpeech;
      TextInputEditText inputSpeech = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeech == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.relativePercent;
      RelativeLayout relativePercent = ViewBindings.findChildViewById(rootView, id);
      if (relativePercent == null) {
        break missingId;
      }

      id = R.id.relativeRepeat;
      RelativeLayout relativeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (relativeRepeat == null) {
        break missingId;
      }

      id = R.id.relativeSelectFile;
      RelativeLayout relativeSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelectFile == null) {
        break missingId;
      }

      id = R.id.relativeSpeech;
      RelativeLayout relativeSpeech = ViewBindings.findChildViewById(rootView, id);
      if (relativeSpeech == null) {
        break missingId;
      }

      id = R.id.relativeToneName;
      RelativeLayout relativeToneName = ViewBindings.findChildViewById(rootView, id);
      if (relativeToneName == null) {
        break missingId;
      }

      id = R.id.relativeType;
      RelativeLayout relativeType = ViewBindings.findChildViewById(rootView, id);
      if (relativeType == null) {
        break missingId;
      }

      id = R.id.relativeTypeSound;
      RelativeLayout relativeTypeSound = ViewBindings.findChildViewById(rootView, id);
      if (relativeTypeSound == null) {
        break missingId;
      }

      id = R.id.relativeVolume;
      RelativeLayout relativeVolume = ViewBindings.findChildViewById(rootView, id);
      if (relativeVolume == null) {
        break missingId;
      }

      id = R.id.relativeWarning;
      RelativeLayout relativeWarning = ViewBindings.findChildViewById(rootView, id);
      if (relativeWarning == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both switches are looked up by id like any other view. Their checked state is not read or
      // set here; the binding only hands out the references.
      id = R.id.switchRepeatAlarm;
      SwitchCompat switchRepeatAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeatAlarm == null) {
        break missingId;
      }

      id = R.id.switchVibrationAlarm;
      SwitchCompat switchVibrationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrationAlarm == null) {
        break missingId;
      }

      id = R.id.textAlarmDesc;
      TextView textAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmDesc == null) {
        break missingId;
      }

      id = R.id.textAlarmName;
      TextView textAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmName == null) {
        break missingId;
      }

      id = R.id.textPercent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.textPercentSelected;
      TextView textPercentSelected = ViewBindings.findChildViewById(rootView, id);
      if (textPercentSelected == null) {
        break missingId;
      }

      id = R.id.textRepeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      id = R.id.textRepeatSelected;
      TextView textRepeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatSelected == null) {
        break missingId;
      }

      id = R.id.textToneName;
      TextView textToneName = ViewBindings.findChildViewById(rootView, id);
      if (textToneName == null) {
        break missingId;
      }

      id = R.id.textVolume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.textVolumeSelected;
      TextView textVolumeSelected = ViewBindings.findChildViewById(rootView, id);
      if (textVolumeSelected == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewA;
      LinearLayout viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds are all forty-four locals known to be
      // non-null, and only then is the constructor reached.
      id = R.id.viewB;
      LinearLayout viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. rootView itself is never
      // looked up by id; only the views beneath it are.
      return new ActivityAddBinding((ConstraintLayout) rootView, AutoCompleteSound,
          AutoCompleteTextview, TextInputLayout, TextInputLayoutSound, btnAdd, btnConfSpeech,
          btnPauseSound, btnPlaySound, btnPlaySpeech, btnRingtone, btnSoundFile, cl, configTitleText,
          imageInfo, imgBtnBack, inputAlarmDesc, inputAlarmName, inputSpeech, linearTop,
          relativePercent, relativeRepeat, relativeSelectFile, relativeSpeech, relativeToneName,
          relativeType, relativeTypeSound, relativeVolume, relativeWarning, scrollView,
          switchRepeatAlarm, switchVibrationAlarm, textAlarmDesc, textAlarmName, textPercent,
          textPercentSelected, textRepeat, textRepeatSelected, textToneName, textVolume,
          textVolumeSelected, textWarning, toolbar, viewA, viewB);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/btnAdd when that lookup failed, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, means a layout edited to
    // drop or rename any of these ids fails at bind time rather than at the first use of that
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
