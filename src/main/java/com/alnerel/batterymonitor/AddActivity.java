/*
 * Screen for creating or editing one battery alarm stored in Realm. When the launching Intent
 * carries a modeID, onCreate loads that AlarmsDB record into the form; otherwise the form starts
 * blank. The status and type dropdowns decide which rows show, through statusAlarmSelection and
 * typeAlarmSelection. The percent, volume and repeat dialogs write the shared fields percentSetup,
 * volumeSetup and repeatSetup, and picker results land in existingToneUri and ToneName. Preview
 * buttons play the tone on the alarm stream or speak text on the music stream, restoring the
 * stream levels afterwards, and saveAlarm checks the form before handing the values to function.
 */
package com.alnerel.batterymonitor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.textfield.TextInputEditText;

import io.realm.Realm;

import java.io.IOException;
import java.util.Locale;

public class AddActivity extends AppCompatActivity {

    private ImageButton imgBtnBack;
    private TextInputEditText inputAlarmName;
    private TextInputEditText inputAlarmDesc;
    private RelativeLayout relativeWarning;
    private RelativeLayout relativePercent;
    private RelativeLayout relativeSpeech;
    private RelativeLayout relativeToneName;
    private RelativeLayout relativeSelectFile;
    private RelativeLayout relativeVolume;
    private RelativeLayout relativeRepeat;
    private TextView textWarning;
    private TextView textPercent;
    private TextView textPercentSelected;
    private TextView textToneName;
    private TextView textVolumeSelected;
    private TextView textRepeatSelected;
    private AutoCompleteTextView autoCompleteStatus;
    private AutoCompleteTextView autoCompleteType;

    private Button btnSoundFile;
    private Button btnRingtone;
    private Button btnPlaySound;
    private Button btnPauseSound;
    private Button btnPlaySpeech;
    private Button btnConfSpeech;
    private TextInputEditText inputSpeech;
    private SwitchCompat switchRepeatAlarm;
    private Button btnAdd;

    /**
     * ID of the alarm being edited, taken from the modeID extra; it is empty when creating, and
     * every choice between create and edit below tests isEmpty on it.
     */
    String alarmID;
    /**
     * URI of the chosen sound file or ringtone, null until one is picked or loaded; it is also
     * handed to the ringtone picker as the current choice.
     */
    Uri existingToneUri = null;
    /**
     * Full display name of the chosen tone; the label shows at most its first 25 characters plus
     * "...".
     */
    String ToneName;
    /**
     * Status code the edited alarm had when loaded (0 connected, 1 disconnected, 2 charging, 3
     * discharging), so an alarm that keeps its own status raises no in-use warning.
     */
    int alarmStatusUpdate;
    /**
     * Battery percent chosen in the percent dialog; it stays 0 until chosen, and saveAlarm refuses
     * 0 for charging or discharging alarms.
     */
    int percentSetup;
    /**
     * Volume used by previews and saved with the alarm; previews divide it by 100, so the default
     * 50 plays at half the player volume.
     */
    int volumeSetup = 50;
    /**
     * Repeat count set through the repeat dialog, 1 to 8, where 8 is shown with the infinite
     * label.
     */
    int repeatSetup = 1;


    private Realm realm;
    private Function function;
    /**
     * Player for the sound preview; while it is non-null, the next play press releases it and
     * restarts the preview.
     */
    MediaPlayer mp;
    AudioManager audioManager;
    /**
     * Alarm stream level read when the screen opens, and restored after a sound preview. A value
     * of 0 means nothing is restored.
     */
    int currentVolume = 0;
    /**
     * Music stream level read before a speech preview raises it, and restored afterwards. It is 0
     * while nothing waits to be restored, so a press during a preview keeps the level read before.
     */
    int currentMusicVolume = 0;
    /**
     * Speech engine for the speech preview, created by previewSpeechAlarm on the first press and
     * rebuilt on each later press.
     */
    TextToSpeech textToSpeech;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // function is built with this activity and serves the in-use checks, the snackbar messages
        // and the final add or update calls.
        function = new Function(this);
        // This Realm stays open for the life of the screen and is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // get the alarm volume
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        imgBtnBack = findViewById(R.id.imgBtnBack);
        inputAlarmName = findViewById(R.id.inputAlarmName);
        inputAlarmDesc = findViewById(R.id.inputAlarmDesc);
        relativeWarning = findViewById(R.id.relativeWarning);
        relativePercent = findViewById(R.id.relativePercent);
        relativeSpeech = findViewById(R.id.relativeSpeech);
        relativeToneName = findViewById(R.id.relativeToneName);
        relativeSelectFile = findViewById(R.id.relativeSelectFile);
        relativeVolume = findViewById(R.id.relativeVolume);
        relativeRepeat = findViewById(R.id.relativeRepeat);
        textWarning = findViewById(R.id.textWarning);
        textPercent = findViewById(R.id.textPercent);
        textPercentSelected = findViewById(R.id.textPercentSelected);
        textToneName = findViewById(R.id.textToneName);
        textVolumeSelected = findViewById(R.id.textVolumeSelected);
        textRepeatSelected = findViewById(R.id.textRepeatSelected);
        autoCompleteStatus = findViewById(R.id.AutoCompleteTextview);
        autoCompleteType = findViewById(R.id.AutoCompleteSound);
        btnSoundFile = findViewById(R.id.btnSoundFile);
        btnRingtone = findViewById(R.id.btnRingtone);
        btnPlaySound = findViewById(R.id.btnPlaySound);
        btnPauseSound = findViewById(R.id.btnPauseSound);
        btnPlaySpeech = findViewById(R.id.btnPlaySpeech);
        btnConfSpeech = findViewById(R.id.btnConfSpeech);
        inputSpeech = findViewById(R.id.inputSpeech);
        switchRepeatAlarm = findViewById(R.id.switchRepeatAlarm);
        btnAdd = findViewById(R.id.btnAdd);

