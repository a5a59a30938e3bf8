/*
 * Converts alerts between the stored entity shape and the domain model in both directions, copying
 * each field by name. The nested Times value has its own pair of converters, and both alert
 * conversions call them.
 */
package com.calvevel.account.data.alerts.entities.mapper

import com.calvevel.account.data.alerts.entities.AlertEntity
import com.calvevel.account.domain.alerts.model.AlertDomain

/**
 * A null entity id becomes an empty string, so the domain id is never null.
 */
fun AlertEntity.toDomain() = AlertDomain(
    id = this.id ?: "",
    activate = this.activate,
    label = this.label,
    provider = this.provider,
    transportMode = this.transportMode,
    times = this.times?.toDomain(),
    fromFavoriteId = this.fromFavoriteId,
    toFavoriteId = this.toFavoriteId,
    type = this.type,
)

/**
 * A non-null generatedId takes precedence over the domain id; passing null keeps the domain id.
 */
fun AlertDomain.toData(generatedId: String? = null) = AlertEntity(
    id = generatedId ?: this.id,
    activate = this.activate,
    label = this.label,
    provider = this.provider,
    transportMode = this.transportMode,
    times = this.times?.toDomain(),
    fromFavoriteId = this.fromFavoriteId,
    toFavoriteId = this.toFavoriteId,
    type = this.type
)

fun AlertEntity.Times.toDomain() = AlertDomain.Times(days = days, hour = hour)
fun AlertDomain.Times.toDomain() = AlertEntity.Times(days = days, hour = hour)
