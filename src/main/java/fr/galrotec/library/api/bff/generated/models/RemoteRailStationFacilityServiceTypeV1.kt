/*
 * Enumerates station facility service kinds, which kotlinx serialization writes as their constant
 * names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteRailStationFacilityServiceTypeV1 {
    RATP_AGENCY,
    NAVIGO_CONTACT,
    TOILET,
    PHOTO_BOOTH,
}
