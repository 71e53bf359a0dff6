/*
 * Checks Function's alarm-store calls against the in-memory Realm, and checks that each generated
 * view binding inflates its layout. Reads come back sorted by status, and deletes go by alarm id.
 * The existence checks find an alarm by its status, and for charge or discharge alarms, by status
 * and percent.
 */
package com.alnerel.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.alnerel.batterymonitor.databinding.ActivityAddBinding;
import com.alnerel.batterymonitor.databinding.ActivityMainBinding;
import com.alnerel.batterymonitor.databinding.AlarmsHeaderBinding;
import com.alnerel.batterymonitor.databinding.AlarmsRowBinding;
import com.alnerel.batterymonitor.databinding.ContentMainBinding;
import com.alnerel.batterymonitor.databinding.DialogDonotdisturbBinding;
import com.alnerel.batterymonitor.databinding.DialogOverlayBinding;
import com.alnerel.batterymonitor.databinding.DialogPercentSeekbarBinding;
import com.alnerel.batterymonitor.databinding.DialogRepeatAlarmBinding;
import com.alnerel.batterymonitor.databinding.DialogVolumeSeekbarBinding;
import com.alnerel.batterymonitor.databinding.DropdownItemBinding;
import com.alnerel.batterymonitor.databinding.SnackbarInfoBinding;

import org.junit.Test;

import java.util.List;

public class StoreAndBindingsTest extends HostTest {

    @Test
    public void savedAlarmIsListedSortedByStatusAndDeletedById() {
        function.addAlarmDB("Low", "", 3, 20, true, 2, "", "", "Low", 50, 1);
        function.addAlarmDB("Plug", "Desk", 0, 0, true, 1, "Chime", "content://tone/7", "", 60, 2);
        List<AlarmInfo> alarms = storedAlarms();
        assertEquals(2, alarms.size());
        // Plug was added second but comes first, since status 0 sorts before status 3.
        AlarmInfo plug = alarms.get(0);
        assertEquals("Plug", plug.getAlarmName());
        assertEquals("Desk", plug.getAlarmDesc());
        assertEquals("Chime", plug.getAlarmToneName());
        assertEquals(3, alarms.get(1).getAlarmStatus());

        // Deletes by the id read back from the store, not by name.
        function.deleteAlarm(plug.getAlarmID());
        alarms = storedAlarms();
        assertEquals(1, alarms.size());
        assertEquals("Low", alarms.get(0).getAlarmName());
    }

    @Test
    public void existenceChecksLookAtStatusAndFirstAlarmAtAPercent() {
        assertFalse(function.connectAlarmExists());
        function.addAlarmDB("Plug", "", 0, 0, true, 2, "", "", "In", 50, 1);
        function.addAlarmDB("Full", "", 2, 90, true, 2, "", "", "Full", 50, 1);
        assertTrue(function.connectAlarmExists());
        // Neither stored alarm is a disconnect alarm.
        assertFalse(function.disconnectAlarmExists());
        // True only for the status-2 alarm at 90. Discharge at 90 is false because the only 90
        // percent alarm does not have the discharge status 3, and no alarm is stored at 80.
        assertTrue(function.chargePercentExists(90));
        assertFalse(function.dischargePercentExists(90));
        assertFalse(function.chargePercentExists(80));
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // The app theme is applied so that the theme attributes the layouts use resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        ViewGroup parent = new FrameLayout(app);
        // Only the row binding is attached to parent, which is why parent ends with exactly one
        // child.
        ViewBinding[] bindings = {
                ActivityAddBinding.inflate(inflater), ActivityMainBinding.inflate(inflater),
                AlarmsHeaderBinding.inflate(inflater), AlarmsRowBinding.inflate(inflater, parent, true),
                ContentMainBinding.inflate(inflater), DialogDonotdisturbBinding.inflate(inflater),
                DialogOverlayBinding.inflate(inflater), DialogPercentSeekbarBinding.inflate(inflater),
                DialogRepeatAlarmBinding.inflate(inflater), DialogVolumeSeekbarBinding.inflate(inflater),
                DropdownItemBinding.inflate(inflater), SnackbarInfoBinding.inflate(inflater)};
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
        assertEquals(1, parent.getChildCount());
    }
}
