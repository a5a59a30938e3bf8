package com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote

import com.calvevel.account.data.alerts.entities.mapper.toDomain
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces.FetchAlertsApi
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces.FetchAlertsNetwork
import com.calvevel.account.domain.alerts.model.AlertDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

class FetchAlertsNetworkImpl(
    private val api: FetchAlertsApi,
    private val exception: AccountDefaultNetworkErrorMessage
) : FetchAlertsNetwork {

    /**
     * An empty response gives a successful empty list.
     */
    override suspend fun fetchAlerts(): Result<List<AlertDomain>> = runCatching {
        api.fetchAlerts()
    }.map { data ->
        data.map { it.toDomain() }
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { error ->
            Result.failure(exception.getErrorMessageFromCodeError(error, "FETCH_ALERTS"))
        }
    )

    /**
     * The single-alert fetch reports failures under the same key as the list fetch.
     */
    override suspend fun fetchAlert(id: String): Result<AlertDomain> = runCatching {
        api.fetchAlert(id)
    }.map { data ->
        data.toDomain()
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { error ->
            Result.failure(exception.getErrorMessageFromCodeError(error, "FETCH_ALERTS"))
        }
    )


}
