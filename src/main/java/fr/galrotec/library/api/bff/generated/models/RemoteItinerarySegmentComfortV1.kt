package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Indicateur de confort
 *
 */
@Serializable
public data class RemoteItinerarySegmentComfortV1 (
    /**
     * Niveau de confort
     *
     */
    val level: Int,
    val type: RemoteItinerarySegmentComfortTypeV1,
    /**
     * Nombre d'entrées
     *
     */
    val numberInputs: Int,
    /**
     * Valeur indiquant si l'information de confort doit être affichée
     *
     */
    val isDisplayable: Boolean,
)
