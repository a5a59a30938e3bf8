/*
 * Serializable description of a device's make, OS and NFC support, with Lombok generating
 * accessors and a no-argument constructor beside the partial one below.
 */
package com.melrodex.common.mobile;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DeviceCapabilityProfile implements Serializable {
    private String deviceId;
    private String manufacturer;
    private String model;
    private String osName;
    private String osVersion;
    private boolean nfcSupport;
    private String osFirmwareBuild;
    private String userAgent;

    /**
     * Leaves deviceId and userAgent null and nfcSupport false until their setters are called.
     */
    public DeviceCapabilityProfile(String manufacturer, String model, String osName, String osVersion, String osFirmwareBuild ){
        this.manufacturer = manufacturer;
        this.model = model;
        this.osName = osName;
        this.osVersion = osVersion;
        this.osFirmwareBuild = osFirmwareBuild;
    }
}
