package com.calvevel.webservices.resource.model.dao.roadbook

import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys yield null, an empty list or false instead of a
 * parse failure.
 */
@Serializable
data class RoadBookSection(
    @SerialName("duration")
    private val _duration: ValueUnitLabel? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("mode")
    val mode: String? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    @SerialName("actions")
    val actions: List<RoadBookAction> = listOf(),
    @SerialName("display_elevation")
    val displayElevation: Boolean = false, // Optional

    @SerialName("polyline_definition")
    val polylineDefinition: List<DoubleArray> = listOf()
) {
    // -1 when no duration was provided
    val duration: Int get() = _duration?.value?.toInt() ?: -1
    /**
     * Null when no duration was provided.
     */
    val durationLabel: String? get() = _duration?.label
}
