/*
 * Maps favorites between the domain model and the entity in both directions, turning blank poiId
 * and label into null and the type enum into its upper-case name and back.
 */
package com.calvevel.account.data.favorites.entities.mapper

import com.calvevel.account.data.favorites.entities.FavoriteEntity
import com.calvevel.account.domain.favorites.model.FavoriteDomain
import com.calvevel.account.utils.exception.MissingUUIDException

/**
 * A non-null overrideUuid replaces the domain uuid.
 */
fun FavoriteDomain.toData(overrideUuid: String? = null): FavoriteEntity = FavoriteEntity(
    uuid = overrideUuid ?: this.uuid,
    poiId = this.poiId.takeUnless { it.isNullOrBlank() },
    label = this.label.takeUnless { it.isNullOrBlank() },
    address = this.address,
    showHome = this.showHome,
    type = when (this.type) {
        FavoriteDomain.Type.HOME -> "HOME"
        FavoriteDomain.Type.WORK -> "WORK"
        FavoriteDomain.Type.OTHER -> "OTHER"
    }
)

/**
 * A null uuid throws MissingUUIDException, and any type other than "HOME" or "WORK", such as
 * "home", becomes OTHER.
 */
fun FavoriteEntity.toDomain(): FavoriteDomain = FavoriteDomain(
    uuid = this.uuid ?: throw MissingUUIDException(),
    poiId = this.poiId.takeUnless { it.isNullOrBlank() },
    label = this.label.takeUnless { it.isNullOrBlank() },
    address = this.address,
    showHome = this.showHome,
    type = when (this.type) {
        "HOME" -> FavoriteDomain.Type.HOME
        "WORK" -> FavoriteDomain.Type.WORK
        else -> FavoriteDomain.Type.OTHER
    }
)
