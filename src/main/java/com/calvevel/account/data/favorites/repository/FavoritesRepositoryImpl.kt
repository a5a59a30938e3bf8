/*
 * Coordinates remote favorites endpoints with a local store, serving reads from the store first
 * and writing to it after successful network calls. Single and list fetches fall back to the
 * network when the store has nothing, then hand the result to the store. Create, update and delete
 * touch the store only when the network Result is a success, and return that Result unchanged. The
 * observable list comes straight from the store.
 */
package com.calvevel.account.data.favorites.repository

import com.calvevel.account.data.favorites.entities.mapper.toData
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.local.DeleteFavoritesDao
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesNetwork
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local.GetFavoritesDao
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces.FetchFavoritesNetwork
import com.calvevel.account.data.favorites.features.savefavorites.datasources.local.SaveFavoritesDao
import com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces.CreateFavoritesNetwork
import com.calvevel.account.domain.favorites.model.FavoriteDomain
import com.calvevel.account.domain.favorites.repository.FavoritesRepository
import kotlinx.coroutines.flow.Flow

internal class FavoritesRepositoryImpl(
    private val fetchFavoriteNetwork: FetchFavoritesNetwork,
    private val saveFavoriteNetwork: CreateFavoritesNetwork,
    private val deleteFavoriteNetwork: DeleteFavoritesNetwork,
    private val getFavoriteDb: GetFavoritesDao,
    private val saveFavoriteDb: SaveFavoritesDao,
    private val deleteFavoriteDb: DeleteFavoritesDao,
) : FavoritesRepository {

    override suspend fun fetchFavorite(uuid: String): Result<FavoriteDomain> {
        // A stored favorite is returned without contacting the network, so this method never
        // refreshes a cached entry.
        val fromDb = getFavoriteDb.getFavorite(uuid)
        if (fromDb != null) {
            return Result.success(fromDb)
        }

        val fromNetwork = fetchFavoriteNetwork.fetchFavorite(uuid)
        if (fromNetwork.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            saveFavoriteDb.saveFavorite(fromNetwork.getOrThrow())
        }
        return fromNetwork
    }

    override suspend fun fetchFavorites(fromNetwork: Boolean): Result<List<FavoriteDomain>> {
        // When fromNetwork is false, a null or empty list from the store still falls through to a
        // network fetch. When it is true, the store is not read, but it still receives the fetched
        // list.
        if (!fromNetwork) {
            val fromDb = getFavoriteDb.getFavorites()
            if (!fromDb.isNullOrEmpty()) {
                return Result.success(fromDb)
            }
        }

        val result = fetchFavoriteNetwork.fetchFavorites()
        if (result.isSuccess) {
            saveFavoriteDb.saveFavorites(result.getOrThrow())
        }
        return result
    }

    /**
     * This is assigned once at construction from the store's flow.
     */
    override var getFavoritesFlow: Flow<List<FavoriteDomain>> = getFavoriteDb.getFavoritesFlow()

    override suspend fun clearFavoriteDb(): Unit = deleteFavoriteDb.deleteAllFavorite()

    override suspend fun createFavorite(domain: FavoriteDomain): Result<FavoriteDomain> {
        val data = domain.toData()
        val result = saveFavoriteNetwork.createFavorite(data)
        if (result.isSuccess) {
            saveFavoriteDb.saveFavorite(result.getOrThrow())
        }
        return result
    }

    override suspend fun updateFavorite(domain: FavoriteDomain): Result<FavoriteDomain> {
        val uuid = domain.uuid
        // Unlike createFavorite, the entity is built with an empty string argument, and the uuid
        // is passed to the update call on its own.
        val data = domain.toData("")
        val result = saveFavoriteNetwork.updateFavorite(uuid, data)
        if (result.isSuccess) {
            saveFavoriteDb.updateFavorite(result.getOrThrow())
        }
        return result
    }

    override suspend fun deleteFavorite(uuid: String): Result<Unit> {
        // The local row is removed only after the remote delete succeeds, so a failed request
        // leaves the cached favorite in place.
        val result = deleteFavoriteNetwork.deleteFavorite(uuid)
        if (result.isSuccess) {
            deleteFavoriteDb.deleteFavorite(uuid)
        }

        return result
    }
}
