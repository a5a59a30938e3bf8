package com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote

import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesApi
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesNetwork
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage
import retrofit2.HttpException

class DeleteFavoritesNetworkImpl(
    private val api: DeleteFavoritesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
) : DeleteFavoritesNetwork {

    /**
     * Success always gives Unit, whatever the response body holds. Anything thrown by the call, and
     * a non-2xx status as an HttpException, is mapped through getErrorMessageFromCodeError with the
     * "DELETE_FAVORITE" key.
     */
    override suspend fun deleteFavorite(pid: String): Result<Unit> =
        runCatching { api.deleteFavorite(pid).also { if (!it.isSuccessful) throw HttpException(it) } }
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
