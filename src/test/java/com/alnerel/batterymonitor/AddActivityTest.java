/*
 * Robolectric tests that drive AddActivity through its views and dialogs as a user would. Each
 * test then checks the stored alarms, the activity's own fields or the labels it shows. Small
 * helpers open the activity, pick dropdown entries, type text and click, idling the main looper
 * after each click so that posted work and dialogs exist before the next assertion. The
 * stored-alarm checks assume every test starts with no saved alarms beyond those it seeds itself.
 */
package com.alnerel.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * Uses app, function, idle, latestDialog, snackbarMessages and storedAlarms from HostTest.
 */
public class AddActivityTest extends HostTest {

    /**
     * setup() runs the whole lifecycle up to resume and visible, so the form is fully built before
     * a test touches it.
     */
    private AddActivity open(Intent intent) {
        return Robolectric.buildActivity(AddActivity.class, intent).setup().get();
    }

    private AddActivity openNew() {
        // No modeID extra, unlike the edit cases, which pass a stored alarm's ID.
        return open(new Intent(app, AddActivity.class));
    }

    /** Picks an entry of a dropdown as the user does: the text changes and the item listener runs. */
    private static void choose(AddActivity activity, int dropdownId, int labelId) {
        AutoCompleteTextView dropdown = activity.findViewById(dropdownId);
        // Passing false keeps the dropdown from filtering and popping up its list. setText does
        // not fire the item listener, so the listener is then called by hand.
        dropdown.setText(activity.getString(labelId), false);
        // Every pick passes position 0, so this helper only works while the listener reads the
        // chosen text rather than the position.
        dropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private static void type(Activity activity, int inputId, String text) {
        ((TextView) activity.findViewById(inputId)).setText(text);
    }

    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Lets the click's posted work run, so a dialog or snackbar it opens is present for the
        // following lines.
        idle();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void addButtonOpensFormAndSaveStoresActiveAlarmShownInList() {
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = list.get();
        main.findViewById(R.id.fab).performClick();
        // Pausing and stopping now lets the later restart().resume() run onResume again, which is
        // where MainActivity reloads the alarm list.
        list.pause().stop();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), started.getComponent().getClassName());

        AddActivity add = open(started);
        type(add, R.id.inputAlarmName, "Nearly full");
        type(add, R.id.inputAlarmDesc, "Unplug soon");
        choose(add, R.id.AutoCompleteTextview, R.string.status_charging);
        // Choosing charging shows the percent row that the next step clicks.
        assertEquals(View.VISIBLE, add.findViewById(R.id.relativePercent).getVisibility());
        click(add, R.id.relativePercent);
        Dialog percent = latestDialog();
        ((SeekBar) percent.findViewById(R.id.seekBright)).setProgress(85);
        percent.findViewById(R.id.btnPositive).performClick();
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        type(add, R.id.inputSpeech, "Battery is nearly full");
        click(add, R.id.btnAdd);

        assertTrue(add.isFinishing());
        List<AlarmInfo> alarms = storedAlarms();
        assertEquals(1, alarms.size());
        AlarmInfo alarm = alarms.get(0);
        assertEquals("Nearly full", alarm.getAlarmName());
        assertEquals("Unplug soon", alarm.getAlarmDesc());
        // 2 for the charging status and, below, 2 for the speech type are the codes these choices
        // store.
        assertEquals(2, alarm.getAlarmStatus());
        assertEquals(85, alarm.getAlarmPercent());
        assertEquals(2, alarm.getAlarmType());
        assertEquals("Battery is nearly full", alarm.getAlarmSpeechText());
        assertTrue(alarm.getAlarmActive());

