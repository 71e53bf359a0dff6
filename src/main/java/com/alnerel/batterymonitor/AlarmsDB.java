/*
 * Describes one stored battery alarm as a Realm model: its identity, the event it answers to, the
 * battery percent that triggers it, and how it sounds (media URI or spoken text, volume, repeats,
 * vibration). Each public getter and setter passes through the matching realmGet$ or realmSet$
 * accessor rather than touching the field. That way the same calls work on a plain object and on
 * one managed by Realm, whose proxy subclass overrides those accessors to read and write the
 * database. Function creates, updates, deletes and queries these rows by field name.
 */
package com.alnerel.batterymonitor;

import io.realm.RealmObject;
import io.realm.com_alnerel_batterymonitor_AlarmsDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AlarmsDB extends RealmObject implements com_alnerel_batterymonitor_AlarmsDBRealmProxyInterface {
    /**
     * Random UUID string set once by Function.addAlarmDB. Function finds rows by the exact field
     * name "AlarmID", so renaming this field breaks those queries.
     */
    private String AlarmID;
    private String AlarmName;

    private String AlarmDesc;
    /**
     * Event kind as Function queries it: 0 on charger connect, 1 on disconnect, 2 for a charging
     * percent and 3 for a discharging percent.
     */
    private int AlarmStatus;
    private boolean AlarmActive;
    private int AlarmRepeatTimes;
    /**
     * Battery level that Function's percent checks compare for exact equality, so a stored 80
     * matches only a current level of 80.
     */
    private int AlarmPercent;
    /**
     * Function copies AlarmURI for types 0 and 1, and AlarmSpeech for any other type.
     */
    private int AlarmType;
    private String AlarmFileName;
    private String AlarmSpeech;
    private String AlarmURI;
    private String AlarmRealPath;
    private int AlarmVolume;
    private boolean AlarmPause;
    private boolean AlarmRepeat;
    private boolean AlarmVibration;

    /**
     * Realm's proxy subclass of this model needs its object context injected at construction. A
     * plain new AlarmsDB() skips the branch and remains an unmanaged object.
     */
    public AlarmsDB() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters read through realmGet$ so that, on a managed instance, the overriding proxy returns
     * the stored value.
     */
    public String getAlarmID() {
        return realmGet$AlarmID();
    }

    /**
     * Setters go through realmSet$ for the same reason. On a managed instance Realm rejects writes
     * made outside a transaction, which is why Function wraps each group of sets in
     * beginTransaction and commitTransaction.
     */
    public void setAlarmID(String AlarmID) {
        this.realmSet$AlarmID(AlarmID);
    }

    public String getAlarmName() {
        return realmGet$AlarmName();
    }

    public void setAlarmName(String AlarmName) {
        this.realmSet$AlarmName(AlarmName);
    }

    public String getAlarmDesc() {
        return realmGet$AlarmDesc();
    }

    public void setAlarmDesc(String AlarmDesc) {
        this.realmSet$AlarmDesc(AlarmDesc);
    }

    public int getAlarmStatus() {
        return realmGet$AlarmStatus();
    }

    public void setAlarmStatus(int AlarmStatus) {
        this.realmSet$AlarmStatus(AlarmStatus);
    }

    public boolean getAlarmActive() {
        return realmGet$AlarmActive();
    }

    public void setAlarmActive(boolean AlarmActive) {
        this.realmSet$AlarmActive(AlarmActive);
    }

    public boolean getAlarmRepeat() {
        return realmGet$AlarmRepeat();
    }

    public void setAlarmRepeat(boolean AlarmRepeat) {
        this.realmSet$AlarmRepeat(AlarmRepeat);
    }

    public boolean getAlarmPause() {
        return realmGet$AlarmPause();
    }

    public void setAlarmPause(boolean AlarmPause) {
        this.realmSet$AlarmPause(AlarmPause);
    }

    public int getAlarmPercent() {
        return realmGet$AlarmPercent();
    }

    public void setAlarmPercent(int AlarmPercent) {
        this.realmSet$AlarmPercent(AlarmPercent);
    }

    public int getAlarmType() {
        return realmGet$AlarmType();
    }

    public void setAlarmType(int AlarmType) {
        this.realmSet$AlarmType(AlarmType);
    }

    /**
     * Reads the AlarmFileName field despite the different accessor name; Function stores the
     * alarm's file name here.
     */
    public String getAlarmNameFile() {
        return realmGet$AlarmFileName();
    }

    public void setAlarmNameFile(String AlarmFileName) {
        this.realmSet$AlarmFileName(AlarmFileName);
    }

    public String getAlarmSpeech() {
        return realmGet$AlarmSpeech();
    }

    public void setAlarmSpeech(String AlarmSpeech) {
        this.realmSet$AlarmSpeech(AlarmSpeech);
    }

    public String getAlarmURI() {
        return realmGet$AlarmURI();
    }

    public void setAlarmURI(String AlarmURI) {
        this.realmSet$AlarmURI(AlarmURI);
    }

    public String getAlarmRealPath() {
        return realmGet$AlarmRealPath();
    }

    public void setAlarmRealPath(String AlarmRealPath) {
        this.realmSet$AlarmRealPath(AlarmRealPath);
    }

    public int getAlarmVolume() {
        return realmGet$AlarmVolume();
    }

    public void setAlarmVolume(int AlarmVolume) {
        this.realmSet$AlarmVolume(AlarmVolume);
    }

    public boolean getAlarmVibration() {
        return realmGet$AlarmVibration();
    }

    public void setAlarmVibration(boolean AlarmVibration) {
        this.realmSet$AlarmVibration(AlarmVibration);
    }

    public int getAlarmRepeatTimes() {
        return realmGet$AlarmRepeatTimes();
    }

    public void setAlarmRepeatTimes(int AlarmRepeatTimes) {
        this.realmSet$AlarmRepeatTimes(AlarmRepeatTimes);
    }

    /**
     * Plain field reads used when the object is unmanaged; Realm's managed subclass overrides
     * these accessors to reach the database instead.
     */
    @Override
    public boolean realmGet$AlarmActive() {
        return AlarmActive;
    }

    @Override
    public String realmGet$AlarmDesc() {
        return AlarmDesc;
    }

    @Override
    public String realmGet$AlarmFileName() {
        return AlarmFileName;
    }

    @Override
    public String realmGet$AlarmID() {
        return AlarmID;
    }

    @Override
    public String realmGet$AlarmName() {
        return AlarmName;
    }

    @Override
    public boolean realmGet$AlarmPause() {
        return AlarmPause;
    }

    @Override
    public int realmGet$AlarmPercent() {
        return AlarmPercent;
    }

    @Override
    public String realmGet$AlarmRealPath() {
        return AlarmRealPath;
    }

    @Override
    public boolean realmGet$AlarmRepeat() {
        return AlarmRepeat;
    }

    @Override
    public int realmGet$AlarmRepeatTimes() {
        return AlarmRepeatTimes;
    }

    @Override
    public String realmGet$AlarmSpeech() {
        return AlarmSpeech;
    }

    @Override
    public int realmGet$AlarmStatus() {
        return AlarmStatus;
    }

    @Override
    public int realmGet$AlarmType() {
        return AlarmType;
    }

    @Override
    public String realmGet$AlarmURI() {
        return AlarmURI;
    }

    @Override
    public boolean realmGet$AlarmVibration() {
        return AlarmVibration;
    }

    @Override
    public int realmGet$AlarmVolume() {
        return AlarmVolume;
    }

    /**
     * Plain field writes for an unmanaged object with no checks on range or null, so any value,
     * including an out-of-range percent, is stored as given.
     */
    @Override
    public void realmSet$AlarmActive(boolean AlarmActive) {
        this.AlarmActive = AlarmActive;
    }

    @Override
    public void realmSet$AlarmDesc(String AlarmDesc) {
        this.AlarmDesc = AlarmDesc;
    }

    @Override
    public void realmSet$AlarmFileName(String AlarmFileName) {
        this.AlarmFileName = AlarmFileName;
    }

    @Override
    public void realmSet$AlarmID(String AlarmID) {
        this.AlarmID = AlarmID;
    }

    @Override
    public void realmSet$AlarmName(String AlarmName) {
        this.AlarmName = AlarmName;
    }

    @Override
    public void realmSet$AlarmPause(boolean AlarmPause) {
        this.AlarmPause = AlarmPause;
    }

    @Override
    public void realmSet$AlarmPercent(int AlarmPercent) {
        this.AlarmPercent = AlarmPercent;
    }

    @Override
    public void realmSet$AlarmRealPath(String AlarmRealPath) {
        this.AlarmRealPath = AlarmRealPath;
    }

    @Override
    public void realmSet$AlarmRepeat(boolean AlarmRepeat) {
        this.AlarmRepeat = AlarmRepeat;
    }

    @Override
    public void realmSet$AlarmRepeatTimes(int AlarmRepeatTimes) {
        this.AlarmRepeatTimes = AlarmRepeatTimes;
    }

    @Override
    public void realmSet$AlarmSpeech(String AlarmSpeech) {
        this.AlarmSpeech = AlarmSpeech;
    }

    @Override
    public void realmSet$AlarmStatus(int AlarmStatus) {
        this.AlarmStatus = AlarmStatus;
    }

    @Override
    public void realmSet$AlarmType(int AlarmType) {
        this.AlarmType = AlarmType;
    }

    @Override
    public void realmSet$AlarmURI(String AlarmURI) {
        this.AlarmURI = AlarmURI;
    }

    @Override
    public void realmSet$AlarmVibration(boolean AlarmVibration) {
        this.AlarmVibration = AlarmVibration;
    }

    @Override
    public void realmSet$AlarmVolume(int AlarmVolume) {
        this.AlarmVolume = AlarmVolume;
    }
}
