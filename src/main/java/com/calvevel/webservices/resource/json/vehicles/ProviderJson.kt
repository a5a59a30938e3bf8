package com.calvevel.webservices.resource.json.vehicles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only label and id must be present in the JSON; a missing vehicles list decodes as empty.
 */
@Serializable
data class ProviderJson(
    @SerialName("default_vehicle") val defaultVehicle: String? = null,
    val label: String,
    @SerialName("vehicle_field_label") val vehicleFieldLabel: String? = null,
    val vehicles: List<VehicleJson> = listOf(),
    val id: String,
    val icon: String? = null,
) {

    /**
     * Looked up again on every access, not stored; null when no listed vehicle has the
     * defaultVehicle id.
     */
    val defaultVehicleJson: VehicleJson?
        get() = getVehicle(defaultVehicle)

    // Retourne le premier véhicule dont l'id correspond à celui spécifié, ou null si aucun ne correspond
    fun getVehicle(vehicleId: String?): VehicleJson? {
        return vehicles.firstOrNull { it.id == vehicleId }
    }
}
