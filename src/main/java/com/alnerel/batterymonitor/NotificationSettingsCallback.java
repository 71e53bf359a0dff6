/*
 * Refreshes SetupActivity's notification status icon after the settings screen returns. It asks
 * the permissions helper again instead of reading the returned result, so the icon is right
 * whatever result code comes back.
 */
package com.alnerel.batterymonitor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

/**
 * On return from the notification settings screen, shows whether notifications are now enabled.
 */
public class NotificationSettingsCallback implements ActivityResultCallback<ActivityResult> {
    private final SetupActivity mActivity;

    public NotificationSettingsCallback(SetupActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Reads the activity's fields directly, so notifyImage and permissions must already be set
        // when this callback runs.
        mActivity.notifyImage.setImageDrawable(ContextCompat.getDrawable(mActivity,
                mActivity.permissions.isNotificationEnabled() ? R.drawable.ic_check_green : R.drawable.ic_cancel_red));
    }
}
