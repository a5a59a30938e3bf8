/*
 * Deletes the favorite named by pid, reporting failure inside a Result.
 */
package com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces

interface DeleteFavoritesNetwork {
    suspend fun deleteFavorite(pid: String): Result<Unit>
}
