/*
 * Models a road book section read from JSON, exposing the private raw duration only through
 * derived getters.
 */
package com.calvevel.common.model.dao.roadbook

import com.calvevel.common.util.json.route.ValueUnitLabel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoadBookSection(
    @SerialName("duration")
    private val _duration: ValueUnitLabel? = null,
    @SerialName("mode")
    val mode: String? = null,
    @SerialName("actions")
    val actions: List<RoadBookAction> = emptyList(),
    @SerialName("display_elevation")
    val displayElevation: Boolean = false,
    @SerialName("polyline_definition")
    val polylineDefinition: List<DoubleArray> = emptyList()
) {
    /**
     * Yields -1 when no duration was serialized; otherwise the value converted with toInt.
     */
    val duration: Int
        get() = _duration?.let { it.value.toInt() } ?: -1
    /**
     * Null when no duration is present.
     */
    val durationLabel: String?
        get() = _duration?.label
}
