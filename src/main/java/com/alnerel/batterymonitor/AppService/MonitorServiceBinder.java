/*
 * Carries a MonitorService reference from the service to a bound client; getService returns null
 * until onBind has stored one.
 */
package com.alnerel.batterymonitor.AppService;

import android.os.Binder;

/**
 * Hands the bound MonitorService to Function.initService.
 */
public class MonitorServiceBinder extends Binder {
    private MonitorService mService;

    public void onBind(MonitorService service) {
        mService = service;
    }

    public MonitorService getService() {
        return mService;
    }
}
