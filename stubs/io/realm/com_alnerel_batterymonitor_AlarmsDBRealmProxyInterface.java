/*
 * Stand-in for the interface that Realm's annotation processor writes for AlarmsDB (see README,
 * "Stand-ins"): one getter and setter for each stored field.
 */
package io.realm;

public interface com_alnerel_batterymonitor_AlarmsDBRealmProxyInterface {
    boolean realmGet$AlarmActive();
    String realmGet$AlarmDesc();
    String realmGet$AlarmFileName();
    String realmGet$AlarmID();
    String realmGet$AlarmName();
    boolean realmGet$AlarmPause();
    int realmGet$AlarmPercent();
    String realmGet$AlarmRealPath();
    boolean realmGet$AlarmRepeat();
    int realmGet$AlarmRepeatTimes();
    String realmGet$AlarmSpeech();
    int realmGet$AlarmStatus();
    int realmGet$AlarmType();
    String realmGet$AlarmURI();
    boolean realmGet$AlarmVibration();
    int realmGet$AlarmVolume();

    void realmSet$AlarmActive(boolean value);
    void realmSet$AlarmDesc(String value);
    void realmSet$AlarmFileName(String value);
    void realmSet$AlarmID(String value);
    void realmSet$AlarmName(String value);
    void realmSet$AlarmPause(boolean value);
    void realmSet$AlarmPercent(int value);
    void realmSet$AlarmRealPath(String value);
    void realmSet$AlarmRepeat(boolean value);
    void realmSet$AlarmRepeatTimes(int value);
    void realmSet$AlarmSpeech(String value);
    void realmSet$AlarmStatus(int value);
    void realmSet$AlarmType(int value);
    void realmSet$AlarmURI(String value);
    void realmSet$AlarmVibration(boolean value);
    void realmSet$AlarmVolume(int value);
}
