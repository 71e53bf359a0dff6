/*
 * Drives the main screen through Robolectric. Each test stores alarms with Function.addAlarmDB,
 * then launches MainActivity. The alarm list's position 0 is a header holding the sleep-mode
 * button, and the alarms follow it sorted by status. Row menus are opened by clicking a row's menu
 * button and then picking an entry of the latest popup: entry 0 edits and entry 1 deletes. Results
 * are read back from the store, the started AddActivity, TinyDB settings, the MonitorService
 * notification and WorkManager.
 */
package com.alnerel.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.alnerel.batterymonitor.AppService.MonitorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

public class MainActivityTest extends HostTest {

    private MainActivity launch() {
        // Granted before setup so that MainActivity does not open the overlay-permission dialog;
        // the last test sets this false to get that dialog.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Lets posted layout passes run first. A holder exists only for a laid-out position, so a
        // position past the list gives null and then a NullPointerException.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int viewId) {
        return ((TextView) parent.findViewById(viewId)).getText().toString();
    }

    /** Opens a row's menu and picks the entry at this index, as a tap in the popup does. */
    private static void pickRowMenu(MainActivity activity, int position, int index) {
        row(activity, position).findViewById(R.id.imgBtnMenu).performClick();
        idle();
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        idle();
    }

    @Test
    public void listShowsHeaderAndOneRowPerAlarm() {
        // Status 3 at 15 percent with a tone file name. The next alarm has status 0, is shown as
        // connected, and has speech text instead of a tone.
        function.addAlarmDB("Low", "", 3, 15, true, 0, "Bell.mp3", "content://tone/1", "", 50, 1);
        function.addAlarmDB("Plug", "", 0, 0, true, 2, "", "", "Charger in", 50, 1);
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeEmptyList).getVisibility());
        assertNotNull(row(activity, 0).findViewById(R.id.imgBtnSleepMode));

        // Plug sits at position 1 although it was added second, because rows are sorted by status
        // and 0 comes before 3.
        View plug = row(activity, 1);
        assertEquals("Plug", text(plug, R.id.alarmName));
        assertEquals(activity.getString(R.string.status_connected), text(plug, R.id.alarmStatus));
        // A connection alarm has no percent, so that part of the row is hidden, and the info line
        // shows the speech text in place of a tone name.
        assertEquals(View.GONE, plug.findViewById(R.id.linearPercentInfo).getVisibility());
        assertEquals("Charger in", text(plug, R.id.alarmInfo));
        assertEquals(R.drawable.ic_action_connected,
                shadowOf(((android.widget.ImageView) plug.findViewById(R.id.alarmImage)).getDrawable()).getCreatedFromResId());

        View low = row(activity, 2);
        assertEquals(activity.getString(R.string.status_discharging), text(low, R.id.alarmStatus));
        assertEquals(View.VISIBLE, low.findViewById(R.id.linearPercentInfo).getVisibility());
        // Built from the title string, a space, the stored 15 and a percent sign.
        assertEquals(activity.getString(R.string.act_main_rv_alert_title) + " 15%", text(low, R.id.alarmPercent));
        assertEquals("Bell.mp3", text(low, R.id.alarmInfo));
    }

    @Test
    public void rowViewTakenOverByAnotherAlarmShowsThatAlarmsDescriptionAndPercent() {
        function.addAlarmDB("Unplug", "Desk lamp", 1, 0, true, 2, "", "", "Charger out", 50, 1);
        function.addAlarmDB("Low", "", 3, 15, true, 2, "", "", "Battery low", 50, 1);
        RecyclerView list = launch().findViewById(R.id.recyclerView);
        idle();
        AlarmsAdapter adapter = (AlarmsAdapter) list.getAdapter();
        RecyclerView.ViewHolder low = list.findViewHolderForAdapterPosition(2);
        assertEquals(View.GONE, low.itemView.findViewById(R.id.alarmDesc).getVisibility());

        // Rebinds the holder that showed Low, whose empty description was hidden, to Unplug at
        // position 1, as view recycling does. The description must be set and made visible again.
        adapter.bindViewHolder(low, 1);
        assertEquals("Desk lamp", text(low.itemView, R.id.alarmDesc));
        assertEquals(View.VISIBLE, low.itemView.findViewById(R.id.alarmDesc).getVisibility());
        // Rebinding back to Low must show the percent row again after the holder has shown the
        // alarm at position 1.
        adapter.bindViewHolder(low, 2);
        assertEquals(View.VISIBLE, low.itemView.findViewById(R.id.linearPercentInfo).getVisibility());
    }

    @Test
    public void emptyStoreShowsEmptyListNotice() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeEmptyList).getVisibility());
    }

    @Test
    public void rowMenuEditOpensFilledFormAndSaveOverwritesSameAlarm() {
        function.addAlarmDB("Plug", "Desk", 0, 0, true, 2, "", "", "Charger in", 60, 3);
        // The id is read before launch so the test can check that editing keeps it.
        String id = storedAlarms().get(0).getAlarmID();
        MainActivity activity = launch();
        pickRowMenu(activity, 1, 0);

        Intent edit = shadowOf(app).getNextStartedActivity();
        // AddActivity is told which alarm to edit through the modeID extra.
        assertEquals(id, edit.getStringExtra("modeID"));
        AddActivity add = Robolectric.buildActivity(AddActivity.class, edit).setup().get();
        assertEquals("Plug", text(add.getWindow().getDecorView(), R.id.inputAlarmName));
        assertEquals("Desk", text(add.getWindow().getDecorView(), R.id.inputAlarmDesc));
        // Status 0 appears as the connected label in the dropdown. The stored volume 60 and repeat
        // count 3 come back as text.
        assertEquals(activity.getString(R.string.status_connected), text(add.getWindow().getDecorView(), R.id.AutoCompleteTextview));
        assertEquals("Charger in", text(add.getWindow().getDecorView(), R.id.inputSpeech));
        assertEquals("60", text(add.getWindow().getDecorView(), R.id.textVolumeSelected));
        assertEquals("3", text(add.getWindow().getDecorView(), R.id.textRepeatSelected));

        ((TextView) add.findViewById(R.id.inputAlarmName)).setText("Plugged in");
        add.findViewById(R.id.btnAdd).performClick();
        assertTrue(add.isFinishing());
        // Saving in edit mode replaces the alarm rather than adding one: there is still one entry,
        // with the same id and the new name.
        assertEquals(1, storedAlarms().size());
        assertEquals(id, storedAlarms().get(0).getAlarmID());
        assertEquals("Plugged in", storedAlarms().get(0).getAlarmName());
    }

    @Test
    public void rowMenuDeleteRemovesAlarmFromStoreAndList() {
        function.addAlarmDB("Plug", "", 0, 0, true, 2, "", "", "Charger in", 50, 1);
        MainActivity activity = launch();
        pickRowMenu(activity, 1, 1);
        assertEquals(0, storedAlarms().size());
        // Only the header remains, so the delete removes the row from the adapter as well as the
        // entry from the store.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void sleepModeIsStoredOnOkAndDiscardedOnCancel() {
        MainActivity activity = launch();
        TinyDB settings = new TinyDB(app);
        // The header's sleep-mode button opens a dialog with a switch and start and stop times.
        row(activity, 0).findViewById(R.id.imgBtnSleepMode).performClick();
        Dialog dialog = latestDialog();
        ((SwitchCompat) dialog.findViewById(R.id.switchSleepMode)).setChecked(true);
        dialog.findViewById(R.id.startTextTimer).performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // Hour 23 and minute 5 come back as 23:05, with the minute zero-padded, in the dialog's
        // start field.
        picker.updateTime(23, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("23:05", text(dialog.getWindow().getDecorView(), R.id.startTextTimer));
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(settings.getBoolean("switchSleepMode", false));
        assertEquals("23:05", settings.getString("startTimeSleep"));
        // The stop time was never touched, so it is saved as the dialog showed it.
        assertEquals("07:00", settings.getString("stopTimeSleep"));

        row(activity, 0).findViewById(R.id.imgBtnSleepMode).performClick();
        dialog = latestDialog();
        ((SwitchCompat) dialog.findViewById(R.id.switchSleepMode)).setChecked(false);
        // Cancel stores nothing, so the earlier true survives even though the switch was turned
        // off.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertTrue(settings.getBoolean("switchSleepMode", false));
    }

    @Test
    public void openingAppStartsForegroundMonitoringAndSchedulesWorker() throws Exception {
        // BatteryManager reports temperature in tenths of a degree Celsius and voltage in
        // millivolts, so 300 means 30 °C and 4000 means 4 V.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
        // The service is built here and registered under its component name. When MainActivity
        // binds to MonitorService it receives this instance's binder, so this instance's
        // foreground notification can be read.
        MonitorService service = Robolectric.buildService(MonitorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorService.class),
                service.onBind(new Intent(app, MonitorService.class)));
        launch();
        idle();

        Notification foreground = shadowOf(service).getLastForegroundNotification();
        // Level 80 shows as 80%. The temperature 30 °C becomes 30 × 9 / 5 + 32 = 86 °F, and 4000
        // mV shows as 4 V.
        assertEquals("◦ Level 80% ◦ 30°C/86°F ◦ Volt 4 V ",
                foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the app enqueues exactly one unique work named ListenerWorker. get() waits on
        // the future, which is why the test method declares throws Exception.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ListenerWorker").get().size());
    }

    @Test
    public void missingOverlayPermissionShowsDialogWhoseButtonOpensSystemScreen() {
        // Without overlay permission, setup shows the explanation dialog straight away.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOverlay).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The settings screen is started for a result with request code 777 and this package's
        // URI, and the button click also dismisses the dialog.
        assertEquals(777, request.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertEquals("package:com.alnerel.batterymonitor", request.intent.getDataString());
        assertFalse(dialog.isShowing());
    }
}
