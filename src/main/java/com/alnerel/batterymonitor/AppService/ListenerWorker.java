/*
 * Background job that revives the monitor service: each run logs, asks the helper whether
 * MonitorService is running, and starts it as a foreground service only when it is not. The run
 * returns success on every path.
 */
package com.alnerel.batterymonitor.AppService;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alnerel.batterymonitor.Function;

public class ListenerWorker extends Worker {
    public final Context context;
    public final Function permissions;

    public ListenerWorker(Context context, WorkerParameters params) {
        super(context, params);

        this.context = context;

        permissions = new Function(context);
    }

    @Override
    public final Result doWork() {
        Log.i("Notification Worker", "execute...");

        if (permissions.isMyServiceRunning(MonitorService.class)) {
            Log.i("Notification Listener", "is running");
        } else {
            Log.i("Notification Listener", "not running");

            // Without the overlay permission the service is not started, and the run still reports
            // success.
            if (permissions.hasSystemOverlayPermission()) {
                context.startForegroundService(new Intent(context, MonitorService.class));
            }
        }

        return Result.success();
    }
}
