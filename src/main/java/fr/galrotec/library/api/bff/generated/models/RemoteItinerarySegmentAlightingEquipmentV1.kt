package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Équipement de débarquement
 * Valeurs autorisées : Ascenseur, Escalator, Escalier
 *
 * Values: ASCENSEUR,ESCALATOR,ESCALIER
 */
@Serializable
public enum class RemoteItinerarySegmentAlightingEquipmentV1 {
    /**
     * JSON carries the French label from SerialName, so renaming a constant leaves the wire value
     * unchanged.
     */
    @SerialName(value = "Ascenseur") ASCENSEUR,
    @SerialName(value = "Escalator") ESCALATOR,
    @SerialName(value = "Escalier") ESCALIER,
}
