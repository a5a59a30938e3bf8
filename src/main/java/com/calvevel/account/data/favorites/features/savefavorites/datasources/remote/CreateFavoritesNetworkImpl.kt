/*
 * Wraps the remote favorites API so that creating or updating a favorite returns a Result instead
 * of throwing. Each method calls the API and turns any thrown error into a failure through the
 * injected error-message helper, tagged with an operation name. On success, it maps the returned
 * entity to the domain model.
 */
package com.calvevel.account.data.favorites.features.savefavorites.datasources.remote

import com.calvevel.account.data.favorites.entities.FavoriteEntity
import com.calvevel.account.data.favorites.entities.mapper.toDomain
import com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces.CreateFavoritesApi
import com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces.CreateFavoritesNetwork
import com.calvevel.account.domain.favorites.model.FavoriteDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

internal class CreateFavoritesNetworkImpl(
    private val api: CreateFavoritesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
) : CreateFavoritesNetwork {

    override suspend fun createFavorite(entity: FavoriteEntity): Result<FavoriteDomain> {
        // Only failures of the API call are mapped to an error message; mapping errors propagate.
        val result = try {
            api.createFavorite(entity)
        } catch (e: Throwable) {
            // The early return inside the catch leaves the method, so result is only bound when
            // the API call succeeded.
            return Result.failure<FavoriteDomain>(
                exception.getErrorMessageFromCodeError(
                    e,
                    "CREATE_FAVORITE",
                ),
            )
        }
        return Result.success(result.toDomain())
    }

    override suspend fun updateFavorite(uuid: String, entity: FavoriteEntity): Result<FavoriteDomain> {
        // This follows the same pattern as createFavorite, but passes the uuid separately from the
        // entity and uses UPDATE_FAVORITE as the tag.
        val result = try {
            api.updateFavorite(uuid, entity)
        } catch (e: Throwable) {
            return Result.failure(
                exception.getErrorMessageFromCodeError(
                    e,
                    "UPDATE_FAVORITE",
                ),
            )
        }
        return Result.success(result.toDomain())
    }
}
