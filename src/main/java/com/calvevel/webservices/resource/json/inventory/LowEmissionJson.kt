package com.calvevel.webservices.resource.json.inventory

import kotlinx.serialization.Serializable

/**
 * The "co2_info" block of the inventory. Nothing reads its content yet.
 */
@Serializable
data class LowEmissionJson(
    val label: String? = null,
)
