/*
 * Contract for reading and changing saved favorites, identified by uuid: suspend calls wrap
 * outcomes in Result, while a Flow carries the favorite list to observers.
 */
package com.calvevel.account.domain.favorites.repository

import com.calvevel.account.domain.favorites.model.FavoriteDomain
import kotlinx.coroutines.flow.Flow

/**
 * Repository providing accessors and mutators for favorites.
 */
interface FavoritesRepository {

    suspend fun fetchFavorites(forceRefresh: Boolean = false): Result<List<FavoriteDomain>>

    /**
     * Success may hold null, keeping a missing favorite apart from a failed lookup.
     */
    suspend fun fetchFavorite(uuid: String): Result<FavoriteDomain?>

    suspend fun createFavorite(favorite: FavoriteDomain): Result<FavoriteDomain>

    suspend fun updateFavorite(favorite: FavoriteDomain): Result<FavoriteDomain>

    suspend fun deleteFavorite(uuid: String): Result<Unit>

    /**
     * Flow emitting the favorites.
     */
    var getFavoritesFlow: Flow<List<FavoriteDomain>>

    suspend fun clearFavoriteDb()
}
