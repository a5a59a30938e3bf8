package com.calvevel.services.data.fetchevents.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network model for an event tooltip.
 *
 * Mapped to [com.calvevel.services.domain.fetchevents.model.TooltipDomain].
 *
 * @property label tooltip text
 * @property accessibilityLabel tooltip text for accessibility services
 */
@Serializable
data class TooltipEntity(
    val label: String? = null,
    @SerialName("accessibility_label")
    val accessibilityLabel: String? = null,
)
