/*
 * Sends a FavoriteEntity as a new favorite or over the one named by uuid, resuming with the
 * FavoriteDomain or failure in a Result.
 */
package com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces

import com.calvevel.account.data.favorites.entities.FavoriteEntity
import com.calvevel.account.domain.favorites.model.FavoriteDomain

interface CreateFavoritesNetwork {
    suspend fun createFavorite(entity: FavoriteEntity): Result<FavoriteDomain>

    suspend fun updateFavorite(uuid: String, entity: FavoriteEntity): Result<FavoriteDomain>
}
