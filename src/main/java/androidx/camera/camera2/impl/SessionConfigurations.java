package androidx.camera.camera2.impl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds no state; it only wraps one platform constructor call.
 */
public final class SessionConfigurations {

    /**
     * Creates a new {@link SessionConfiguration}.
     *
     * @param sessionType    The session type defined by SESSION* constants in {@link
     *                       SessionConfiguration}.
     * @param outputConfigs  A list of output configuration objects.
     * @param executor       Executor to perform callback.
     * @param stateCallback  A StateCallback to track capture session state.
     */
    public static SessionConfiguration createSessionConfiguration(
            int sessionType, List outputConfigs,
            Executor executor,
            CameraCaptureSession.StateCallback stateCallback) {
        // Arguments pass through unchanged; the raw List must hold OutputConfiguration objects for
        // the platform constructor.
        return new SessionConfiguration(sessionType, outputConfigs, executor,
                stateCallback);
    }
}
