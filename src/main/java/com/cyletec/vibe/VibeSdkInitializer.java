package com.cyletec.vibe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;
import androidx.work.WorkManagerInitializer;

import com.cyletec.internal.ActivityTracker2;
import com.cyletec.service.VibeService;

import java.util.List;

/**
 * Starts the SDK with the application (androidx.startup). Apps may subclass it to replace the
 * dependency list.
 */
public class VibeSdkInitializer implements Initializer<VibeSdk.Instance> {

    /**
     * Starts activity tracking, which the service connection and the foreground checks read.
     * Later calls do nothing.
     */
    public static void initVibeSdk(@NonNull Context context) {
        ActivityTracker2.initialize(context);
    }

    @NonNull
    @Override
    public VibeSdk.Instance create(@NonNull Context context) {
        initVibeSdk(context);
        VibeService.ensureSdkInitialized(context);
        return VibeSdk.getInstance();
    }

    /**
     * The SDK schedules its work through WorkManager, so WorkManager starts first.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return List.of(WorkManagerInitializer.class);
    }
}
