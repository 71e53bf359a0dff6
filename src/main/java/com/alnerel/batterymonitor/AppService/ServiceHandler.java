package com.alnerel.batterymonitor.AppService;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules ListenerWorker, which restarts MonitorService when it is not running.
 */
public class ServiceHandler {
    private static final String WORK_NAME = "ListenerWorker";
    private Context mContext;

    public ServiceHandler(Context context) {
        mContext = context;
    }

    /**
     * Keeps an existing schedule, so opening the app again does not restart the period.
     */
    public void setAlarm() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ListenerWorker.class,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).build();
        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
