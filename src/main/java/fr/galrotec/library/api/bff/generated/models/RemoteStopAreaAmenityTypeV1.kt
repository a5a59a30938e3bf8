/*
 * Serializable enum of amenity types; without SerialName, each constant serializes under its own
 * name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteStopAreaAmenityTypeV1 {
    RATP_AGENCY,
    TOILET,
    SHOPPING,
    NAVIGO_CONTACT,
    PHOTO_BOOTH,
}
