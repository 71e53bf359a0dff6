/*
 * Keeps a battery receiver registered for the service's whole life. On each battery broadcast it
 * decides whether a plug-in, unplug, charge-level or discharge-level alarm applies, reads the
 * first matching AlarmsDB record from Realm, and either plays a sound through MediaPlayer or
 * speaks text through TextToSpeech. Sleep-mode settings in TinyDB can hold an alarm back when
 * checkSleepInterval puts the current time inside the stored window. Both playback paths raise a
 * stream to its maximum, post a second notification and broadcast status to the activity; the
 * saved stream level comes back when playback ends or the mpCMD stop broadcast arrives.
 * forceForeground starts the foreground notification, and updateNotification later replaces it
 * under the same id.
 */
package com.alnerel.batterymonitor.AppService;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alnerel.batterymonitor.AlarmsAdapter;
import com.alnerel.batterymonitor.AlarmsDB;
import com.alnerel.batterymonitor.Function;
import com.alnerel.batterymonitor.MainActivity;
import com.alnerel.batterymonitor.R;
import com.alnerel.batterymonitor.TinyDB;

import io.realm.Realm;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The two public static flags can be read from outside the instance and mark whether a sound alarm
 * or a speech alarm is currently in progress.
 */
public class MonitorService extends Service {

    // Constants
    private static final String CHANNEL_ONE_ID = "com.alnerel.batterymonitor";
    private static final String CHANNEL_ONE_NAME = "CHAN1";
    /**
     * The alarm channel is kept apart from the battery channel so the ringing notification can use
     * default importance and auto-cancel while the battery notification stays low and ongoing.
     */
    private static final String CHANNEL_ALARM_ID = "com.alnerel.alarmnotify";
    private static final String CHANNEL_ALARM_NAME = "CHAN2";
    /**
     * Id 1 carries the battery summary; id START_FOREGROUND_ID + 1, that is 2, carries the
     * ringing-alarm notification that cancelNotification removes.
     */
    private static final int START_FOREGROUND_ID = 1;

    // Init class.
    public static boolean MPisPlaying;
    /**
     * Set true when an utterance starts, and set false after the last repeat or a stop;
     * textSpeechAlarm reads it to decide whether to save the music-stream level again.
     */
    public static boolean TTSisPlaying;
    /**
     * Reassigned by forceForeground and by ringingAlarmNotification, so it refers to whichever
     * channel object was built most recently.
     */
    NotificationChannel notificationChannel = null;
    /**
     * Created lazily by textSpeechAlarm; a non-null value makes the next call tear the engine down
     * and retry.
     */
    TextToSpeech textToSpeech;
    private Function function;
    private TinyDB tinyDB;
    private Realm realm;
    private AudioManager audioManager;
    /**
     * Rebuilt by each notification method; only the latest build is kept here.
     */
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    /**
     * Each bind passes this service instance to the binder before returning it.
     */
    private MonitorServiceBinder monitorBinder = new MonitorServiceBinder();
    /**
     * Importance used when forceForeground first creates the battery channel.
     */
    int IMPORTANCE_NOT = NotificationManager.IMPORTANCE_LOW;

    private MediaPlayer mp;
    private String STRING_SERVICE = "Monitor Service";
    /**
     * Alarm-stream level saved before it is raised to maximum; each restore path treats zero as
     * nothing to restore and skips it.
     */
    private int currentVolume = 0;
    /**
     * Music-stream level saved before a speech alarm raises it; as with currentVolume, zero means
     * no restore.
     */
    private int currentMusicVolume = 0;
    private Calendar fromTime;
    private Calendar toTime;
    private Calendar currentTime;

