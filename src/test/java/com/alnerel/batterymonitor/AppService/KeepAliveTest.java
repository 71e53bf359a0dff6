/*
 * Tests keeping MonitorService alive in two parts. The first checks that ServiceHandler schedules
 * a single periodic ListenerWorker however often it is called. The second runs the worker directly
 * and checks when it starts the service. The worker reports success in every case, and it starts
 * MonitorService only with overlay permission and only while the service is not listed as running.
 */
package com.alnerel.batterymonitor.AppService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.alnerel.batterymonitor.HostTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

public class KeepAliveTest extends HostTest {

    @Test
    public void setAlarmKeepsOnePeriodicListenerWorker() throws Exception {
        new ServiceHandler(app).setAlarm();
        // The second call exercises the KEEP policy, which must leave one entry under the unique
        // name.
        new ServiceHandler(app).setAlarm();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ListenerWorker").get();
        assertEquals(1, work.size());
        // WorkManager tags each request with its worker's class name, which identifies the
        // scheduled work.
        assertTrue(work.get(0).getTags().contains(ListenerWorker.class.getName()));
    }

    /** Runs the worker as WorkManager does once its period comes round. */
    private ListenableWorker.Result runWorker() {
        // Builds the parameters by hand so doWork runs synchronously on the test thread without
        // WorkManager. The trailing nulls are collaborators this direct call leaves out.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(), null, null, null, null);
        return new ListenerWorker(app, params).doWork();
    }

    @Test
    public void workerRestartsStoppedServiceOnlyWithOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(ListenableWorker.Result.success(), runWorker());
        // Without overlay permission the run still succeeds but starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(ListenableWorker.Result.success(), runWorker());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MonitorService.class.getName(), started.getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MonitorService.class);
        // Listing MonitorService among the running services makes the next run skip the start.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
