package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

/**
 * Price Json representation
 * @property value the value of the price
 * @property currency the currency used for the price
 * @constructor Creates an instance of [PriceJson]
 */
@Serializable
data class PriceJson(val value: Int = 0, val currency: String? = null)
