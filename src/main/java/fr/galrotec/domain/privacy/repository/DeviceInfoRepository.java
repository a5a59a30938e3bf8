/*
 * Declares read access to the device brand and model, both non-null strings.
 */
package fr.galrotec.domain.privacy.repository;

import org.jetbrains.annotations.NotNull;

public interface DeviceInfoRepository {
    @NotNull
    String getDeviceBrand();

    @NotNull
    String getDeviceModel();
}
