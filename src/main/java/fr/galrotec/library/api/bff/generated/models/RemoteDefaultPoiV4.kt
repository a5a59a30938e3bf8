package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Default POI
 */
@Serializable
public data class RemoteDefaultPoiV4(
    /**
     * The ID of the POI
     */
    public val id: String,
    /**
     * The name of the POI
     */
    public val displayName: String,
    /**
     * The accessibility name of the POI
     */
    public val accessibilityName: String,
    /**
     * The coordinates of the POI
     */
    public val coordinates: fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1,
    /**
     * The distance from the target POI, if any
     */
    public val distanceFromTarget: Float? = null,
)
