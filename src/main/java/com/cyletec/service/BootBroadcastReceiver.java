package com.cyletec.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * Receiver that starts the SDK service once the device has finished booting.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BootBroadcastReceiver";

    /**
     * Enables or disables the receiver.
     *
     * @param context The context holding the receiver
     * @param enabled Whether we enable or disable the receiver
     */
    public static void setReceiverEnabled(@NonNull Context context, boolean enabled) {
        // The literals are PackageManager constants: 1 is COMPONENT_ENABLED_STATE_ENABLED and 2 is
        // COMPONENT_ENABLED_STATE_DISABLED. The last argument 1 is DONT_KILL_APP, so toggling does
        // not stop the running app.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, BootBroadcastReceiver.class), enabled ? 1 : 2, 1);
    }

    @Override
    @RequiresPermission("android.permission.RECEIVE_BOOT_COMPLETED")
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        intent.getAction();
        // Boot is only a trigger here; initialization itself is left to VibeService.
        VibeService.ensureSdkInitialized(context);
    }

    /**
     * Checks whether the receiver was enabled or not.
     * @param context The context holding the receiver
     */
    public static boolean isReceiverEnabled(@NonNull Context context) {
        // Only an explicit ENABLED state counts. The DEFAULT state (0), left when
        // setReceiverEnabled was never called, reports false even if the manifest enables the
        // receiver.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, BootBroadcastReceiver.class)) == 1;
    }

}
