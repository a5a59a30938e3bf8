/*
 * A serializable point with an id, a display name and coordinates; distanceFromTarget is optional
 * and decodes as null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDefaultPoiV3(
    public val id: String,
    public val displayName: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val distanceFromTarget: Float? = null,
)
