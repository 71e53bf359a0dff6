package com.alnerel.batterymonitor;

import android.app.Application;

import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }
}
