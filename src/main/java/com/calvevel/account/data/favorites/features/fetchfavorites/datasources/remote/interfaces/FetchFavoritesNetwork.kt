/*
 * Reads favorites, the whole list or one by pid, as FavoriteDomain values inside a Result.
 */
package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces

import com.calvevel.account.domain.favorites.model.FavoriteDomain

interface FetchFavoritesNetwork {
    suspend fun fetchFavorites(): Result<List<FavoriteDomain>>

    suspend fun fetchFavorite(pid: String): Result<FavoriteDomain>
}
