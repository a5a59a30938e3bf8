/*
 * Serializable POI kinds; with no @SerialName, each constant is encoded by its exact name, e.g.
 * STOP_AREA.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteFilteredPoiTypeV1 {
    STOP_AREA,

    STOP_PLACE,

    ADDRESS,

    PLACE,

    EVENT,

    STATIC,

    RUBRIC,

    BRAND,
}
