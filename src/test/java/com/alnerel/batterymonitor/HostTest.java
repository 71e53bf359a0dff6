package com.alnerel.batterymonitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.alnerel.batterymonitor.AppService.MonitorService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Plays the Android host's part before each test: creates the app's startup provider (which
 * initialises WorkManager, as a device does at app start) and begins with an empty alarm store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected Application app;
    protected Function function;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alnerel.batterymonitor.androidx-startup");
        function = new Function(app);
        Realm realm = Realm.getDefaultInstance();
        for (AlarmsDB alarm : realm.where(AlarmsDB.class).findAll()) {
            alarm.deleteFromRealm();
        }
        MonitorService.MPisPlaying = false;
        MonitorService.TTSisPlaying = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected List<AlarmInfo> storedAlarms() {
        return new AlarmsAdapterLoad(app).getAlarms();
    }

    /**
     * The messages of the snackbars that Function.snackbarMessage has put on the activity over the
     * next three seconds. A new snackbar shows once the one before it has slid away, and each
     * stays for a moment, so the clock moves on in small steps and every step is read.
     */
    protected static List<String> snackbarMessages(Activity activity) {
        List<String> messages = new ArrayList<>();
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            collectMessages(activity.getWindow().getDecorView(), messages);
        }
        return messages;
    }

    private static void collectMessages(View view, List<String> messages) {
        if (view.getId() == R.id.textMsg) {
            messages.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMessages(((ViewGroup) view).getChildAt(i), messages);
            }
        }
    }
}
