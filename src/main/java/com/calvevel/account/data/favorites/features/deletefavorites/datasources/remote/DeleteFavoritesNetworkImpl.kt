package com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote

import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesApi
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesNetwork
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

class DeleteFavoritesNetworkImpl(
    private val api: DeleteFavoritesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
) : DeleteFavoritesNetwork {

    /**
     * Success always gives Unit, whatever the response body holds. Anything thrown by the call is
     * mapped through getErrorMessageFromCodeError with the "DELETE_FAVORITE" key.
     */
    override suspend fun deleteFavorite(pid: String): Result<Unit> =
        runCatching { api.deleteFavorite(pid) }
            .fold(
                onSuccess = {
                    it.body()
                    Result.success(Unit)
                },
                onFailure = {
                    Result.failure(
                        exception.getErrorMessageFromCodeError(
                            it,
                            "DELETE_FAVORITE"
                        )
                    )
                }
            )
}
