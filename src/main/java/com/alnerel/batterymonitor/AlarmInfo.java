/*
 * Holds one alarm's stored fields as a plain mutable bean with a getter and setter per field.
 * Nothing is checked, so each field keeps whatever its setter was last given, and a field never
 * set stays null, 0 or false.
 */
package com.alnerel.batterymonitor;

/**
 * Plain copy of one stored alarm, as AlarmsAdapterLoad hands it to AlarmsAdapter.
 */
public class AlarmInfo {
    /**
     * String ID, passed as the "modeID" extra when AddActivity opens an existing alarm for
     * editing.
     */
    private String mAlarmID;
    private String mAlarmName;
    private String mAlarmDesc;
    /**
     * AddActivityTest expects 2 here after the charging choice is saved.
     */
    private int mAlarmStatus;
    /**
     * Filled from the percent dialog's seek bar; AddActivityTest stores 85 this way.
     */
    private int mAlarmPercent;
    /**
     * AddActivityTest expects 2 here after the speech choice is saved.
     */
    private int mAlarmType;
    /**
     * A newly saved alarm reads true here.
     */
    private boolean mAlarmActive;
    private String mAlarmToneName;
    private String mAlarmSpeechText;

    public String getAlarmID() {
        return mAlarmID;
    }

    public void setAlarmID(String alarmID) {
        mAlarmID = alarmID;
    }

    public String getAlarmName() {
        return mAlarmName;
    }

    public void setAlarmName(String alarmName) {
        mAlarmName = alarmName;
    }

    public String getAlarmDesc() {
        return mAlarmDesc;
    }

    public void setAlarmDesc(String alarmDesc) {
        mAlarmDesc = alarmDesc;
    }

    public int getAlarmStatus() {
        return mAlarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        mAlarmStatus = alarmStatus;
    }

    public int getAlarmPercent() {
        return mAlarmPercent;
    }

    public void setAlarmPercent(int alarmPercent) {
        mAlarmPercent = alarmPercent;
    }

    public int getAlarmType() {
        return mAlarmType;
    }

    public void setAlarmType(int alarmType) {
        mAlarmType = alarmType;
    }

    public boolean getAlarmActive() {
        return mAlarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        mAlarmActive = alarmActive;
    }

    public String getAlarmToneName() {
        return mAlarmToneName;
    }

    public void setAlarmToneName(String alarmToneName) {
        mAlarmToneName = alarmToneName;
    }

    public String getAlarmSpeechText() {
        return mAlarmSpeechText;
    }

    public void setAlarmSpeechText(String alarmSpeechText) {
        mAlarmSpeechText = alarmSpeechText;
    }
}
