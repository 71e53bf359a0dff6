/*
 * Setup screen that shows whether notifications and the overlay permission are granted and sends
 * the user to the system screens that change them. onCreate marks both statuses with a green check
 * or red cross, then wires four cards. The notification and overlay cards go through result
 * launchers whose callbacks handle the return; the auto-start and app-details cards start their
 * screens directly. Auto-start picks a vendor-specific settings activity by manufacturer name and
 * falls back to a snackbar hint when none applies or it can't be opened.
 */
package com.alnerel.batterymonitor;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class SetupActivity extends AppCompatActivity {
    public Function permissions;

    /**
     * Status icons, filled in onCreate from the current permission checks.
     */
    public AppCompatImageView notifyImage, overlayImage;
    public ActivityResultLauncher<Intent> overlayLauncher, notificationLauncher;

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup);

        permissions = new Function(this);

        ImageButton imgBtnBack = findViewById(R.id.imgBtnBack);
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        notifyImage = findViewById(R.id.notifyImage);
        overlayImage = findViewById(R.id.overlayImage);

        // Both icons are updated only if both views exist in the layout; if either is missing,
        // neither is touched.
        if (notifyImage != null && overlayImage != null) {

            notifyImage.setImageDrawable(permissions.isNotificationEnabled() ? ContextCompat.getDrawable(this, R.drawable.ic_check_green) : ContextCompat.getDrawable(this, R.drawable.ic_cancel_red));
            overlayImage.setImageDrawable(permissions.hasSystemOverlayPermission() ? ContextCompat.getDrawable(this, R.drawable.ic_check_green) : ContextCompat.getDrawable(this, R.drawable.ic_cancel_red));
        }

        // notification access
        CardView cvNotify = findViewById(R.id.cvNotify);
        cvNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens this app's own notification settings page, identified by the package name
                // extra; the launcher routes the return to NotificationSettingsCallback.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                // The field is read at click time, so the registration below has already assigned
                // it even though this listener is set first.
                notificationLauncher.launch(intent);
            }
        });

        // Launcher for the notification settings screen
        notificationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NotificationSettingsCallback(this));

        // overlay permission

        CardView cvOverlay = findViewById(R.id.cvOverlay);
        cvOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The package: URI narrows the overlay settings screen to this app rather than the
                // full app list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                overlayLauncher.launch(intent);
            }

        });

        // Registration must happen during onCreate, before the activity is started; registering
        // later, such as inside a click, would throw.
        overlayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OverlayPermissionCallback(this));

        CardView cvAutoStart = findViewById(R.id.cvAutoStart);
        cvAutoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openAutoStartSettings(view);
            }
        });

        CardView cvBatteryOpt = findViewById(R.id.cvBatteryOpt);
        cvBatteryOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens this app's system details page from a package URI; it's started directly,
                // so no result comes back here.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Chooses a vendor settings activity from the manufacturer name, lowercased so any
     * capitalization matches; two of the name strings share one target.
     */
    public void openAutoStartSettings(View view) {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        Intent intent = new Intent();
        switch (manufacturer) {
            case "huawei":
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
                break;
            case "vivo":
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                break;
            case "xiaomi":
            case "redmi":
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                break;
            // Unknown manufacturers get the explanatory snackbar and return, so an intent without
            // a component is never started.
            default:
                this.permissions.snackbarMessage(view, getResources().getString(R.string.act_setup_autostart_title), getResources().getString(R.string.act_setup_autostart_ad));

                return;
        }

        // A matching manufacturer may still lack that exact activity; the exception path shows the
        // same snackbar as the default case.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.permissions.snackbarMessage(view, getResources().getString(R.string.act_setup_autostart_title), getResources().getString(R.string.act_setup_autostart_ad));
            e.printStackTrace();
        }
    }
}
