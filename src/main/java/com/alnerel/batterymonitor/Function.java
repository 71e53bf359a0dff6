/*
 * Bundles alarm storage in Realm with common Android helpers for one Context. The constructor
 * initialises Realm before opening the default instance and creating a TinyDB, and every database
 * method below uses that one Realm inside a begin/commit transaction. Alarm rows are added,
 * replaced or deleted by their UUID, or probed by status or percent. The connect and disconnect
 * alarms are copied into TinyDB keys for later reads. The remaining methods check overlay and
 * notification permissions, start MonitorService through a short bind, show a custom snackbar and
 * convert temperatures.
 */
package com.alnerel.batterymonitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnerel.batterymonitor.AppService.MonitorService;
import com.alnerel.batterymonitor.AppService.MonitorServiceBinder;
import com.alnerel.batterymonitor.AppService.ServiceHandler;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.util.UUID;

public class Function {
    /**
     * Used for system services and, in dialogUsageOverlayPermission, cast to Activity, so that
     * method needs an Activity context.
     */
    private Context mContext;
    /**
     * Realm instances are confined to the thread that opened them, so a Function must be used on
     * the thread that constructed it.
     */
    private Realm realm;
    private TinyDB tinyDB;

    public Function(Context context) {
        mContext = context;
        // Realm.init must come before getDefaultInstance, which otherwise throws.
        Realm.init(mContext);
        realm = Realm.getDefaultInstance();
        tinyDB = new TinyDB(mContext);
    }

    public void addAlarmDB(String AlarmName, String AlarmDesc, int alarmStatus, int alarmPercent, boolean alarmActive, int alarmType, String fileName, String alarmURI, String alarmSpeech, int alarmVolume, int repeatTimes) {
        // A fresh UUID is made on each call, so adding the same settings twice gives two separate
        // rows.
        String idAlarm = UUID.randomUUID().toString();
        this.realm.beginTransaction();
        // createObject needs the open transaction, and the new row becomes visible only at commit.
        // Fields not passed in, such as AlarmVibration, keep their Java defaults (false or null).
        AlarmsDB newAlarm = this.realm.createObject(AlarmsDB.class);
        newAlarm.setAlarmID(idAlarm);
        newAlarm.setAlarmName(AlarmName);
        newAlarm.setAlarmDesc(AlarmDesc);
        newAlarm.setAlarmStatus(alarmStatus);
        newAlarm.setAlarmPercent(alarmPercent);
        newAlarm.setAlarmActive(alarmActive);
        newAlarm.setAlarmType(alarmType);
        newAlarm.setAlarmNameFile(fileName);
        newAlarm.setAlarmURI(alarmURI);
        newAlarm.setAlarmSpeech(alarmSpeech);
        newAlarm.setAlarmVolume(alarmVolume);
        newAlarm.setAlarmRepeatTimes(repeatTimes);
        this.realm.commitTransaction();
    }

    public void updateAlarmDB(String id, String AlarmName, String AlarmDesc, int alarmStatus, int alarmPercent, boolean alarmActive, int alarmType, String fileName, String alarmURI, String alarmSpeech, int alarmVolume, int repeatTimes) {
        this.realm.beginTransaction();
        // The id must name a stored alarm, because the lookup result is written to directly. Every
        // passed field replaces the stored one, including AlarmID, which is set to the same value.
        AlarmsDB updateAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmID", id).findFirst();
        updateAlarm.setAlarmID(id);
        updateAlarm.setAlarmName(AlarmName);
        updateAlarm.setAlarmDesc(AlarmDesc);
        updateAlarm.setAlarmStatus(alarmStatus);
        updateAlarm.setAlarmPercent(alarmPercent);
        updateAlarm.setAlarmActive(alarmActive);
        updateAlarm.setAlarmType(alarmType);
        updateAlarm.setAlarmNameFile(fileName);
        updateAlarm.setAlarmURI(alarmURI);
        updateAlarm.setAlarmSpeech(alarmSpeech);
        updateAlarm.setAlarmVolume(alarmVolume);
        updateAlarm.setAlarmRepeatTimes(repeatTimes);
        this.realm.commitTransaction();
    }

    public void deleteAlarm(String id) {
        this.realm.beginTransaction();
        // Deletes only the first row with this id; ids are UUIDs from addAlarmDB, so one match is
        // expected.
        this.realm.where(AlarmsDB.class).equalTo("AlarmID", id).findFirst().deleteFromRealm();
        this.realm.commitTransaction();
    }

