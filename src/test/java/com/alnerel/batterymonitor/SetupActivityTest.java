/*
 * Launches SetupActivity and checks its cards. Each permission card shows a red cross or a green
 * check for the current permission state. Tapping a permission card starts the system settings
 * screen for a result, and the card's image is checked again once that result comes back. The
 * autostart card chooses a vendor screen by manufacturer and otherwise shows an explanation
 * snackbar.
 */
package com.alnerel.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

public class SetupActivityTest extends HostTest {

    private SetupActivity launch() {
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    private static int image(Activity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private static Intent tapCard(Activity activity, int cardId) {
        activity.findViewById(cardId).performClick();
        // A card must start its screen for a result; a plain start leaves nothing here and fails
        // with a NullPointerException.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void permissionImagesFollowTheSystemScreensResults() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        ShadowSettings.setCanDrawOverlays(false);
        SetupActivity activity = launch();
        assertEquals(R.drawable.ic_cancel_red, image(activity, R.id.notifyImage));
        assertEquals(R.drawable.ic_cancel_red, image(activity, R.id.overlayImage));

        Intent overlay = tapCard(activity, R.id.cvOverlay);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals("package:com.alnerel.batterymonitor", overlay.getDataString());
        // The permission is granted while the settings screen is open, and the result that comes
        // back is a cancel. The green check therefore shows that the activity re-checks the
        // permission instead of trusting the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_check_green, image(activity, R.id.overlayImage));

        Intent notify = tapCard(activity, R.id.cvNotify);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals("com.alnerel.batterymonitor", notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(notifications).setNotificationsEnabled(true);
        shadowOf(activity).receiveResult(notify, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_check_green, image(activity, R.id.notifyImage));
    }

    @Test
    public void autostartOpensVendorScreenOrExplains() {
        ShadowBuild.setManufacturer("Xiaomi");
        SetupActivity activity = launch();
        activity.findViewById(R.id.cvAutoStart).performClick();
        // For Xiaomi, the card starts an activity in the com.miui.securitycenter package.
        assertEquals("com.miui.securitycenter", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // The same activity instance is reused here, so the manufacturer is read at each tap
        // rather than at launch. A maker with no vendor screen gets the explanation snackbar.
        ShadowBuild.setManufacturer("Google");
        activity.findViewById(R.id.cvAutoStart).performClick();
        assertTrue(snackbarMessages(activity).contains(activity.getString(R.string.act_setup_autostart_ad)));

        ShadowBuild.setManufacturer("HUAWEI");
        activity = launch();
        // With activity checking on, Robolectric throws for an intent that no activity resolves.
        // The Huawei screen therefore cannot start, and the app must fall back to the same
        // snackbar.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.cvAutoStart).performClick();
        assertTrue(snackbarMessages(activity).contains(activity.getString(R.string.act_setup_autostart_ad)));
    }

    @Test
    public void batteryOptimisationOpensAppDetails() {
        SetupActivity activity = launch();
        activity.findViewById(R.id.cvBatteryOpt).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.alnerel.batterymonitor", details.getDataString());
    }
}
