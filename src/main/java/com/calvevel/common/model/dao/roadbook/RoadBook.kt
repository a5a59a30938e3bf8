/*
 * Holds a road book's sections, encoded under the key "sections", and an optional summary.
 */
package com.calvevel.common.model.dao.roadbook

import com.calvevel.common.model.json.elevation.ElevationJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Elevation and isExpired are transient, so they are never encoded and decoding leaves them null
 * and false.
 */
@Serializable
data class RoadBook(
    @SerialName("sections") val roadBookSections: List<RoadBookSection> = listOf(),
    val summary: RoadBookSummary? = null,
    @Transient var elevation: ElevationJson? = null,
    @Transient val isExpired: Boolean = false
)
