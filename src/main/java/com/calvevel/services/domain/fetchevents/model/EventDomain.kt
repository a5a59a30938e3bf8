/*
 * Domain model of an event, with every field nullable and defaulting to null, so any subset can be
 * set.
 */
package com.calvevel.services.domain.fetchevents.model

data class EventDomain(
    val id: String? = null,
    val displayLabel: String? = null,
    val accessibilityLabel: String? = null,
    val mode: String? = null,
    val status: EventStatusDomain? = null,
    val visible: Boolean? = null,
    val iconActive: String? = null,
    val iconInactive: String? = null,
    val tooltip: TooltipDomain? = null,
)