        // create the get Intent object
        Intent intent = getIntent();
        //check if something is on its extras
        if (intent.hasExtra("modeID")) {
            //receive the value by getting the Intent and put it in a String
            alarmID = intent.getExtras().getString("modeID");
        } else {
            alarmID = "";
        }

        // Edit mode: copy the stored fields into the form and into the setup fields, so the
        // dialogs and saveAlarm start from the stored values instead of the defaults.
        if (!alarmID.isEmpty()) {

            //get the alarm with the ID passed in the Intent for editing
            realm.beginTransaction();
            // The record is read inside the transaction, and only plain values are copied out of
            // it before the commit.
            AlarmsDB alarmsDB = realm.where(AlarmsDB.class).equalTo("AlarmID",alarmID).findFirst();
            String alarmName = alarmsDB.getAlarmName();
            String alarmDesc = alarmsDB.getAlarmDesc();
            alarmStatusUpdate = alarmsDB.getAlarmStatus();
            int alarmPercent = alarmsDB.getAlarmPercent();
            percentSetup = alarmPercent;
            int alarmVolume = alarmsDB.getAlarmVolume();
            volumeSetup = alarmVolume;
            int alarmRepeat = alarmsDB.getAlarmRepeatTimes();
            repeatSetup = alarmRepeat;
            int alarmType = alarmsDB.getAlarmType();
            String alarmNameFile = alarmsDB.getAlarmNameFile();
            String alarmSpeech = alarmsDB.getAlarmSpeech();
            String alarmURI = alarmsDB.getAlarmURI();
            realm.commitTransaction();

            Log.i("Extra Intent", "Alarm Name: " + alarmName + " Desc: " + alarmDesc);

            inputAlarmName.setText(alarmName);
            inputAlarmDesc.setText(alarmDesc);


            // The stored status code picks the dropdown text, using the same 0 to 3 mapping that
            // saveAlarm writes; only charging and discharging alarms show a percent.
            if (alarmStatusUpdate == 0) {
                autoCompleteStatus.setText(getResources().getString(R.string.status_connected));
            }
            if (alarmStatusUpdate == 1) {
                autoCompleteStatus.setText(getResources().getString(R.string.status_disconnected));
            }
            if (alarmStatusUpdate == 2) {
                autoCompleteStatus.setText(getResources().getString(R.string.status_charging));
                textPercentSelected.setText(alarmPercent + "%");
            }
            if (alarmStatusUpdate == 3) {
                autoCompleteStatus.setText(getResources().getString(R.string.status_discharging));
                textPercentSelected.setText(alarmPercent + "%");
            }

            if (alarmType == 0) {
                autoCompleteType.setText(getResources().getString(R.string.type_file));
                existingToneUri = Uri.parse(alarmURI);
                ToneName = alarmNameFile;
                // Names of 25 characters or more are cut: a 30 character name shows its first 25
                // characters followed by "...", and a name of exactly 25 also gets the dots.
                if (ToneName.length() >= 25) {
                    String toneName = ToneName.substring(0, 25) + "...";
                    textToneName.setText(toneName);
                } else {
                    textToneName.setText(ToneName);
                }
                Log.i("Tone Name ID", "is: " + ToneName);

            }

            // Ringtone alarms (type 1) restore their URI and name the same way as sound files.
            if (alarmType == 1) {
                autoCompleteType.setText(getResources().getString(R.string.type_ringtone));
                existingToneUri = Uri.parse(alarmURI);
                ToneName = alarmNameFile;
                if (ToneName.length() >= 25) {
                    String toneName = ToneName.substring(0, 25) + "...";
                    textToneName.setText(toneName);
                } else {
                    textToneName.setText(ToneName);
                }
                Log.i("Tone Name ID", "is: " + ToneName);
            }

            // Speech alarms (type 2) keep no URI; only the spoken text is restored.
            if (alarmType == 2) {
                autoCompleteType.setText(getResources().getString(R.string.type_speech));
                inputSpeech.setText(alarmSpeech);
            }

            textVolumeSelected.setText(String.valueOf(alarmVolume));

            // Stored values of 8 and above show the infinite label, while for example 3 shows "3".
            if (alarmRepeat >= 8) {

                textRepeatSelected.setText(getResources().getString(R.string.dialog_repeat_infinite_option));
            } else {
                textRepeatSelected.setText(String.valueOf(alarmRepeat));
            }
        }

