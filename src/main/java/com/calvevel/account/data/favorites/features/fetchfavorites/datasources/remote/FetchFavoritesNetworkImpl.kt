/*
 * Reads favorites from the remote API, either one by pid or the full list, and converts each
 * entity to the domain model. Each method wraps the API call in runCatching and folds it into a
 * Result. A thrown exception becomes a failure through getErrorMessageFromCodeError with the
 * "FETCH_FAVORITES" key.
 */
package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote

import com.calvevel.account.data.favorites.entities.mapper.toDomain
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces.FetchFavoritesApi
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces.FetchFavoritesNetwork
import com.calvevel.account.domain.favorites.model.FavoriteDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

class FetchFavoritesNetworkImpl(
    private val api: FetchFavoritesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
) : FetchFavoritesNetwork {
    override suspend fun fetchFavorite(pid: String): Result<FavoriteDomain> = runCatching {
        api.fetchFavorite(pid)
    }.fold(
        onSuccess = { Result.success(it.toDomain()) },
        onFailure = {
            Result.failure(
                exception.getErrorMessageFromCodeError(
                    it,
                    "FETCH_FAVORITES"
                )
            )
        }
    )

    /**
     * An empty response gives a successful empty list, and the entities keep their order.
     */
    override suspend fun fetchFavorites(): Result<List<FavoriteDomain>> = runCatching {
        api.fetchFavorites()
    }.fold(
        onSuccess = { entities -> Result.success(entities.map { it.toDomain() }) },
        onFailure = {
            Result.failure(
                exception.getErrorMessageFromCodeError(
                    it,
                    "FETCH_FAVORITES"
                )
            )
        }
    )
}
