/*
 * Robolectric tests that feed battery broadcasts to a created MonitorService. They check the
 * ringing flags, the posted notifications, the spoken text and the alarm stream volume. Each test
 * seeds alarms through function.addAlarmDB, creates the service, then sends ACTION_BATTERY_CHANGED
 * intents and idles the main looper. Notification 1 carries the battery readings, and notification
 * 2 is present only while an alarm rings.
 */
package com.alnerel.batterymonitor.AppService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnerel.batterymonitor.HostTest;
import com.alnerel.batterymonitor.MainActivity;
import com.alnerel.batterymonitor.R;
import com.alnerel.batterymonitor.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MonitorServiceTest extends HostTest {
    /**
     * Registered in hostMedia as a 1000 ms clip, so players can open it.
     */
    private static final Uri TONE = Uri.parse("content://media/internal/audio/media/7");
    private NotificationManager notifications;
    private AudioManager audio;

    @Before
    public void hostMedia() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, TONE), new ShadowMediaPlayer.MediaInfo(1000, 0));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 3 lets the tests see the stream raised to its maximum and then put back to
        // 3.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
    }

    /**
     * Temperature 315 is tenths of a degree and voltage 4123 is millivolts. They show as 31°C/88°F
     * and 4.12 V, that is 31.5 and 88.7 with the fractions dropped.
     */
    private static Intent battery(int plugged, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    private MonitorService startService() {
        // create() alone is enough for the broadcasts sent later to reach the service; no start
        // command is sent.
        return Robolectric.buildService(MonitorService.class).create().get();
    }

    private String notificationText(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        // Returns null when no notification with this ID is posted.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static ShadowTextToSpeech spokenWhenReady() {
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not initialise by itself, so SUCCESS is reported here to release
        // the queued speech.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return speech;
    }

    @Test
    public void plugRingsConnectedAlarmAndUnplugSpeaksDisconnectedOne() {
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", TONE.toString(), "", 80, 1);
        function.addAlarmDB("Unplug", "", 1, 0, true, 2, "", "", "Charger out", 80, 2);
        startService();

        deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
        assertTrue(MonitorService.MPisPlaying);
        assertEquals("◦ Level 50% ◦ 31°C/88°F ◦ Volt 4.12 V ", notificationText(1));
        // Notification 2 is posted because the connected alarm is ringing.
        assertNotNull(notificationText(2));

        deliver(battery(0, 50));
        ShadowTextToSpeech speech = spokenWhenReady();
        idle();
        // The unplug alarm was seeded with 2 as its last argument, the same value that makes the
        // sound test below play twice, so its text is spoken twice.
        assertEquals(Arrays.asList("Charger out", "Charger out"), speech.getSpokenTextList());
        assertFalse(MonitorService.TTSisPlaying);
    }

    @Test
    public void levelReachingStoredPercentRingsChargingAndDischargingAlarms() {
        function.addAlarmDB("Full", "", 2, 81, true, 1, "Chime", TONE.toString(), "", 80, 1);
        function.addAlarmDB("Low", "", 3, 20, true, 2, "", "", "Battery low", 80, 1);
        startService();

        deliver(battery(BatteryManager.BATTERY_PLUGGED_USB, 80));
        assertFalse(MonitorService.MPisPlaying);
        // The charging alarm stored 81, so it stays silent at 80 and rings once the level reaches
        // 81.
        deliver(battery(BatteryManager.BATTERY_PLUGGED_USB, 81));
        assertTrue(MonitorService.MPisPlaying);

        deliver(battery(0, 21));
        // At 21 the discharging alarm at 20 has not been reached, so no speech engine has even
        // been created.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        deliver(battery(0, 20));
        assertEquals("Battery low", spokenWhenReady().getLastSpokenText());
    }

    @Test
    public void inactiveAlarmOrSleepWindowKeepsSilent() {
        function.addAlarmDB("Plug", "", 0, 0, false, 1, "Chime", TONE.toString(), "", 80, 1);
        function.addAlarmDB("Unplug", "", 1, 0, true, 1, "Chime", TONE.toString(), "", 80, 1);
        TinyDB settings = new TinyDB(app);
        settings.putBoolean("switchSleepMode", true);
        // Picks a window that covers the current hour: 12:00 to 23:59 in the afternoon, or 00:00
        // to 11:59 in the morning.
        boolean afternoon = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12;
        settings.putString("startTimeSleep", afternoon ? "12:00" : "00:00");
        settings.putString("stopTimeSleep", afternoon ? "23:59" : "11:59");
        startService();

        deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
        deliver(battery(0, 50));
        assertFalse(MonitorService.MPisPlaying);
        assertNull(notificationText(2));
        assertEquals("◦ Level 50% ◦ 31°C/88°F ◦ Volt 4.12 V ", notificationText(1));

        // A window across noon, 10:00 to 14:00, at 13:00 local time.
        settings.putString("startTimeSleep", "10:00");
        settings.putString("stopTimeSleep", "14:00");
        TimeZone zone = TimeZone.getDefault();
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // Finds an offset that makes local time 13:00 inside the 10:00 to 14:00 window. At 09:30
        // UTC, utcMinute is 570, and (780 + 720 - 570) mod 1440 - 720 gives 210, so UTC+3:30 reads
        // 13:00. The ±720 shift keeps the offset between -12 h and +12 h.
        int offsetMinutes = (int) Math.floorMod(13 * 60 + 720 - utcMinute, 1440L) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offsetMinutes * 60000, "Sleep"));
        try {
            deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
            deliver(battery(0, 50));
        } finally {
            // Restores the default zone so later tests see the real one.
            TimeZone.setDefault(zone);
        }
        assertFalse(MonitorService.MPisPlaying);
        assertNull(notificationText(2));
    }

    @Test
    public void soundThatNoLongerOpensShowsNoRingingAndPutsVolumeBack() {
        Uri gone = Uri.parse("content://media/internal/audio/media/8");
        // Makes opening this URI throw, as a removed sound file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, gone), new IOException("No such file"));
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", gone.toString(), "", 80, 1);
        startService();

        deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
        assertFalse(MonitorService.MPisPlaying);
        assertNull(notificationText(2));
        // The alarm volume returns to 3 even though the sound never played.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void soundRepeatsAsSetThenStopsAndRestoresVolume() {
        // The last argument, 2, makes the 1000 ms clip play twice before stopping.
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", TONE.toString(), "", 80, 2);
        startService();
        deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1100 ms the first play has ended and the second is still running; after another
        // 1100 ms both are done.
        assertTrue(MonitorService.MPisPlaying);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(MonitorService.MPisPlaying);
        assertNull(notificationText(2));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void headerStopButtonStopsRingingAlarm() {
        // 8 is the repeat value AddActivityTest shows as the infinite option, so only the stop
        // button ends this alarm.
        function.addAlarmDB("Plug", "", 0, 0, true, 1, "Chime", TONE.toString(), "", 80, 8);
        startService();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MonitorService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // With overlay permission granted, MainActivity opens without its permission dialog.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idle();
        // Position 0 is the header that holds the stop button, hidden while nothing rings.
        View stop = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStopAlarms);
        assertEquals(View.GONE, stop.getVisibility());

        deliver(battery(BatteryManager.BATTERY_PLUGGED_AC, 50));
        stop = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStopAlarms);
        // The ring start makes MainActivity rebind the header, which now shows the stop button.
        assertEquals(View.VISIBLE, stop.getVisibility());

        stop.performClick();
        idle();
        assertFalse(MonitorService.MPisPlaying);
        assertNull(notificationText(2));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        stop = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStopAlarms);
        // After stopping, the header is rebound again and the button hides.
        assertEquals(View.GONE, stop.getVisibility());
    }
}
