/*
 * Maps favorites between the DTO and the model in both directions. Blank `poiId` and `label`
 * become null on either side, and a type code other than HOME or WORK becomes OTHER.
 */
package com.calvevel.account.utils.factory

import com.calvevel.account.model.Favorite
import com.calvevel.account.network.useraccount.dto.FavoriteDto
import com.calvevel.account.utils.exception.MissingUUIDException

/**
 * With `isGuest` set, the uuid is omitted from the DTO.
 */
internal fun Favorite.toDto(isGuest: Boolean = false): FavoriteDto =
    FavoriteDto(
        uuid = if (isGuest) null else uuid,
        poiId = poiId?.ifBlank { null },
        label = label?.ifBlank { null },
        address = address,
        showHome = showHome,
        type = when (type) {
            Favorite.Type.HOME -> "HOME"
            Favorite.Type.WORK -> "WORK"
            Favorite.Type.OTHER -> "OTHER"
        }
    )

/**
 * Throws when the uuid is absent, because the model requires one.
 */
@Throws(MissingUUIDException::class)
internal fun FavoriteDto.toFavorite(): Favorite {
    return Favorite(
        uuid = uuid ?: throw MissingUUIDException(),
        poiId = poiId?.ifBlank { null },
        label = label?.ifBlank { null },
        address = address,
        showHome = showHome,
        type = when (type) {
            "HOME" -> Favorite.Type.HOME
            "WORK" -> Favorite.Type.WORK
            else -> Favorite.Type.OTHER
        },
    )
}