        list.restart().resume();
        // One saved alarm gives a count of 2, because the adapter also holds the header at
        // position 0 that MainActivity's receiver rebinds.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.relativeEmptyList).getVisibility());
    }

    @Test
    public void eachFailedCheckShowsItsMessageAndStoresNothing() {
        // Each block opens a fresh form with exactly one required piece missing and expects that
        // piece's message. In order they are the name, the percent for discharging, the ringtone,
        // the sound file, the speech text, the sound type and finally the status.
        AddActivity add = openNew();
        choose(add, R.id.AutoCompleteTextview, R.string.status_disconnected);
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        type(add, R.id.inputSpeech, "Unplugged");
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_setup_name_error)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Low");
        choose(add, R.id.AutoCompleteTextview, R.string.status_discharging);
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        type(add, R.id.inputSpeech, "Low battery");
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_battery_percent_error)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Plug");
        choose(add, R.id.AutoCompleteTextview, R.string.status_connected);
        choose(add, R.id.AutoCompleteSound, R.string.type_ringtone);
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_type_error_ringtone)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Plug");
        choose(add, R.id.AutoCompleteTextview, R.string.status_connected);
        choose(add, R.id.AutoCompleteSound, R.string.type_file);
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_type_error_soundfile)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Plug");
        choose(add, R.id.AutoCompleteTextview, R.string.status_connected);
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_speech_error)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Plug");
        choose(add, R.id.AutoCompleteTextview, R.string.status_connected);
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_type_error)));

        add = openNew();
        type(add, R.id.inputAlarmName, "Plug");
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        type(add, R.id.inputSpeech, "Charger in");
        click(add, R.id.btnAdd);
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_status_error)));
        // Finishing is checked only on the last form, but the zero count below covers all seven
        // attempts, since none of them may store anything.
        assertFalse(add.isFinishing());
        assertEquals(0, storedAlarms().size());
    }

    @Test
    public void secondConnectedAlarmIsWarnedAtPickAndNotSaved() {
        // Seeds one stored alarm so that the connected status is already taken when the form
        // opens.
        function.addAlarmDB("Plug", "", 0, 0, true, 2, "", "", "Charger in", 50, 1);
        AddActivity add = openNew();
        type(add, R.id.inputAlarmName, "Plug again");
        choose(add, R.id.AutoCompleteTextview, R.string.status_connected);
        // The warning appears as soon as the status is picked, before any save is tried.
        assertEquals(View.VISIBLE, add.findViewById(R.id.relativeWarning).getVisibility());
        assertEquals(add.getString(R.string.alarm_status_connected_inuse), text(add, R.id.textWarning));
        choose(add, R.id.AutoCompleteSound, R.string.type_speech);
        type(add, R.id.inputSpeech, "Charger in");
        click(add, R.id.btnAdd);
        // The save is refused: the form stays open and only the seeded alarm remains.
        assertFalse(add.isFinishing());
        assertEquals(1, storedAlarms().size());
    }

    @Test
    public void percentPickerSetsOnConfirmKeepsOnCancelAndRefusesAUsedPercent() {
        // Seeds a charging alarm at 90, so 90 is a percent already in use.
        function.addAlarmDB("Full", "", 2, 90, true, 2, "", "", "Full", 50, 1);
        AddActivity add = openNew();
        choose(add, R.id.AutoCompleteTextview, R.string.status_charging);

        click(add, R.id.relativePercent);
        Dialog dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBright)).setProgress(90);
        dialog.findViewById(R.id.btnPositive).performClick();
        // Confirming a used percent leaves the dialog open and shows relativeInformation instead
        // of applying the value.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.relativeInformation).getVisibility());
        ((SeekBar) dialog.findViewById(R.id.seekBright)).setProgress(80);
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        // The label adds a % sign, while percentSetup holds the bare number.
        assertEquals("80%", text(add, R.id.textPercentSelected));
        assertEquals(80, add.percentSetup);

        click(add, R.id.relativePercent);
        dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBright)).setProgress(30);
        // Cancel drops the dragged 30 and keeps the 80 confirmed earlier.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertEquals("80%", text(add, R.id.textPercentSelected));
        assertEquals(80, add.percentSetup);
    }

    @Test
    public void volumePickerSetsOnConfirmAndKeepsOnCancel() {
        AddActivity add = openNew();
        click(add, R.id.relativeVolume);
        Dialog dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekVolume)).setProgress(70);
        dialog.findViewById(R.id.btnPositive).performClick();
        // Unlike the percent label, the volume label has no % sign.
        assertEquals("70", text(add, R.id.textVolumeSelected));
        assertEquals(70, add.volumeSetup);

        click(add, R.id.relativeVolume);
        dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekVolume)).setProgress(10);
        dialog.findViewById(R.id.btnNegative).performClick();
        assertEquals("70", text(add, R.id.textVolumeSelected));
        assertEquals(70, add.volumeSetup);
    }

    @Test
    public void repeatRadiosActThroughTheirClickHandlerAndCancelRestores() {
        AddActivity add = openNew();
        click(add, R.id.relativeRepeat);
        Dialog dialog = latestDialog();
        // radio8 maps to repeat value 8, which the label shows as the infinite option.
        dialog.findViewById(R.id.radio8).performClick();
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(add.getString(R.string.dialog_repeat_infinite_option), text(add, R.id.textRepeatSelected));
        assertEquals(8, add.repeatSetup);

        click(add, R.id.relativeRepeat);
        dialog = latestDialog();
        dialog.findViewById(R.id.radio3).performClick();
        // The radio's click handler writes repeatSetup at once, before any confirm.
        assertEquals(3, add.repeatSetup);
        dialog.findViewById(R.id.btnNegative).performClick();
        // Cancel puts back the 8 that was held when the dialog opened.
        assertEquals(8, add.repeatSetup);
    }

    @Test
    public void pickedSoundFileAndRingtoneSetToneAndShortenLongNames() {
        // Registers DocumentHost for its authority so that the content URIs returned below can be
        // queried.
        Robolectric.setupContentProvider(DocumentHost.class, DocumentHost.AUTHORITY);
        AddActivity add = openNew();
        choose(add, R.id.AutoCompleteSound, R.string.type_file);
        click(add, R.id.btnSoundFile);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri file = Uri.parse("content://" + DocumentHost.AUTHORITY + "/document/A very long sound file name.mp3");
        // Delivers the picker's result to the activity as if the user had chosen this file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, add.existingToneUri);
        assertEquals("A very long sound file name.mp3", add.ToneName);
        // The 31-character name is cut to its first 25 characters plus "...", so "A very long
        // sound file na" plus "..." is shown.
        assertEquals("A very long sound file na...", text(add, R.id.textToneName));

        choose(add, R.id.AutoCompleteSound, R.string.type_ringtone);
        click(add, R.id.btnRingtone);
        picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://" + DocumentHost.AUTHORITY + "/tone/Chime");
        // ShadowMediaPlayer has to know a data source's media info before a player can use it,
        // here a 1000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone, add.existingToneUri);
        assertEquals("Chime", text(add, R.id.textToneName));
    }

    @Test
    public void previewPlaysPausesAndSpeaks() {
        Uri tone = Uri.parse("content://" + DocumentHost.AUTHORITY + "/tone/Chime");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Seeds an alarm with the tone and a volume of 40, then opens it for editing through its
        // stored ID.
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", tone.toString(), "", 40, 1);
        AddActivity add = open(new Intent(app, AddActivity.class).putExtra("modeID", storedAlarms().get(0).getAlarmID()));

        click(add, R.id.btnPlaySound);
        assertTrue(add.mp.isPlaying());
        // The stored volume of 40 reaches the player as 40 / 100 = 0.4.
        assertEquals(0.4f, shadowOf(add.mp).getLeftVolume(), 0.001f);
        assertEquals(View.GONE, add.findViewById(R.id.btnPlaySound).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.btnPauseSound).getVisibility());
        click(add, R.id.btnPauseSound);
        assertFalse(add.mp.isPlaying());
        assertEquals(View.VISIBLE, add.findViewById(R.id.btnPlaySound).getVisibility());

        click(add, R.id.btnPlaySpeech);
        // Previewing with empty speech text shows the speech error instead of speaking.
        assertTrue(snackbarMessages(add).contains(add.getString(R.string.snack_speech_error)));
        type(add, R.id.inputSpeech, "Hello");
        click(add, R.id.btnPlaySpeech);
        ShadowTextToSpeech speech = shadowOf(add.textToSpeech);
        // The shadow engine does not initialise by itself; reporting SUCCESS lets the queued text
        // be spoken.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello", speech.getLastSpokenText());

        click(add, R.id.btnConfSpeech);
        // The settings button opens the system text-to-speech settings by this action string.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(add).getNextStartedActivity().getAction());
    }

    @Test
    public void previewsPutEachStreamBackToTheLevelItHadBefore() {
        Uri tone = Uri.parse("content://" + DocumentHost.AUTHORITY + "/tone/Chime");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", tone.toString(), "", 40, 1);
        AddActivity add = open(new Intent(app, AddActivity.class).putExtra("modeID", storedAlarms().get(0).getAlarmID()));

        // A second press while the first preview still speaks at the raised level.
        type(add, R.id.inputSpeech, "Hello");
        // Not idled yet, so the first preview is still under way when the second press comes.
        add.findViewById(R.id.btnPlaySpeech).performClick();
        shadowOf(add.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(add, R.id.btnPlaySpeech);
        // Moves the main looper on by 200 ms so that work the presses posted with a delay runs
        // before the second engine reports ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(add.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        // 5 is the level set above, not the raised level that was current when the second press
        // came.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        click(add, R.id.btnPlaySound);
        // Playing the sound raises the alarm stream to its maximum; pausing puts back the earlier
        // 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        click(add, R.id.btnPauseSound);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
