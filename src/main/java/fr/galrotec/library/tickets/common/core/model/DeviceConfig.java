package fr.galrotec.library.tickets.common.core.model;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the information necessary to identify the device that runs the app.
 */
public interface DeviceConfig {
    /**
     * @return The name of the device that runs the app.
     */
    @NotNull
    String getDeviceName();

    /**
     * @return The name of the operating system that runs on the device.
     */
    @NotNull
    String getOsName();

    /**
     * @return The version of the  operating system that runs on the device.
     */
    @NotNull
    String getOsVersion();
}
