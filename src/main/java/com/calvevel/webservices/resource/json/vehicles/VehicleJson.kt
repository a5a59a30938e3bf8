/*
 * Holds one vehicle decoded by kotlinx.serialization and finds its default fuel by matching the
 * default_fuel id against its fuel list.
 */
package com.calvevel.webservices.resource.json.vehicles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VehicleJson(
    val fuels: List<FuelJson> = listOf(),
    val id: String? = null,
    @SerialName("default_fuel")
    val defaultFuel: String? = null,
    val label: String? = null,
) {
    /**
     * Linear scan that returns the first fuel with an equal id, or null when none match.
     */
    fun getFuel(id: String?): FuelJson? {
        for (fuel in fuels) {
            if (id == fuel.id) {
                return fuel
            }
        }
        return null
    }

    val defaultFuelJson: FuelJson?
        get() = getFuel(defaultFuel)
}