        // texts to put on the dropdown menus
        String[] alarm_type = new String[]{
                getResources().getString(R.string.type_ringtone),
                getResources().getString(R.string.type_file),
                getResources().getString(R.string.type_speech),
        };

        String[] alarm_status = new String[]{
                getResources().getString(R.string.status_connected),
                getResources().getString(R.string.status_disconnected),
                getResources().getString(R.string.status_charging),
                getResources().getString(R.string.status_discharging),
        };

        // create the ArrayAdapter for the dropdown menus
        ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(this, R.layout.dropdown_item, alarm_status);
        ArrayAdapter<String> adapterType = new ArrayAdapter<>(this, R.layout.dropdown_item, alarm_type);

        //set the corresponding arrayAdapter to the corresponding alarm field
        autoCompleteStatus.setAdapter(adapterStatus);
        autoCompleteType.setAdapter(adapterType);

        // Run both selection handlers once so the rows match any text loaded for an edited alarm;
        // with an empty dropdown no branch matches and the views keep their layout state, apart
        // from the warning row, which is hidden.
        statusAlarmSelection();
        typeAlarmSelection();


        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // By the time an item click arrives, the dropdown text already holds the picked item, so
        // statusAlarmSelection reads the new choice.
        autoCompleteStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                statusAlarmSelection();
            }
        });

        autoCompleteType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typeAlarmSelection();
            }
        });

        relativePercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                percentBatteryDialog();

            }
        });

        // The row opens the picker that matches the visible button: the document picker (request
        // 100) for a sound file or the ringtone picker (request 200) for a ringtone; with speech
        // selected both buttons are hidden and nothing opens.
        relativeSelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnSoundFile.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("audio/*");
                    startActivityForResult(intent, 100);
                }
                if (btnRingtone.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    // The picker lists notification sounds and starts on the current
                    // existingToneUri.
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Ringtones");
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingToneUri);
                    startActivityForResult(intent, 200);
                }
            }
        });

        relativeVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volumeBatteryDialog();
            }
        });

        relativeRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatAlarmDialog();
            }
        });

        switchRepeatAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchRepeatAlarm.isChecked()) {
                    Log.i("Repeat alarm", "is checked");
                } else {
                    Log.i("Repeat alarm", "not checked");
                }
            }
        });


        btnSoundFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("audio/*");
                startActivityForResult(intent, 100);
            }
        });

        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Ringtones");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingToneUri);
                startActivityForResult(intent, 200);
            }
        });

        // A preview needs both a name and a URI; a new alarm resets ToneName to an empty string
        // rather than null, so until a tone is picked it is the null URI that blocks playing.
        btnPlaySound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToneName != null && existingToneUri != null) {
                    previewAlarm(volumeSetup, existingToneUri);
                } else {
                    function.snackbarMessage(v, getResources().getString(R.string.snack_type_title),
                            getResources().getString(R.string.snack_type_error));
                }
            }
        });

        btnPlaySpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text shows an error instead of speaking; the current volumeSetup is used
                // even before the alarm is saved.
                if (!inputSpeech.getText().toString().isEmpty()) {
                    previewSpeechAlarm(inputSpeech.getText().toString(), volumeSetup);
                } else {
                    function.snackbarMessage(v, getResources().getString(R.string.snack_speech_title),
                            getResources().getString(R.string.snack_speech_error));
                }
            }
        });

        btnPauseSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPreviewAlarm();
            }
        });

        btnConfSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system text to speech settings through their action string, in a new
                // task.
                startActivity(new Intent().setAction("com.android.settings.TTS_SETTINGS")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlarm(v);
            }
        });


    }


    /**
     * Shows or hides the percent row and the in-use warning to match the status text. The warning
     * is hidden at the start of every call, so it stays visible only when the connected or
     * disconnected branch gets true from function; saveAlarm counts a visible warning as a
     * blocking error.
     */
    public void statusAlarmSelection() {


        relativeWarning.setVisibility(View.GONE);
        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_connected))) {
            Log.i("Connected", "hide alerts");
            relativePercent.setVisibility(View.GONE);


            // A new alarm warns whenever connectAlarmExists returns true. An edited alarm loaded
            // as connected keeps that status without the check, because alarmStatusUpdate is 0; an
            // edited disconnected alarm switched to connected is checked like a new one.
            if (alarmID.isEmpty()) {
                Log.i("Connected", "is: " + function.connectAlarmExists());
                if (function.connectAlarmExists()) {
                    textWarning.setText(getResources().getString(R.string.alarm_status_connected_inuse));
                    relativeWarning.setVisibility(View.VISIBLE);
                }
            }
            if (!alarmID.isEmpty()) {
                if (alarmStatusUpdate != 0) {
                    if (function.connectAlarmExists()) {
                        textWarning.setText(getResources().getString(R.string.alarm_status_connected_inuse));
                        relativeWarning.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_disconnected))) {

            Log.i("Disconnected", "hide alerts");
            relativePercent.setVisibility(View.GONE);

            // Same rule as for connected, with 1 as the edited alarm's own status.
            if (alarmID.isEmpty()) {
                Log.i("Disconnected", "is: " + function.disconnectAlarmExists());
                if (function.disconnectAlarmExists()) {
                    textWarning.setText(getResources().getString(R.string.alarm_status_disconnected_inuse));
                    relativeWarning.setVisibility(View.VISIBLE);
                }
            }
            if (!alarmID.isEmpty()) {
                if (alarmStatusUpdate != 1) {
                    if (function.disconnectAlarmExists()) {
                        textWarning.setText(getResources().getString(R.string.alarm_status_disconnected_inuse));
                        relativeWarning.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        // Charging and discharging run no in-use check here; duplicates are checked by percent in
        // percentBatteryDialog, and the row prompt switches between the higher and lower strings.
        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_charging))) {

            Log.i("Charging", "hide alerts");
            relativePercent.setVisibility(View.VISIBLE);
            textPercent.setText(getResources().getString(R.string.alarm_percent_higher));


        }

        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_discharging))) {

            Log.i("Discharging", "hide alerts");
            relativePercent.setVisibility(View.VISIBLE);
            textPercent.setText(getResources().getString(R.string.alarm_percent_lower));


        }


    }

    /**
     * Swaps the rows for sound file, ringtone or speech to match the type text. For a new alarm,
     * switching to file or ringtone also clears the chosen tone, so a tone picked under one type
     * is not carried over to the other; edited alarms keep their loaded tone.
     */
    public void typeAlarmSelection() {

        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_file))) {
            Log.i("Sound File", "hide alerts");
            btnSoundFile.setVisibility(View.VISIBLE);
            btnRingtone.setVisibility(View.GONE);
            relativeSpeech.setVisibility(View.GONE);
            relativeToneName.setVisibility(View.VISIBLE);

            // Back to the placeholder label with no tone, while the volume and repeat labels are
            // refreshed from the current setup values.
            if (alarmID.isEmpty()) {
                textToneName.setText(getResources().getString(R.string.alarm_type_file));
                ToneName = "";
                textVolumeSelected.setText(String.valueOf(volumeSetup));
                textRepeatSelected.setText(String.valueOf(repeatSetup));
                existingToneUri = null;

            }
        }

        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_ringtone))) {
            Log.i("Ringtone", "hide alerts");
            btnSoundFile.setVisibility(View.GONE);
            btnRingtone.setVisibility(View.VISIBLE);
            relativeSpeech.setVisibility(View.GONE);
            relativeToneName.setVisibility(View.VISIBLE);

            if (alarmID.isEmpty()) {
                textToneName.setText(getResources().getString(R.string.alarm_type_ringtone));
                ToneName = "";
                textVolumeSelected.setText(String.valueOf(volumeSetup));
                textRepeatSelected.setText(String.valueOf(repeatSetup));
                existingToneUri = null;

            }
        }

        // Speech leaves existingToneUri and ToneName as they are; saveAlarm reads them only in the
        // file and ringtone branches.
        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_speech))) {
            Log.i("Text to speech", "hide alerts");
            relativeSpeech.setVisibility(View.VISIBLE);
            btnSoundFile.setVisibility(View.GONE);
            btnRingtone.setVisibility(View.GONE);
            relativeToneName.setVisibility(View.GONE);
            textVolumeSelected.setText(String.valueOf(volumeSetup));
            textRepeatSelected.setText(String.valueOf(repeatSetup));

        }

    }

    /**
     * Validates the form, then either adds a new alarm or updates the edited one and closes the
     * screen. Each failed check shows a snackbar and adds one to alertsViewed, and a visible
     * in-use warning adds one more. Only when the count stays 0 is anything written; for example
     * an empty name plus no type gives 2, and nothing is saved. New and updated alarms are both
     * saved as active.
     */
    public void saveAlarm(View v) {

        // snapshot of the percent, volume and repeat values to save
        int alarmSavePercent = percentSetup;
        int alarmSaveVolume = volumeSetup;
        int alarmSaveRepeat = repeatSetup;

        int alertsViewed = 0;
        String alarmSaveName = "";
        if (!inputAlarmName.getText().toString().isEmpty()) {
            alarmSaveName = inputAlarmName.getText().toString();

        } else {
            alertsViewed += 1;
            function.snackbarMessage(v, getResources().getString(R.string.snack_setup_title),
                    getResources().getString(R.string.snack_setup_name_error));
        }

        // The description is optional and is saved as an empty string when left blank.
        String alarmSaveDesc = "";
        if (!inputAlarmDesc.getText().toString().isEmpty()) {
            alarmSaveDesc = inputAlarmDesc.getText().toString();

        }

        // The default of 0 stands for connected only; an empty status is refused below.
        int alarmSaveStatus = 0;
        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_connected))) {
            alarmSaveStatus = 0;

        }

        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_disconnected))) {

            alarmSaveStatus = 1;

        }

        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_charging))) {

            alarmSaveStatus = 2;

            // A percent of 0 means none was chosen, so charging and discharging alarms need one
            // first.
            if (alarmSavePercent == 0) {
                function.snackbarMessage(v, getResources().getString(R.string.snack_battery_percent_title),
                        getResources().getString(R.string.snack_battery_percent_error));
                alertsViewed += 1;
            }

        }

        if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_discharging))) {

            alarmSaveStatus = 3;
            if (alarmSavePercent == 0) {
                function.snackbarMessage(v, getResources().getString(R.string.snack_battery_percent_title),
                        getResources().getString(R.string.snack_battery_percent_error));
                alertsViewed += 1;
            }
        }

        if (autoCompleteStatus.getText().toString().isEmpty()) {
            function.snackbarMessage(v, getResources().getString(R.string.snack_setup_title),
                    getResources().getString(R.string.snack_status_error));
            alertsViewed += 1;
        }

        // The sound file type keeps the default code 0, ringtone sets 1 and speech 2, matching the
        // codes onCreate reads back.
        int alarmSaveType = 0;
        String alarmSaveNameFile = "";
        String alarmSaveURI = "";
        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_file))) {

            //check whether uri is empty or not
            if (existingToneUri != null) {
                alarmSaveNameFile = ToneName;
                alarmSaveURI = existingToneUri.toString();
            } else {
                Log.i("Sound File", "URI is null");
                function.snackbarMessage(v, getResources().getString(R.string.snack_type_title),
                        getResources().getString(R.string.snack_type_error_soundfile));
                alertsViewed += 1;
            }
        }

        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_ringtone))) {

            //check whether uri is empty or not
            if (existingToneUri != null) {
                alarmSaveNameFile = ToneName;
                alarmSaveURI = existingToneUri.toString();
            } else {
                Log.i("Ringtone", "URI is null");
                function.snackbarMessage(v, getResources().getString(R.string.snack_type_title),
                        getResources().getString(R.string.snack_type_error_ringtone));
                alertsViewed += 1;
            }

            // The type code is set even when the URI check fails, but the counted alert still
            // blocks saving.
            alarmSaveType = 1;

        }

        String speechValue = "";
        if (autoCompleteType.getText().toString().equals(getResources().getString(R.string.type_speech))) {

            if (!inputSpeech.getText().toString().isEmpty()) {
                speechValue = inputSpeech.getText().toString();
            } else {
                Log.i("Speech", "is null");
                function.snackbarMessage(v, getResources().getString(R.string.snack_speech_title),
                        getResources().getString(R.string.snack_speech_error));
                alertsViewed += 1;
            }

            alarmSaveType = 2;
        }

        if (autoCompleteType.getText().toString().isEmpty()) {
            function.snackbarMessage(v, getResources().getString(R.string.snack_type_title),
                    getResources().getString(R.string.snack_type_error));
            alertsViewed += 1;
        }

        // A visible warning from statusAlarmSelection blocks saving even though this check shows
        // no snackbar of its own.
        if (relativeWarning.getVisibility() == View.VISIBLE) {
            alertsViewed += 1;
        }


        if (alertsViewed == 0) {
            Log.i("SAVE", "all it's ok, saving");
            Log.i("SAVE", "Name: " + alarmSaveName);
            Log.i("SAVE", "Desc: " + alarmSaveDesc);
            Log.i("SAVE", "Status: " + alarmSaveStatus);
            Log.i("SAVE", "Percent: " + percentSetup);
            Log.i("SAVE", "Type: " + alarmSaveType);
            Log.i("SAVE", "Active: true");
            Log.i("SAVE", "Uri: " + existingToneUri);
            Log.i("SAVE", "File Name: " + alarmSaveNameFile);
            Log.i("SAVE", "Speech: " + speechValue);
            Log.i("SAVE", "Volume: " + volumeSetup);
            Log.i("SAVE", "Repeat: " + alarmSaveRepeat);

            // Both paths pass the snapshots taken at the start of the method, then finish closes
            // this screen.
            if (alarmID.isEmpty()) {
                function.addAlarmDB(alarmSaveName, alarmSaveDesc, alarmSaveStatus, alarmSavePercent, true,
                        alarmSaveType, alarmSaveNameFile, alarmSaveURI, speechValue, alarmSaveVolume, alarmSaveRepeat);
                finish();
            } else {
                function.updateAlarmDB(alarmID, alarmSaveName, alarmSaveDesc, alarmSaveStatus,
                        alarmSavePercent, true, alarmSaveType, alarmSaveNameFile, alarmSaveURI,
                        speechValue, alarmSaveVolume, alarmSaveRepeat);
                finish();
            }


        } else {
            Log.i("SAVE", "Need to review your settings");
        }


    }

    /**
     * Closes this screen's Realm and shuts the speech engine down, putting back the music level
     * that an unfinished speech preview still holds raised.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            if (currentMusicVolume != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, 0);
            }
        }
    }

    /**
     * Receives the results of the pickers started from the select row and the buttons, storing the
     * chosen tone in existingToneUri and ToneName, which previews and saveAlarm read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getData();

            // A persistable grant keeps access to this document URI across app and device
            // restarts, so the saved URI can still be opened later.
            this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            existingToneUri = uri;

            // The display name comes from the document provider instead of the URI path.
            DocumentFile documentFile = DocumentFile.fromSingleUri(this, data.getData());
            ToneName = documentFile.getName();

            if (ToneName.length() >= 25) {
                String toneName = ToneName.substring(0, 25) + "...";
                textToneName.setText(toneName);
            } else {
                textToneName.setText(ToneName);
            }

            Log.i("Sound File", "URI: " + uri + " Name: " + ToneName
                    + " Real Path: " + getRealPathFromURI(this, existingToneUri));

        }
        if (requestCode == 200 && resultCode == RESULT_OK) {

            // The ringtone title becomes the tone name and goes through the same 25 character cut.
            if (data != null) {
                Uri tone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                existingToneUri = tone;
                Ringtone ringtone = RingtoneManager.getRingtone(this, tone);
                ToneName = ringtone.getTitle(this);

                if (ToneName.length() >= 25) {
                    String toneName = ToneName.substring(0, 25) + "...";
                    textToneName.setText(toneName);
                } else {
                    textToneName.setText(ToneName);
                }

                Log.i("Ringtone", "URI: " + tone);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Maps a content URI to a file path; here it only feeds a log line. URIs whose path starts
     * with /external or /internal followed by image, video or audio read the matching DATA column
     * of the first row, giving null if the query returns no rows; any other URI returns its own
     * path. For example a path of /external/audio/media/5 reads the audio DATA column.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {

        Cursor cursor = context.getContentResolver().query(contentUri,
                null, null, null, null);
        int columnIndex = 0;

        if (contentUri.getPath().startsWith("/external/image") ||
                contentUri.getPath().startsWith("/internal/image")) {
            columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        } else if (contentUri.getPath().startsWith("/external/video") ||
                contentUri.getPath().startsWith("/internal/video")) {
            columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        } else if (contentUri.getPath().startsWith("/external/audio") ||
                contentUri.getPath().startsWith("/internal/audio")) {
            columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        } else {
            // The cursor is closed before this early return, since the code below is skipped.
            if (cursor != null) {
                cursor.close();
            }
            return contentUri.getPath();
        }

        String path = null;
        if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;

    }

    /**
     * Lets the user pick a battery percent on a seek bar. OK stores it in percentSetup and the
     * label only if function reports no alarm with that percent for the current charging or
     * discharging status; otherwise the dialog stays open with a warning. For example, picking 40
     * while charging when chargePercentExists(40) is true shows "40% " plus the warning text and
     * leaves percentSetup unchanged.
     */
    public void percentBatteryDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_percent_seekbar, null, false);
        final TextView brightText = view.findViewById(R.id.brightText);
        final SeekBar seekBright = view.findViewById(R.id.seekBright);
        final RelativeLayout relativeInformation = view.findViewById(R.id.relativeInformation);
        final TextView textInfoPercent = view.findViewById(R.id.textInfoPercent);
        Button btnPositive = view.findViewById(R.id.btnPositive);
        Button btnNegative = view.findViewById(R.id.btnNegative);

        // The bar starts at the stored percent, and the dialog label copies the form label.
        brightText.setText(textPercentSelected.getText());
        seekBright.setProgress(percentSetup);
        seekBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightText.setText(progress + "%");
                Log.i("Progress", "is: " + progress);
                // Moving the bar hides the warning so it can be shown again for the new value.
                if (relativeInformation.getVisibility() == View.VISIBLE) {
                    relativeInformation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_charging))) {
                    if (function.chargePercentExists(seekBright.getProgress())) {
                        Log.i("CHARGE PERCENT EXISTS", "true");
                        // The warning text is set only while the box is hidden, so pressing OK
                        // again on the same value leaves it as it is.
                        if (relativeInformation.getVisibility() == View.GONE) {
                            textInfoPercent.setText(seekBright.getProgress() + "% " + getResources().getString(R.string.dialog_bpercent_warning_percent));
                            relativeInformation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        percentSetup = seekBright.getProgress();
                        textPercentSelected.setText(seekBright.getProgress() + "%");
                        alertDialog.dismiss();
                    }
                }

                if (autoCompleteStatus.getText().toString().equals(getResources().getString(R.string.status_discharging))) {
                    if (function.dischargePercentExists(seekBright.getProgress())) {
                        Log.i("DISCHARGE PERCENT EXISTS", "true");
                        if (relativeInformation.getVisibility() == View.GONE) {
                            textInfoPercent.setText(seekBright.getProgress() + "% " + getResources().getString(R.string.dialog_bpercent_warning_percent));
                            relativeInformation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        percentSetup = seekBright.getProgress();
                        textPercentSelected.setText(seekBright.getProgress() + "%");
                        alertDialog.dismiss();
                    }
                }
            }
        });

        // Cancel leaves percentSetup and the form label unchanged.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("response", "is: ");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Seek bar dialog for the preview and save volume, with no check: OK copies the progress into
     * volumeSetup and the label, and Cancel drops it. The value is later divided by 100, so
     * progress 75 plays at a player volume of 0.75.
     */
    public void volumeBatteryDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_volume_seekbar, null, false);
        final TextView volumeText = view.findViewById(R.id.volumeText);
        final SeekBar seekVolume = view.findViewById(R.id.seekVolume);
        final RelativeLayout relativeInformation = view.findViewById(R.id.relativeInformation);
        final TextView textInfoPercent = view.findViewById(R.id.textInfoPercent);
        Button btnPositive = view.findViewById(R.id.btnPositive);
        Button btnNegative = view.findViewById(R.id.btnNegative);

        volumeText.setText(textVolumeSelected.getText());
        seekVolume.setProgress(volumeSetup);
        seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeText.setText(String.valueOf(progress));
                Log.i("Progress", "is: " + progress);
                if (relativeInformation.getVisibility() == View.VISIBLE) {
                    relativeInformation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volumeSetup = seekVolume.getProgress();
                textVolumeSelected.setText(String.valueOf(seekVolume.getProgress()));
                alertDialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("response", "is: ");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Chooses how many times the alarm repeats from eight radio buttons. repeatSetup is changed by
     * onRadioButtonClicked while the dialog is open, so OK only refreshes the label from it, and
     * Cancel puts back the value held in repeatSetupPrev.
     */
    public void repeatAlarmDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_repeat_alarm, null, false);
        final RadioButton radio1 = view.findViewById(R.id.radio1);
        final RadioButton radio2 = view.findViewById(R.id.radio2);
        final RadioButton radio3 = view.findViewById(R.id.radio3);
        final RadioButton radio4 = view.findViewById(R.id.radio4);
        final RadioButton radio5 = view.findViewById(R.id.radio5);
        final RadioButton radio6 = view.findViewById(R.id.radio6);
        final RadioButton radio7 = view.findViewById(R.id.radio7);
        final RadioButton radio8 = view.findViewById(R.id.radio8);
        Button btnPositive = view.findViewById(R.id.btnPositive);
        Button btnNegative = view.findViewById(R.id.btnNegative);

        // Kept so Cancel can undo radio clicks that have already changed repeatSetup.
        final int repeatSetupPrev = repeatSetup;

        if (repeatSetup == 1) {
            radio1.setChecked(true);
        }
        if (repeatSetup == 2) {
            radio2.setChecked(true);
        }
        if (repeatSetup == 3) {
            radio3.setChecked(true);
        }
        if (repeatSetup == 4) {
            radio4.setChecked(true);
        }
        if (repeatSetup == 5) {
            radio5.setChecked(true);
        }
        if (repeatSetup == 6) {
            radio6.setChecked(true);
        }
        if (repeatSetup == 7) {
            radio7.setChecked(true);
        }
        if (repeatSetup == 8) {
            radio8.setChecked(true);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new android.view.ContextThemeWrapper(this,
                R.style.AlertDialogStyle));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("response", "is: ");
                String repeatSelected = "";
                if (repeatSetup == 1) {
                    repeatSelected = "1";
                }
                if (repeatSetup == 2) {
                    repeatSelected = "2";
                }
                if (repeatSetup == 3) {
                    repeatSelected = "3";
                }
                if (repeatSetup == 4) {
                    repeatSelected = "4";
                }
                if (repeatSetup == 5) {
                    repeatSelected = "5";
                }
                if (repeatSetup == 6) {
                    repeatSelected = "6";
                }
                if (repeatSetup == 7) {
                    repeatSelected = "7";
                }
                // 8 shows the infinite label instead of a number, matching how onCreate shows
                // stored values of 8 and above.
                if (repeatSetup == 8) {
                    repeatSelected = getResources().getString(R.string.dialog_repeat_infinite_option);
                }

                textRepeatSelected.setText(repeatSelected);
                alertDialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("response", "is: ");
                repeatSetup = repeatSetupPrev;
                if (repeatSetup == 1) {
                    radio1.setChecked(true);
                }
                if (repeatSetup == 2) {
                    radio2.setChecked(true);
                }
                if (repeatSetup == 3) {
                    radio3.setChecked(true);
                }
                if (repeatSetup == 4) {
                    radio4.setChecked(true);
                }
                if (repeatSetup == 5) {
                    radio5.setChecked(true);
                }
                if (repeatSetup == 6) {
                    radio6.setChecked(true);
                }
                if (repeatSetup == 7) {
                    radio7.setChecked(true);
                }
                if (repeatSetup == 8) {
                    radio8.setChecked(true);
                }
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Writes the count of the clicked radio into repeatSetup, radio1 to radio8 giving 1 to 8; an
     * unchecked view leaves it unchanged though the log line still runs, and other view IDs are
     * ignored.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio1:
                if (checked) {
                    repeatSetup = 1;
                }
                Log.i("Radio Button", "checked: 1");
                break;
            case R.id.radio2:
                if (checked) {
                    repeatSetup = 2;
                }
                Log.i("Radio Button", "checked: 2");
                break;
            case R.id.radio3:
                if (checked) {
                    repeatSetup = 3;
                }
                Log.i("Radio Button", "checked: 3");
                break;
            case R.id.radio4:
                if (checked) {
                    repeatSetup = 4;
                }
                Log.i("Radio Button", "checked: 4");
                break;
            case R.id.radio5:
                if (checked) {
                    repeatSetup = 5;
                }
                Log.i("Radio Button", "checked: 5");
                break;
            case R.id.radio6:
                if (checked) {
                    repeatSetup = 6;
                }
                Log.i("Radio Button", "checked: 6");
                break;
            case R.id.radio7:
                if (checked) {
                    repeatSetup = 7;
                }
                Log.i("Radio Button", "checked: 7");
                break;
            case R.id.radio8:
                if (checked) {
                    repeatSetup = 8;
                }
                Log.i("Radio Button", "checked: infinite");
                break;
        }
    }

    /**
     * Plays the sound once on the alarm stream at vol percent of full player volume. When a player
     * already exists it is stopped and released, and the call repeats itself after 200 ms, so a
     * second press restarts the preview from the beginning.
     */
    public void previewAlarm(final int vol, final Uri sound) {

        // vol 50 gives 0.5f, which scales the player against the stream level.
        float volume = (float) vol / 100;

        if (mp == null) {
            // The alarm level is read again only when audioManager had to be fetched; otherwise
            // the level read in onCreate stays the one to restore.
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            }
            // The alarm stream is raised to its maximum unless other audio is playing, so the
            // preview loudness follows vol; currentVolume is put back when the preview ends, fails
            // to open or is stopped.
            if (!audioManager.isMusicActive()) {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
            }

            mp = new MediaPlayer();
            // USAGE_ALARM sends the player to the alarm stream whose level was just set.
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());
            try {
                mp.setDataSource(getApplicationContext(), sound);
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A tone that cannot be opened is not played; the alarm stream gets its level back.
                mp.release();
                mp = null;
                if (currentVolume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, 0);
                }
                return;
            }
            mp.setVolume(volume, volume);
            mp.start();
            btnPlaySound.setVisibility(View.GONE);
            btnPauseSound.setVisibility(View.VISIBLE);
            // On completion the player is released and cleared, so the next press starts at once
            // without the 200 ms retry.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.i("MediaPlayer", "Completed!");
                    btnPauseSound.setVisibility(View.GONE);
                    btnPlaySound.setVisibility(View.VISIBLE);
                    mp.stop();
                    mp.release();
                    mp = null;
                    if (currentVolume != 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, 0);
                    }
                }
            });

        } else {
            mp.stop();
            mp.release();
            mp = null;
            // The repeated call runs 200 ms later, finds mp null and takes the first branch.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    previewAlarm(vol, sound);
                }
            }, 200);
        }
    }

    /**
     * Stops a playing preview, swaps the buttons back and restores the alarm level; nothing
     * happens if no preview is playing. The player is stopped but not cleared, so the next play
     * press goes through the release and 200 ms retry path of previewAlarm.
     */
    public void stopPreviewAlarm() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
                if (btnPauseSound.getVisibility() == View.VISIBLE) {
                    btnPauseSound.setVisibility(View.GONE);
                }
                if (btnPlaySound.getVisibility() == View.GONE) {
                    btnPlaySound.setVisibility(View.VISIBLE);
                }
                if (currentVolume != 0) {
                    if (audioManager == null) {
                        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, 0);
                }
            }
        }
    }

    /**
     * Speaks the text on the music stream through textToSpeech at vol percent volume. The first
     * press builds the engine and speaks once it reports ready. A press while an engine exists
     * shuts it down, restores the music level and posts a SpeechRetryRunnable that calls this
     * method again after 200 ms, now with no engine, so each later press rebuilds it.
     */
    public void previewSpeechAlarm(final String speech, final int vol) {

        float volume = (float) vol / 100;

        // When audioManager is null it is fetched and the music level read; otherwise the level is
        // read only when currentMusicVolume is 0, so a level saved by an earlier preview and not
        // yet restored is kept. A saved level of 0 counts as nothing saved.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else if (currentMusicVolume == 0) {
            currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (!audioManager.isMusicActive()) {
            Log.i("Float Volume", "is: " + volume + " - is music active?: " + audioManager.isMusicActive()
                    + " - current volume: " + currentMusicVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }

        final Bundle params = new Bundle();
        // KEY_PARAM_VOLUME scales the utterance from 0 to 1 on top of the stream level; vol 80
        // gives 0.8f.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);

        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {

                    // Speaking waits for this callback because the engine cannot speak before it
                    // is initialized; on ERROR nothing is spoken, and the raised music level is
                    // put back only by the next press or onDestroy.
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.getDefault());
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String utteranceId) {

                            }

                            @Override
                            public void onDone(String utteranceId) {
                                // Restores the level saved before the preview and resets it to 0,
                                // marking that nothing waits to be restored.
                                if (currentMusicVolume != 0) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, 0);
                                    currentMusicVolume = 0;
                                }
                            }

                            @Override
                            public void onError(String utteranceId) {

                            }
                        });
                        // QUEUE_FLUSH drops anything still queued, and the utterance ID is what
                        // makes onDone fire for this utterance.
                        textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, params, "utteranceId");
                    }
                }
            });

        } else {
            // The engine is released here, and the retried call builds a fresh one and reads the
            // music level again, since it was just reset to 0.
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
            if (currentMusicVolume != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume, 0);
                currentMusicVolume = 0;
            }
            new Handler().postDelayed(new SpeechRetryRunnable(this, speech, vol), 200);
        }
    }

}