    /**
     * True when any alarm has status 0, the connect event; only the first match is logged.
     */
    public boolean connectAlarmExists() {
        boolean result = false;
        this.realm.beginTransaction();
        AlarmsDB fixedAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmStatus", 0).findFirst();
        if (fixedAlarm != null) {
            Log.i("AlarmDB", "appear " + fixedAlarm);
            result = true;
        }
        this.realm.commitTransaction();
        return result;
    }

    public boolean disconnectAlarmExists() {
        boolean result = false;
        this.realm.beginTransaction();
        AlarmsDB fixedAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmStatus", 1).findFirst();
        if (fixedAlarm != null) {
            Log.i("AlarmDB", "appear " + fixedAlarm);
            result = true;
        }
        this.realm.commitTransaction();
        return result;
    }

    /**
     * Looks only at the row found first whose percent equals the argument. If that row has status
     * 3, the result is false even when another row at the same percent has status 2.
     */
    public boolean chargePercentExists(int percent) {
        boolean result = false;
        this.realm.beginTransaction();
        AlarmsDB chargingAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmPercent", percent).findFirst();
        if (chargingAlarm != null && chargingAlarm.getAlarmStatus() == 2) {
            Log.i("AlarmDB", "charging percent: " + chargingAlarm);
            result = true;
        }
        this.realm.commitTransaction();
        return result;
    }

    /**
     * Same single-row check as chargePercentExists, but requiring status 3.
     */
    public boolean dischargePercentExists(int percent) {
        boolean result = false;
        this.realm.beginTransaction();
        AlarmsDB dischargingAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmPercent", percent).findFirst();
        if (dischargingAlarm != null && dischargingAlarm.getAlarmStatus() == 3) {
            Log.i("AlarmDB", "discharging percent: " + dischargingAlarm);
            result = true;
        }
        this.realm.commitTransaction();
        return result;
    }

    /**
     * Caches the first status-0 alarm in TinyDB under conn* keys so other code can read it without
     * Realm. Types 0 and 1 write only the URI key and other types only the speech key, so the key
     * not written keeps whatever value it held before. With no alarm, every key is reset and the
     * type becomes 99 to mark absence.
     */
    public void getAlarmConnected() {
        this.realm.beginTransaction();
        AlarmsDB fixedAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmStatus", 0).findFirst();
        if (fixedAlarm != null) {
            Log.i("AlarmDB", "Connected: " + fixedAlarm);
            this.tinyDB.putString("connAlarmID", fixedAlarm.getAlarmID());
            this.tinyDB.putBoolean("connAlarmActive", fixedAlarm.getAlarmActive());
            this.tinyDB.putInt("connAlarmType", fixedAlarm.getAlarmType());
            int typeAlarm = fixedAlarm.getAlarmType();
            if (typeAlarm == 0 || typeAlarm == 1) {
                this.tinyDB.putString("connAlarmURI", fixedAlarm.getAlarmURI());
            } else {
                this.tinyDB.putString("connAlarmSpeech", fixedAlarm.getAlarmSpeech());
            }
        } else {
            Log.i("AlarmDB", "Connected: Not founded!");
            this.tinyDB.putString("connAlarmID", "");
            this.tinyDB.putBoolean("connAlarmActive", false);
            this.tinyDB.putInt("connAlarmType", 99);
            this.tinyDB.putString("connAlarmURI", "");
            this.tinyDB.putString("connAlarmSpeech", "");
        }
        this.realm.commitTransaction();
    }