    /**
     * The fields of this anonymous receiver persist across broadcasts. connected and disconnected
     * latch the last plug state so each transition fires its alarm once, oldLevel holds the last
     * level acted on, and checkInterval keeps its most recent sleep-window result. Both latches
     * start false, so the first broadcast runs either the connected branch or the disconnected
     * branch.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        boolean connected = false;
        boolean disconnected = false;
        int oldLevel = 0;
        boolean checkInterval = false;

        // Called whenever the battery state changes.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get the extra intent data.
            int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division drops the
            // fraction: 315 becomes 31.
            int tempCelc = temperature / 10;
            int tempFaren = function.convertCelsToFahr((float) tempCelc);
            // EXTRA_VOLTAGE is in millivolts: 3800 becomes 3.8, and the "#.##" format prints it as
            // 3.8 because it drops trailing zeros.
            double volt = voltage / (double) 1000;
            DecimalFormat df = new DecimalFormat("#.##");

            boolean isCharging = false;

            // The -1 default for a missing extra, and any value not in this list, counts as not
            // charging.
            if (status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                isCharging = true;
            }

            // Connected Status
            if (isCharging && !connected) {
                // Runs only on the first charging broadcast after a not-charging one, or on the
                // very first broadcast, because connected stays true until the disconnect branch
                // clears it.
                Log.e("Battery Alarm", "Playing connected alarm");
                connected = true;
                disconnected = false;
                // Resetting oldLevel to the current level means the charge-step check further down
                // sees oldLevel == level on this same broadcast, so plugging in by itself does not
                // count as a step.
                oldLevel = level;
                // Check semua alarm status
                realm.beginTransaction();
                // AlarmStatus picks the trigger as the four branches use it: 0 plug-in, 1 unplug,
                // 2 charge level, 3 discharge level. Only the first matching record is used. The
                // read sits inside the transaction begun above, and every branch commits it at its
                // end even when nothing matches.
                AlarmsDB alarmsDB = realm.where(AlarmsDB.class).equalTo("AlarmStatus", 0).findFirst();
                if (alarmsDB != null) {
                    // Check apakah alarm active/not
                    if (alarmsDB.getAlarmActive()) {
                        // Get alarm data
                        int alarmType = alarmsDB.getAlarmType();
                        int alarmVolume = alarmsDB.getAlarmVolume();
                        int alarmRepeat = alarmsDB.getAlarmRepeatTimes();
                        // Sleep mode can hold an alarm back only while this switch is on; with it
                        // off, the interval result is ignored.
                        boolean switchSleepMode = tinyDB.getBoolean("switchSleepMode", false);

                        Log.i("Switch Sleep", "is: " + tinyDB.getBoolean("switchSleepMode", false));

                        // check apakah saat ini masuk jadwal sleep mode.
                        if (!tinyDB.getString("startTimeSleep").isEmpty() && (!tinyDB.getString("stopTimeSleep").isEmpty())) {
                            // The stored start and stop strings are joined with "-" into the
                            // hour:minute pair form that checkSleepInterval splits.
                            checkInterval = checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep"));
                            Log.i("Interval", "is: " + checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep")));
                        }

                        // Types 0 and 1 both play a sound from the stored URI; any other type
                        // speaks the stored text.
                        if (alarmType == 0 || alarmType == 1) {
                            String uri = alarmsDB.getAlarmURI();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }

                            } else {
                                ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                            }
                        } else {
                            String alarmSpeech = alarmsDB.getAlarmSpeech();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }
                            } else {
                                textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                            }
                        }
                    }
                }
                realm.commitTransaction();
                // Data battery.
                Log.e("Battery Info", "Level: " + level + "% Charging: " + isCharging);
                // The notification text is refreshed only on plug transitions and level steps, not
                // on every battery broadcast.
                updateNotification("◦ Level " + level + "% ◦ " + tempCelc + "°C/" + tempFaren + "°F ◦ Volt " + df.format(volt) + " V ");
            }

            // Disconnected Status
            if (!isCharging && !disconnected) {
                // Mirror of the connected branch. It fires once per switch to not charging,
                // including the first broadcast when the device is on battery, and resets oldLevel
                // the same way.
                Log.e("Battery Alarm", "Playing disconnected alarm");
                connected = false;
                disconnected = true;
                oldLevel = level;
                // Check semua alarm status
                realm.beginTransaction();
                // Status 1 records are the unplug alarms.
                AlarmsDB alarmsDB = realm.where(AlarmsDB.class).equalTo("AlarmStatus", 1).findFirst();
                if (alarmsDB != null) {
                    // Check apakah alarm active/not
                    if (alarmsDB.getAlarmActive()) {
                        // Get alarm data
                        int alarmType = alarmsDB.getAlarmType();
                        int alarmVolume = alarmsDB.getAlarmVolume();
                        int alarmRepeat = alarmsDB.getAlarmRepeatTimes();
                        boolean switchSleepMode = tinyDB.getBoolean("switchSleepMode", false);

                        Log.i("Switch Sleep", "is: " + tinyDB.getBoolean("switchSleepMode", false));

                        // check apakah saat ini masuk jadwal sleep mode.
                        if (!tinyDB.getString("startTimeSleep").isEmpty() && (!tinyDB.getString("stopTimeSleep").isEmpty())) {
                            checkInterval = checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep"));
                            Log.i("Interval", "is: " + checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep")));
                        }

                        if (alarmType == 0 || alarmType == 1) {
                            String uri = alarmsDB.getAlarmURI();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }

                            } else {
                                ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                            }
                        } else {
                            String alarmSpeech = alarmsDB.getAlarmSpeech();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }
                            } else {
                                textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                            }
                        }
                    }
                }
                realm.commitTransaction();
                // Data battery.
                Log.e("Battery Info", "Level: " + level + "% Discharging: " + isCharging);
                updateNotification("◦ Level " + level + "% ◦ " + tempCelc + "°C/" + tempFaren + "°F ◦ Volt " + df.format(volt) + " V ");
            }

            // Charging or Discharging Status
            if (isCharging && oldLevel < level) {
                // A rising level while charging moves oldLevel forward. An alarm fires only when a
                // status 2 record's AlarmPercent equals the new level exactly: going from 79 to 80
                // fires an 80% alarm, but a jump from 79 to 81 passes over it.
                oldLevel = level;
                // Check semua alarm status
                realm.beginTransaction();
                // Both conditions must hold, so several status 2 records can coexist, one per
                // percentage.
                AlarmsDB alarmsDB = realm.where(AlarmsDB.class).equalTo("AlarmStatus", 2).and().equalTo("AlarmPercent", level).findFirst();
                if (alarmsDB != null) {
                    // Check apakah alarm active/not
                    if (alarmsDB.getAlarmActive()) {
                        // Get alarm data
                        int alarmType = alarmsDB.getAlarmType();
                        int alarmVolume = alarmsDB.getAlarmVolume();
                        int alarmRepeat = alarmsDB.getAlarmRepeatTimes();
                        boolean switchSleepMode = tinyDB.getBoolean("switchSleepMode", false);

                        Log.i("Switch Sleep", "is: " + tinyDB.getBoolean("switchSleepMode", false));

                        // check apakah saat ini masuk jadwal sleep mode.
                        if (!tinyDB.getString("startTimeSleep").isEmpty() && (!tinyDB.getString("stopTimeSleep").isEmpty())) {
                            checkInterval = checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep"));
                            Log.i("Interval", "is: " + checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep")));
                        }

                        if (alarmType == 0 || alarmType == 1) {
                            String uri = alarmsDB.getAlarmURI();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }

                            } else {
                                ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                            }
                        } else {
                            String alarmSpeech = alarmsDB.getAlarmSpeech();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }
                            } else {
                                textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                            }
                        }
                    }
                }
                realm.commitTransaction();
                // Data battery.
                Log.e("Battery Info", "Level: " + level + "% Charging: " + isCharging);
                updateNotification("◦ Level " + level + "% ◦ " + tempCelc + "°C/" + tempFaren + "°F ◦ Volt " + df.format(volt) + " V ");
            } else if (!isCharging && oldLevel > level) {
                // A falling level on battery fires a status 3 record at exactly the new level, for
                // example 21 to 20 for a 20% alarm. While charging, a drop matches neither
                // condition, so oldLevel keeps the higher value until the level climbs past it
                // again.
                oldLevel = level;
                // Check semua alarm status
                realm.beginTransaction();
                // Same lookup as the charge branch, keyed on status 3 and the current percentage.
                AlarmsDB alarmsDB = realm.where(AlarmsDB.class).equalTo("AlarmStatus", 3).and().equalTo("AlarmPercent", level).findFirst();
                if (alarmsDB != null) {
                    // Check apakah alarm active/not
                    if (alarmsDB.getAlarmActive()) {
                        // Get alarm data
                        int alarmType = alarmsDB.getAlarmType();
                        int alarmVolume = alarmsDB.getAlarmVolume();
                        int alarmRepeat = alarmsDB.getAlarmRepeatTimes();
                        boolean switchSleepMode = tinyDB.getBoolean("switchSleepMode", false);

                        Log.i("Switch Sleep", "is: " + tinyDB.getBoolean("switchSleepMode", false));

                        // check apakah saat ini masuk jadwal sleep mode.
                        if (!tinyDB.getString("startTimeSleep").isEmpty() && (!tinyDB.getString("stopTimeSleep").isEmpty())) {
                            checkInterval = checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep"));
                            Log.i("Interval", "is: " + checkSleepInterval(tinyDB.getString("startTimeSleep") + "-" + tinyDB.getString("stopTimeSleep")));
                        }

                        if (alarmType == 0 || alarmType == 1) {
                            String uri = alarmsDB.getAlarmURI();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }

                            } else {
                                ringAlarm(alarmVolume, Uri.parse(uri), alarmRepeat);
                            }
                        } else {
                            String alarmSpeech = alarmsDB.getAlarmSpeech();
                            // check apakah masuk jadwal sleep mode jika iya cek dulu setatus
                            if (switchSleepMode) {
                                if (!checkInterval) {
                                    textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                                } else {
                                    Log.e("Sleep Mode", "ignoring play alarm, sleep mode is on!");
                                }
                            } else {
                                textSpeechAlarm(alarmSpeech, alarmVolume, alarmRepeat);
                            }
                        }
                    }
                }
                realm.commitTransaction();
                // Data battery.
                Log.e("Battery Info", "Level: " + level + "% Charging: " + isCharging);
                updateNotification("◦ Level " + level + "% ◦ " + tempCelc + "°C/" + tempFaren + "°F ◦ Volt " + df.format(volt) + " V ");
            }
        }
    };

    /**
     * Each call hands this instance to the binder before returning it, so a bound client reaches
     * this service through that binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        monitorBinder.onBind(MonitorService.this);
        return monitorBinder;
    }

    /**
     * Registered in onCreate through regBroadcastMP for the AlarmsAdapter.BroadcastMP action, and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mpCMD = new BroadcastReceiver() {
        // Stops any ringing alarm when the stop command is broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            mpStop();
            // Tells the list that the alarm stopped, so its header hides the stop button.
            sendBroadcast(new Intent("Yes"));
        }
    };

    /**
     * Sets up the helpers and the Realm instance before the battery receiver is registered. This
     * order matters because the sticky ACTION_BATTERY_CHANGED broadcast is delivered to the
     * receiver soon after registration, and its first onReceive already uses the Realm and TinyDB.
     */
    @Override
    public void onCreate() {
        // Initiate class value.
        function = new Function(MonitorService.this);
        tinyDB = new TinyDB(MonitorService.this);
        realm = Realm.getDefaultInstance();
        // Initial alarm-stream level; ringAlarm reads the level again before raising the stream.
        currentVolume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_ALARM);

