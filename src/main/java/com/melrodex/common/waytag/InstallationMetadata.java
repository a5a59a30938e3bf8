/*
 * Plain Lombok @Data bean holding token, mobPuk, securityAttest and a DeviceCapabilityProfile,
 * with generated accessors.
 */
package com.melrodex.common.waytag;

import com.melrodex.common.mobile.DeviceCapabilityProfile;

import lombok.Data;

@Data
public class InstallationMetadata {
    private String token;
    private String mobPuk;
    private String securityAttest;
    private DeviceCapabilityProfile deviceInfo;
}
