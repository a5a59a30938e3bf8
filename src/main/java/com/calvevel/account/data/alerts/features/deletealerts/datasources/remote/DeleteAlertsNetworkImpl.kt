package com.calvevel.account.data.alerts.features.deletealerts.datasources.remote

import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces.DeleteAlertsApi
import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces.DeleteAlertsNetwork
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage
import retrofit2.HttpException

class DeleteAlertsNetworkImpl(
    private val api: DeleteAlertsApi,
    private val exception: AccountDefaultNetworkErrorMessage
) : DeleteAlertsNetwork {



    /**
     * Exceptions thrown by the call, and a non-2xx status as an HttpException, become a failure
     * mapped with the "DELETE_ALERT" key; on success the body is read, then dropped for Unit.
     */
    override suspend fun deleteAlert(id: String): Result<Unit> = runCatching {
        api.deleteAlert(id).also { if (!it.isSuccessful) throw HttpException(it) }
    }.map {
        it.body()
    }.fold(
        onSuccess = { Result.success(Unit) },
        onFailure = { error ->
            Result.failure(exception.getErrorMessageFromCodeError(error, "DELETE_ALERT"))
        }
    )

}