        // Register Broadcast.
        regBroadcastMP();

        // extra data battery.
        IntentFilter mBatFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mBatInfoReceiver, mBatFilter);
    }

    /**
     * Both receivers registered in onCreate are unregistered here. Unregistering one that was
     * never registered throws. A ringing alarm is stopped, and the Realm, player and speech
     * engine are released.
     */
    public void onDestroy() {
        super.onDestroy();
        Log.e(STRING_SERVICE, "Destroy");
        unregisterReceiver(mBatInfoReceiver);
        unregisterReceiver(mpCMD);
        // mpStop acts only on a player or engine that is actually playing; an idle player or
        // engine is released by the null checks below.
        mpStop();
        // The battery receiver is already unregistered at this point, so no later onReceive
        // touches this Realm.
        realm.close();
        if (mp != null) {
            mp.release();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * Reads the current battery state and, on Android O and later, starts this service as a
     * foreground service and posts notification id 1 with the summary text. Below O it only starts
     * the service and posts no notification.
     */
    @SuppressLint({"WrongConstant", "UnspecifiedImmutableFlag"})
    public void forceForeground() {
        // With a null receiver, registerReceiver just returns the sticky ACTION_BATTERY_CHANGED
        // intent without registering anything.
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        // Same unit conversions as the battery receiver, so both notification texts use the same
        // format.
        int tempCelc = temperature / 10;
        int tempFaren = function.convertCelsToFahr((float) tempCelc);
        double volt = voltage / (double) 1000;
        DecimalFormat df = new DecimalFormat("#.##");

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(mNotificationManager == null){
                mNotificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            // startForegroundService obliges the service to call startForeground shortly
            // afterwards; that call comes at the end of this block.
            ContextCompat.startForegroundService(this, new Intent(this, MonitorService.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // The battery channel is created at low importance.
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, IMPORTANCE_NOT);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                Notification.Builder notificationBuilder =
                        new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID);
                // setOnlyAlertOnce keeps later updates silent, and setOngoing stops the user from
                // swiping the notification away.
                mNotification = notificationBuilder
                        .setContentText("◦ Level " + level + "% ◦ " + tempCelc + "°C/" + tempFaren + "°F ◦ Volt " + df.format(volt) + " V ")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setOnlyAlertOnce(true)
                        .setOngoing(true)
                        .setLocalOnly(true)
                        .build();
                Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // All three notification builders use request code 0 and the same MainActivity
                // intent, so they resolve to one PendingIntent. CLEAR_TOP with SINGLE_TOP reuses
                // an existing activity instance at the top instead of stacking a new one.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                        notificationIntent, PendingIntent.FLAG_MUTABLE);
                mNotification.contentIntent = resultPendingIntent;
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
                // updateNotification uses the same id, so it replaces this notification in place.
                startForeground(START_FOREGROUND_ID, mNotification);
            }
        } else {
            // Below Android O a plain startService is enough, and no notification is posted on
            // this path.
            Intent intentP = new Intent(getApplicationContext(), MonitorService.class);
            startService(intentP);
        }
    }

    /**
     * Re-posts the battery notification with new text; below Android O it does nothing. It
     * registers no channel of its own, so it relies on the CHANNEL_ONE_ID channel that
     * forceForeground creates.
     */
    public void updateNotification(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(mNotificationManager == null){
                mNotificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            Notification.Builder notificationBuilder =
                    new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID);
            mNotification = notificationBuilder
                    .setContentText(text)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .build();
            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
            mNotification.contentIntent = resultPendingIntent;
            // Only the in-memory channel object is changed here; nothing re-registers it.
            if (notificationChannel != null){
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            }
            // Because this is the same id that startForeground used, the foreground notification
            // is replaced rather than a second one added.
            mNotificationManager.notify(START_FOREGROUND_ID, mNotification);
        }
    }

    /**
     * Posts the auto-cancelling stop-alarm notification under id 2 on its own default-importance
     * channel. Both playback paths call it when sound or speech starts, and
     * cancelNotification(START_FOREGROUND_ID + 1) removes it.
     */
    @SuppressLint({"WrongConstant", "UnspecifiedImmutableFlag"})
    public void ringingAlarmNotification() {
        if(mNotificationManager == null){
            mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every alarm.
            notificationChannel = new NotificationChannel(CHANNEL_ALARM_ID, CHANNEL_ALARM_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            Notification.Builder notificationBuilder =
                    new Notification.Builder(getApplicationContext(), CHANNEL_ALARM_ID);
            mNotification = notificationBuilder
                    .setContentText("\uD83D\uDD14 "+getResources().getString(R.string.notify_stop_alarm))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setOnlyAlertOnce(true)
                    .setOngoing(false)
                    .setLocalOnly(true)
                    .setAutoCancel(true)
                    .build();
            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
            mNotification.contentIntent = resultPendingIntent;
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
            // The separate id lets cancelNotification remove this notification while the
            // foreground notification stays.
            mNotificationManager.notify(START_FOREGROUND_ID + 1, mNotification);

        }
    }

    /**
     * Cancels the id only if it appears among this app's active notifications; if it is not
     * showing, cancel is never called.
     */
    public void cancelNotification(int notificationId) {
        if(mNotificationManager == null){
            mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (mNotificationManager != null) {
            StatusBarNotification[] activeNotifications = mNotificationManager.getActiveNotifications();
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                if (statusBarNotification.getId() == notificationId) {
                    Log.i("Notification", "canceling id: " + notificationId);
                    mNotificationManager.cancel(notificationId);
                }
            }
        }
    }

    /**
     * Plays ringtone at volume percent, repeat times, or in a loop when repeat is 8. If a player
     * already exists, it is torn down and this method runs again after 200 ms, so a new alarm
     * replaces the one in progress.
     */
    public void ringAlarm(int volume, final Uri ringtone, final int repeat) {
        // Volume is stored as a percentage, so 75 becomes 0.75 for MediaPlayer.setVolume, which
        // scales within the alarm-stream level.
        final float mVolume = (float) volume / 100;

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The stream level is saved unless an alarm still rings at the raised level, so the
            // completion and stop paths restore the level from before any alarm.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        } else if (!MPisPlaying) {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        }

        // isBTHeadsetConnected reads audioManager, which is assigned above, so this check must
        // come after that assignment. The stream is raised only when no music is playing and no
        // Bluetooth output is present.
        Log.i("Bluetooth Headset", "is connected: "+isBTHeadsetConnected());
        if (!audioManager.isMusicActive() && !isBTHeadsetConnected()) {
            // Set volume device alarm to maximum
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                    0);
        }

        if (mp==null) {
            mp = new MediaPlayer();
            // USAGE_ALARM routes playback to the alarm stream raised above, and it has to be set
            // before setDataSource and prepare.
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            try {
                mp.setDataSource(getApplicationContext(), ringtone);
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A sound that no longer opens cannot ring: the player is dropped and the level
                // put back.
                mp.release();
                mp = null;
                if (currentVolume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, 0);
                }
                return;
            }

            mp.setVolume(mVolume, mVolume);
            // A looping player does not fire onCompletion, so a repeat of 8 plays until mpStop
            // runs or another alarm replaces it.
            if (repeat == 8) {
                // FOREVER
                mp.setLooping(true);
            }
            mp.start();
            MPisPlaying = true;
            // The ringing notification and the "Yes" status broadcast go out only after playback
            // has started.
            ringingAlarmNotification();
            // Sinyal update status
            Intent intent = new Intent("com.alnerel.batterymonitor.MainActivityReceiver");
            // setAction replaces the action given to the constructor, so the broadcast carries
            // "Yes", the same action mpCMD sends after a stop.
            intent.setAction("Yes");
            sendBroadcast(intent);

            //Fired when mp playback completes (If not looping)
            final int[] countRepeat = {1};
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // Times 1 misal repeat 2, times 1 playback ulang
                    Log.i("MediaPlayer", "Completed");
                    if (countRepeat[0] < repeat) {
                        if (mp != null) {
                            mp.start();
                        }
                        countRepeat[0]++;
                    } else {
                        // Cleanup clears the flag and frees the player, so the next ringAlarm
                        // takes the fresh-start branch instead of the retry. It also tells the
                        // activity, removes notification 2 and restores the saved level.
                        MPisPlaying = false;
                        countRepeat[0] = 0;
                        mp.stop();
                        mp.reset();
                        mp.release();
                        mp = null;
                        // Sinyal update status
                        Intent intent = new Intent("com.alnerel.batterymonitor.MainActivityReceiver");
                        intent.setAction("Yes");
                        sendBroadcast(intent);

                        cancelNotification(START_FOREGROUND_ID + 1);

                        Log.i("MediaPlayer", "Current volume: "+currentVolume+" Ringtone volume: "+mVolume);

                        if (currentVolume != 0) {
                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume,
                                    0);
                        }
                    }
                }

            });
        } else {
            // The existing player is released, and the call repeats after 200 ms through a Handler
            // bound to the current thread's Looper, when the player field is null and the first
            // branch runs. MPisPlaying is not cleared here, so the re-run keeps the level saved
            // before the first alarm.
            mp.stop();
            mp.reset();
            mp.release();
            mp = null;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // call the method again after delay
                    ringAlarm(volume, ringtone, repeat);
                }
            }, 200);

        }
    }

    /**
     * Speaks speechText at volume percent on the music stream, repeat times, or endlessly when
     * repeat is 8. An existing engine is stopped and shut down, the music level is restored, and
     * the method runs again after 200 ms with a fresh engine.
     */
    public void textSpeechAlarm(String speechText, int volume, int repeat) {
        final float mVolume = (float) volume / 100;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The music level is saved only when no speech alarm is marked as in progress, so a
            // level already raised by a running alarm is not captured as the one to restore.
            currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else if (!TTSisPlaying) {
            currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (!audioManager.isMusicActive() && !isBTHeadsetConnected()) {
            // Set volume device music to maximum
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0);
        }

        // KEY_PARAM_VOLUME takes 0.0 to 1.0, so 60 becomes 0.6; the same bundle is reused for
        // every repeat.
        final Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, mVolume);

        if (textToSpeech == null) {
            // The engine initialises asynchronously, so speaking starts only inside onInit. If
            // init reports ERROR, the engine stays assigned but silent, and the next call still
            // takes the teardown-and-retry path.
            textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {


                @Override
                public void onInit(int status) {

                    //check for successful instantiation
                    if (status != TextToSpeech.ERROR) {
                        // Counting starts at 1 for the first utterance. With repeat 2, the first
                        // onDone speaks again and the second ends the alarm.
                        final int[] countRepeat = {1};
                        textToSpeech.setLanguage(Locale.getDefault());

                        // Utterance callbacks arrive on a background thread, not on the main
                        // thread.
                        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String s) {
                                Log.i("TTS", "start!");
                                TTSisPlaying = true;
                                // Every utterance start, including repeats, re-posts notification
                                // 2, and every onDone cancels it, so it shows only while speech is
                                // playing.
                                ringingAlarmNotification();

                            }

                            @Override
                            public void onDone(String s) {
                                Log.i("TTS", "done!");

                                cancelNotification(START_FOREGROUND_ID + 1);

                                if (repeat == 8) {
                                    // FOREVER
                                    if (textToSpeech != null) {
                                        // QUEUE_FLUSH drops anything still queued. With repeat 8,
                                        // this branch is taken on every onDone, so the branch that
                                        // clears TTSisPlaying is never reached.
                                        textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, params, "utteranceId");
                                    }
                                } else {
                                    if (countRepeat[0] < repeat) {
                                        if (textToSpeech != null) {
                                            textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, params, "utteranceId");
                                        }
                                        countRepeat[0]++;
                                    } else {
                                        // The engine is kept after the last repeat; the next
                                        // textSpeechAlarm call finds it non-null and tears it down
                                        // before speaking.
                                        TTSisPlaying = false;
                                        // Sinyal update status
                                        Intent intent = new Intent("com.alnerel.batterymonitor.MainActivityReceiver");
                                        intent.setAction("Yes");
                                        sendBroadcast(intent);

                                        if (currentMusicVolume != 0) {
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume,
                                                    0);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {
                                Log.i("TTS", "error! " + s);
                            }
                        });
                        // Sinyal update status
                        Intent intent = new Intent("com.alnerel.batterymonitor.MainActivityReceiver");
                        intent.setAction("Yes");
                        sendBroadcast(intent);

                        // First utterance; its onStart sets TTSisPlaying and posts the ringing
                        // notification.
                        textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, params, "utteranceId");


                    }
                }
            });
        } else {
            // Tearing down the old engine restores the music stream before the retry raises it
            // again.
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
            if (currentMusicVolume != 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume,
                        0);
            }
            // The re-run 200 ms later finds textToSpeech null and builds a new engine.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // call the method again after delay
                    textSpeechAlarm(speechText, volume, repeat);
                }
            }, 200);

        }
    }

    // Connect bluetooth check
    public boolean isBTHeadsetConnected() {
        // Requires audioManager to be set, which both playback methods do before calling. Returns
        // true if any output device is Bluetooth SCO or A2DP, and both playback paths then leave
        // their stream level unchanged.
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        return Arrays.stream(devices).anyMatch(i -> (i.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || i.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP));
    }

    /**
     * Stops sound and speech independently, and each only if it is actually playing. Each stop
     * clears its flag, removes notification 2 and restores its own stream's saved level when that
     * level is non-zero.
     */
    private void mpStop() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
                MPisPlaying = false;
                cancelNotification(START_FOREGROUND_ID + 1);

                if (audioManager == null) {
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                }
                if (currentVolume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume,
                            0);
                }
            }
        }

        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                TTSisPlaying = false;
                cancelNotification(START_FOREGROUND_ID + 1);
                if (audioManager == null) {
                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                }
                if (currentMusicVolume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMusicVolume,
                            0);
                }
            }
        }
    }

    /**
     * The filter uses the action constant from AlarmsAdapter, so the adapter's stop command and
     * this receiver must share that same constant.
     */
    private void regBroadcastMP() {
        // Register mpCMD to receive stop commands.
        IntentFilter filter = new IntentFilter(AlarmsAdapter.BroadcastMP);
        registerReceiver(mpCMD, filter);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, calling this method
     * again with a null intent, which is not used here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Expects "H:M-H:M" with 24-hour hours. A missing part throws ArrayIndexOutOfBoundsException
     * and a non-number throws NumberFormatException, both back to the caller. Returns true when
     * the current time lies inside the window, and false when the start and end minutes are equal.
     */
    public boolean checkSleepInterval(String interval) {
        String[] times = interval.split("-");
        String[] startTime = times[0].split(":");
        String[] endTime = times[1].split(":");

        int fromHour = Integer.parseInt(startTime[0]);
        int fromMin = Integer.parseInt(startTime[1]);

        int toHour = Integer.parseInt(endTime[0]);
        int toMin = Integer.parseInt(endTime[1]);

        // Hour and minute come from the default time zone.
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
        int currentMin = currentTime.get(Calendar.MINUTE);

        // Each time becomes minutes since midnight: 22:30 is 1350 and 06:15 is 375.
        int fromMinutes = (fromHour * 60) + fromMin;
        int toMinutes = (toHour * 60) + toMin;
        int currentMinutes = (currentHour * 60) + currentMin;

        // Times before noon are shifted to the next day so overnight intervals compare correctly
        if (currentMinutes <= 719) {
            currentMinutes = (1440 + currentMinutes);
        }
        // Example for 22:00-06:00 at 02:00: from stays 1320, to becomes 360 + 1440 = 1800, and
        // current becomes 120 + 1440 = 1560, which lies between them, so the result is true. At
        // 07:00, current is 1860, which is past 1800, so the result is false.
        if (fromMinutes <= 719) {
            fromMinutes = (1440 + fromMinutes);
        }
        if (toMinutes <= 719) {
            toMinutes = (1440 + toMinutes);
        }
        // Equal minutes after the shift give an empty window; returning false means sleep mode
        // holds back no alarm.
        if (fromMinutes == toMinutes) {
            Log.e("Time", "Sleep Time & Wake Up Time can't be same");
            return false;
        }

        // The end can still be earlier when the window crosses noon, e.g. 23:00-13:00: from =
        // 1380, to = 780 + 1440 = 2220. A current time before the start then lies in the window's
        // second day, e.g. 10:00-14:00 at 13:00: from = 2040, to = 2280, current = 780 + 1440.
        if (toMinutes < fromMinutes) {
            toMinutes = (1440 + toMinutes);
            if (currentMinutes < fromMinutes) {
                currentMinutes = (1440 + currentMinutes);
            }
        }

        Log.v("Time", "FromMinute --> " + fromMinutes);
        Log.v("Time", "ToMinute --> " + toMinutes);
        Log.v("Time", "CurrentMinute -- > " + currentMinutes);

        // Both bounds are inclusive, so the exact start minute and the exact stop minute both
        // count as inside the window.
        return (currentMinutes >= fromMinutes) && (currentMinutes <= toMinutes);
    }
}
