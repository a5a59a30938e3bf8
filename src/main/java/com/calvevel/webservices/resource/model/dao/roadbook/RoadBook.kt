package com.calvevel.webservices.resource.model.dao.roadbook

import com.calvevel.webservices.resource.json.elevation.ElevationJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * elevation and isExpired are never read from or written to JSON. Decoding leaves them null and
 * false, and elevation can still be set afterwards.
 */
@Serializable
data class RoadBook(
    @SerialName("sections") val roadBookSections: List<RoadBookSection> = listOf(),
    @SerialName("summary") val summary: RoadBookSummary? = null,
    @Transient var elevation: ElevationJson? = null,
    @Transient val isExpired: Boolean = false,
)
