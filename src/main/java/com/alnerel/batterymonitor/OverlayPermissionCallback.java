package com.alnerel.batterymonitor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

/**
 * On return from the overlay permission screen, shows whether the app may now draw overlays.
 */
public class OverlayPermissionCallback implements ActivityResultCallback<ActivityResult> {
    private final SetupActivity mActivity;

    public OverlayPermissionCallback(SetupActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        mActivity.overlayImage.setImageDrawable(ContextCompat.getDrawable(mActivity,
                mActivity.permissions.hasSystemOverlayPermission() ? R.drawable.ic_check_green : R.drawable.ic_cancel_red));
    }
}