    /**
     * Mirror of getAlarmConnected for status 1, writing discon* keys with the same type rules and
     * the 99 marker.
     */
    public void getAlarmDisconnected() {
        this.realm.beginTransaction();
        AlarmsDB fixedAlarm = this.realm.where(AlarmsDB.class).equalTo("AlarmStatus", 1).findFirst();
        if (fixedAlarm != null) {
            Log.i("AlarmDB", "Disconnected: " + fixedAlarm);
            this.tinyDB.putString("disconAlarmID", fixedAlarm.getAlarmID());
            this.tinyDB.putBoolean("disconAlarmActive", fixedAlarm.getAlarmActive());
            this.tinyDB.putInt("disconAlarmType", fixedAlarm.getAlarmType());
            int typeAlarm = fixedAlarm.getAlarmType();
            if (typeAlarm == 0 || typeAlarm == 1) {
                this.tinyDB.putString("disconAlarmURI", fixedAlarm.getAlarmURI());
            } else {
                this.tinyDB.putString("disconAlarmSpeech", fixedAlarm.getAlarmSpeech());
            }
        } else {
            Log.i("AlarmDB", "Disconnected: Not founded!");
            this.tinyDB.putString("disconAlarmID", "");
            this.tinyDB.putBoolean("disconAlarmActive", false);
            this.tinyDB.putInt("disconAlarmType", 99);
            this.tinyDB.putString("disconAlarmURI", "");
            this.tinyDB.putString("disconAlarmSpeech", "");
        }
        this.realm.commitTransaction();
    }

    /**
     * Resolves a content URI to a file path by reading the first row's _data column.
     * getColumnIndexOrThrow raises IllegalArgumentException when the provider has no such column.
     * The cursor is closed on success and on any failure, and the failure is then rethrown
     * unchanged.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {"_data"};
            cursor = this.mContext.getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            if (cursor != null) {
                cursor.close();
            }
            return path;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public void dialogUsageOverlayPermission() {
        final AlertDialog dialog;
        // Inflates the explanation layout with no parent. The dialog cannot be cancelled, so its
        // one button is the only way to close it.
        View layout = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_overlay, null, false);
        Button btnOverlay = layout.findViewById(R.id.btnOverlay);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setView(layout);
        builder.setCancelable(false);
        dialog = builder.create();
        btnOverlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.i("Requeriments", "Overlay System Permission");
                // Opens the system overlay settings for this package only when the permission is
                // missing. The result returns to the Activity's onActivityResult with request code
                // 777, and the dialog closes either way.
                if (!Settings.canDrawOverlays(Function.this.mContext)) {
                    ((Activity) Function.this.mContext).startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + Function.this.mContext.getPackageName())), 777);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public boolean hasSystemOverlayPermission() {
        return Settings.canDrawOverlays(this.mContext);
    }

    public boolean isNotificationEnabled() {
        return ((NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        // Compares fully qualified class names against every running service the system reports;
        // since Android 8 that list holds only this app's own services.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) this.mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void initService() {
        Log.i("Check Service", "Checking service for start");
        new ServiceHandler(this.mContext).setAlarm();
        Intent intent = new Intent(this.mContext, MonitorService.class);
        Log.i("Check Service", "Starting...");
        // BIND_AUTO_CREATE: binding creates MonitorService if it is not already running.
        this.mContext.bindService(intent, new ServiceConnection() {
            // Once bound, the service is asked to move itself to the foreground and the connection
            // is dropped at once. The bind exists only to reach forceForeground, and a binder of
            // any other type is simply unbound.
            public void onServiceConnected(ComponentName className, IBinder service) {
                if (service instanceof MonitorServiceBinder) {
                    MonitorService bService = ((MonitorServiceBinder) service).getService();
                    if (bService != null) {
                        bService.forceForeground();
                    }
                }
                Function.this.mContext.unbindService(this);
            }

            public void onServiceDisconnected(ComponentName className) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void snackbarMessage(View v, String TitleMsg, String MsgInfo) {
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The empty text is hidden behind the custom layout added below.
        Snackbar snackbar = Snackbar.make(v, "", Snackbar.LENGTH_SHORT);
        View snackView = inflater.inflate(R.layout.snackbar_info, null);
        TextView txtTitle = snackView.findViewById(R.id.textTitle);
        TextView txtMsg = snackView.findViewById(R.id.textMsg);
        txtTitle.setText(TitleMsg);
        txtMsg.setText(MsgInfo);
        // A transparent background and zero padding let the inflated layout define the whole look,
        // and index 0 places it before the snackbar's own views.
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarView.setPadding(0, 0, 0, 0);
        snackbarView.addView(snackView, 0);
        snackbar.show();
    }

    /**
     * Applies F = C × 9/5 + 32 in float and rounds to the nearest int, so 37.0 gives 98.6,
     * returned as 99. A null argument throws NullPointerException on unboxing.
     */
    public int convertCelsToFahr(Float tempCels) {
        return Math.round(tempCels * 9.0f / 5.0f + 32.0f);
    }
}
