package com.calvevel.webservices.resource.json.inventory

import com.calvevel.common.model.json.inventory.CritairJson
import com.calvevel.common.model.json.inventory.TransportModeStoreJson
import com.calvevel.webservices.resource.json.vehicles.FuelJson
import com.calvevel.webservices.resource.json.vehicles.ProviderJson
import com.calvevel.webservices.resource.json.vehicles.VehicleJson
import com.calvevel.webservices.resource.json.vehicles.VehiclesStoreJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Data class representing the root JSON object for inventory data.
 */
@Serializable
data class InventoryJson(
    @SerialName("vehicles")
    val vehicles: VehiclesStoreJson?,
    @SerialName("transport_modes")
    val transportMode: List<TransportModeStoreJson>? = emptyList(),
    @SerialName("colors")
    val colorsJsonNode: JsonObject?,
    @SerialName("co2_info")
    val co2Info: LowEmissionJson?
) {

    /**
     * Retrieves the default vehicle ID for a specific vehicle type.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @return The default vehicle ID or null if not found.
     */
    fun getDefaultVehicleId(vehicleType: String): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }?.defaultVehicle

    /**
     * Retrieves the default fuel ID for a specific vehicle type and vehicle.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @return The default fuel ID or null if not found.
     */
    fun getDefaultFuelId(vehicleType: String, vehicleId: String?): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }?.vehicles
            ?.firstOrNull { it.id == vehicleId }?.defaultFuel

    /**
     * Retrieves the title of a transport mode by its ID.
     *
     * @param vehicleType The ID of the transport mode.
     * @return The transport mode title or null if not found.
     */
    fun getTransportModeTitle(vehicleType: String): String? =
        this.transportMode?.firstOrNull { it.id == vehicleType }?.label

    /**
     * Retrieves the critair list of the transport mode that lists the given vehicle type among its providers.
     *
     * @param vehicleType The vehicle type.
     * @return A list of critair information or null if not found.
     */
    fun getCritair(vehicleType: String): List<CritairJson>? = transportMode?.firstOrNull {
        // Matches on membership in the mode's providers list, not on the mode's own id as
        // getTransportModeTitle does. The `== true` is needed because `providers?.contains(...)`
        // yields null when a mode has no providers list, and null must count as no match rather
        // than fail to compile. Matching is exact, case-sensitive string equality. If several
        // transport modes list the same vehicle type, only the first in list order is used, so a
        // later mode's critair list is never seen. No matching mode, or a matching mode without
        // critair, gives null, not an empty list.
        it.providers?.contains(vehicleType) == true
    }?.critair

    /**
     * Retrieves the label of a critair by its ID.
     *
     * @param vehicleType The vehicle type.
     * @param critairId The ID of the critair.
     * @return The critair label or null if not found.
     */
    fun getCritairLabel(vehicleType: String, critairId: String?): String? = transportMode?.firstOrNull {
        // Same mode selection as getCritair and getCritairIconUrl. Keep the three identical so a
        // label and an icon for one critairId always come from the same critair list. Within that
        // list the first critair with an equal id wins. A null critairId matches no entry whose id
        // is set, so it returns null unless the list holds an entry with a null id.
        it.providers?.contains(vehicleType) == true
    }?.critair?.firstOrNull { it.id == critairId }?.label

    /**
     * Retrieves the icon URL of a critair by its ID.
     *
     * @param vehicleType The vehicle type.
     * @param critairId The ID of the critair.
     * @return The critair icon URL or null if not found.
     */
    fun getCritairIconUrl(vehicleType: String, critairId: String?): String? = transportMode?.firstOrNull {
        // Mirrors getCritairLabel step for step and differs only in reading icon instead of label.
        // A change to the provider test or to the critair id match here must be made in all three
        // critair lookups, or a label and its icon could come from different entries.
        it.providers?.contains(vehicleType) == true
    }?.critair?.firstOrNull { it.id == critairId }?.icon

    /**
     * Retrieves a list of vehicles for a specific vehicle type.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @return A list of pairs containing vehicle IDs and labels, or null if not found.
     */
    fun getVehicleList(vehicleType: String): List<Pair<String?, String?>>? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.map { Pair(it.id, it.label) }

    /**
     * Retrieves the label of a vehicle by its ID.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @return The vehicle label or null if not found.
     */
    fun getVehicleLabel(vehicleType: String, vehicleId: String): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.firstOrNull { it.id == vehicleId }?.label

    /**
     * Retrieves a list of fuels for a specific vehicle.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @return A list of pairs containing fuel IDs and labels, or null if not found.
     */
    fun getFuelList(vehicleType: String, vehicleId: String?): List<Pair<String?, String?>>? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles
            ?.firstOrNull { it.id == vehicleId }
            ?.fuels
            ?.map { Pair(it.id, it.label) }

    /**
     * Retrieves the label of a fuel by its ID.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @param fuelId The ID of the fuel.
     * @return The fuel label or null if not found.
     */
    fun getFuelLabel(vehicleType: String, vehicleId: String, fuelId: String): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.firstOrNull { it.id == vehicleId }
            ?.fuels?.lastOrNull { it.id == fuelId }?.label

    /**
     * Retrieves the default fuel consumption for a specific fuel.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @param fuelId The ID of the fuel.
     * @return The default fuel consumption or null if not found.
     */
    fun getDefaultFuelConsumption(vehicleType: String, vehicleId: String?, fuelId: String?): Double? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.firstOrNull { it.id == vehicleId }
            ?.fuels?.lastOrNull { it.id == fuelId }?.defaultConsumption

    /**
     * Retrieves the consumption unit for a specific fuel.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @param fuelId The ID of the fuel.
     * @return The consumption unit of the fuel or null if not found.
     */
    fun getFuelConsumptionUnit(vehicleType: String, vehicleId: String, fuelId: String): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.firstOrNull { it.id == vehicleId }
            ?.fuels?.lastOrNull { it.id == fuelId }?.consumptionUnit

    /**
     * Retrieves the consumption unit for a specific fuel, with nullable vehicle and fuel IDs.
     *
     * @param vehicleType The ID of the vehicle provider.
     * @param vehicleId The ID of the vehicle.
     * @param fuelId The ID of the fuel.
     * @return The consumption unit of the fuel or null if not found.
     */
    fun getDefaultFuelConsumptionUnit(vehicleType: String, vehicleId: String?, fuelId: String?): String? =
        vehicles?.providers?.firstOrNull { it.id == vehicleType }
            ?.vehicles?.firstOrNull { it.id == vehicleId }
            ?.fuels?.lastOrNull { it.id == fuelId }?.consumptionUnit
}
