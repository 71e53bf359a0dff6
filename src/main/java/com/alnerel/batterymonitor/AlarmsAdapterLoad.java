/*
 * Reads every alarm from the default Realm, sorted by AlarmStatus ascending, and copies each one
 * into a plain AlarmInfo in the list that getAlarms returns. Copies are made because the Realm is
 * closed right after the read.
 */
package com.alnerel.batterymonitor;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class AlarmsAdapterLoad {
    private Context mContext;
    private Realm realm;
    private ArrayList<AlarmInfo> AlarmList;
    private AlarmInfo appInfo;

    public AlarmsAdapterLoad(Context context) {
        this.mContext = context;
        this.AlarmList = new ArrayList<>();
    }

    /**
     * Each call appends to the list kept by this instance, which is never cleared, so a second
     * call adds every alarm again.
     */
    public ArrayList<AlarmInfo> getAlarms() {
        loadAlarms();
        return AlarmList;
    }

    private void loadAlarms() {
        realm = Realm.getDefaultInstance();

        RealmResults<AlarmsDB> results = realm.where(AlarmsDB.class).and().sort("AlarmStatus", Sort.ASCENDING).findAll();

        for (AlarmsDB r : results) {
            Log.i("Realm", "Name: "+r.getAlarmName()+" Info: "+r.getAlarmDesc()+" Type: "+r.getAlarmType());
            // Copying field by field keeps the data readable after realm.close(), which
            // invalidates the managed results.
            AlarmInfo appInfo = new AlarmInfo();
            appInfo.setAlarmID(r.getAlarmID());
            appInfo.setAlarmName(r.getAlarmName());
            appInfo.setAlarmDesc(r.getAlarmDesc());
            appInfo.setAlarmStatus(r.getAlarmStatus());
            appInfo.setAlarmPercent(r.getAlarmPercent());
            appInfo.setAlarmType(r.getAlarmType());
            appInfo.setAlarmActive(r.getAlarmActive());
            appInfo.setAlarmToneName(r.getAlarmNameFile());
            appInfo.setAlarmSpeechText(r.getAlarmSpeech());
            AlarmList.add(appInfo);
        }
        if (realm != null) {
            realm.close();
        }
    }
}
