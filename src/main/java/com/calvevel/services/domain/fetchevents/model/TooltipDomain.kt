/*
 * Tooltip text and its accessibility label, both nullable, with no defaults.
 */
package com.calvevel.services.domain.fetchevents.model

data class TooltipDomain(
    val label: String?,
    val accessibilityLabel: String?
)
