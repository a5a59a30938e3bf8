package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Représente un point le long d'un segment d'itinéraire.
 */
@Serializable
public data class RemoteItinerarySegmentPointV2(
    /**
     * Coordonnées du point.
     */
    public val coordinates: RemoteGeographicCoordinatesV1,
    /**
     * Niveau d'accessibilité du point, si présent.
     */
    public val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    /**
     * Nom du point, si présent.
     */
    public val name: String? = null,
    /**
     * Type du point, si présent.
     */
    public val type: RemoteItinerarySegmentPointTypeV2? = null,
    /**
     * Numéro de zone du point, si présent.
     */
    public val zone: Int? = null,
)
