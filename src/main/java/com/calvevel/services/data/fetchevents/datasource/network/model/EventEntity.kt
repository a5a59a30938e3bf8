/*
 * Describes one event as decoded from the network, mapping snake_case JSON keys such as
 * display_label onto camelCase properties.
 */
package com.calvevel.services.data.fetchevents.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an object lacking any key still decodes and
 * that property stays null.
 */
@Serializable
data class EventEntity(
    @SerialName("id") val id: String? = null,
    @SerialName("display_label") val displayLabel: String? = null,
    @SerialName("accessibility_display_label") val accessibilityLabel: String? = null,
    @SerialName("mode") val mode: String? = null,
    @SerialName("status") val status: EventStatusEntity? = null,
    @SerialName("visible") val visible: Boolean? = null,
    @SerialName("icon_active") val iconActive: String? = null,
    @SerialName("icon_inactive") val iconInactive: String? = null,
    @SerialName("tooltip") val tooltip: TooltipEntity? = null,
)
