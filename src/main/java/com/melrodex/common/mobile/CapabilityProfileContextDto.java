/*
 * Pairs one device capability profile with a list of SECapabilityProfile entries, and Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.melrodex.common.mobile;

import java.util.List;

import lombok.Data;

@Data
public class CapabilityProfileContextDto {
    private DeviceCapabilityProfile deviceCapabilityProfile;
    private List<SECapabilityProfile> seCapabilityProfiles;
}
