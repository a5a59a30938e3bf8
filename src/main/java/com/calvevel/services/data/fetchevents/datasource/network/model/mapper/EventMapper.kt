/*
 * Converts network event models to domain models and back: events, statuses and tooltips go to the
 * domain, while statuses, languages and clients map to entities. Each enum mapping is an
 * exhaustive when without else, so a new constant on either side breaks compilation until a branch
 * is added.
 */
package com.calvevel.services.data.fetchevents.datasource.network.model.mapper

import com.calvevel.common.model.EventClient
import com.calvevel.services.data.fetchevents.datasource.network.model.EventClientEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventLangEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventStatusEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.TooltipEntity
import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.model.EventLangDomain
import com.calvevel.services.domain.fetchevents.model.EventStatusDomain
import com.calvevel.services.domain.fetchevents.model.TooltipDomain

/**
 * Fields pass through unchanged; only the nullable status and tooltip are converted, and they stay
 * null when absent rather than getting a default.
 */
fun EventEntity.toEventDomain(): EventDomain = EventDomain(
    id = id,
    displayLabel = displayLabel,
    accessibilityLabel = accessibilityLabel,
    mode = mode,
    status = status?.toEventStatusDomain(),
    visible = visible,
    iconActive = iconActive,
    iconInactive = iconInactive,
    tooltip = tooltip?.toTooltipDomain(),
)

fun EventStatusEntity.toEventStatusDomain(): EventStatusDomain = when (this) {
    EventStatusEntity.ONGOING -> EventStatusDomain.ONGOING
    EventStatusEntity.PLANNED -> EventStatusDomain.PLANNED
    EventStatusEntity.EXPIRED -> EventStatusDomain.EXPIRED
}

fun EventLangDomain.toEventLangEntity(): EventLangEntity = when (this) {
    EventLangDomain.FR -> EventLangEntity.FR
    EventLangDomain.EN -> EventLangEntity.EN
}

fun EventClient.toEventClientEntity(): EventClientEntity = when (this) {
    EventClient.CALVEVEL -> EventClientEntity.CALVEVEL
    EventClient.BONJOUR -> EventClientEntity.BONJOUR
}

/**
 * Copies both nullable texts as they are, so a tooltip with neither label still maps to a non-null
 * TooltipDomain.
 */
fun TooltipEntity.toTooltipDomain(): TooltipDomain = TooltipDomain(
    label = label,
    accessibilityLabel = accessibilityLabel,
)

/**
 * Inverse of toEventStatusDomain, so converting a status there and back yields the same constant.
 */
fun EventStatusDomain.toEventStatusEntity(): EventStatusEntity = when (this) {
    EventStatusDomain.ONGOING -> EventStatusEntity.ONGOING
    EventStatusDomain.PLANNED -> EventStatusEntity.PLANNED
    EventStatusDomain.EXPIRED -> EventStatusEntity.EXPIRED
}
