/*
 * Describes one route lane read from JSON, with SerialName mapping keys like valid_indication onto
 * Kotlin property names.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only indications is non-nullable; the other three fields may decode as null.
 */
@Serializable
data class LaneEntity(
    @SerialName("indications")
    val indications: List<String>,
    @SerialName("valid")
    val isValid: Boolean?,
    @SerialName("active")
    val isActive: Boolean?,
    @SerialName("valid_indication")
    val validIndication: String?,
)
