/*
 * Holds one fuel entry mapped from snake_case JSON keys through kotlinx.serialization.
 */
package com.calvevel.webservices.resource.json.vehicles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes without error: consumption becomes 0.0
 * and the text fields become null.
 */
@Serializable
data class FuelJson(
    @SerialName("default_consumption")
    val defaultConsumption: Double = 0.0,
    @SerialName("consumption_unit")
    val consumptionUnit: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("price_unit")
    val priceUnit: String? = null,
    @SerialName("label")
    val label: String? = null
)
