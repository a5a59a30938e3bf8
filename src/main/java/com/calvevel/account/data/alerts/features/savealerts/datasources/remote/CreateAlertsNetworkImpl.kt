package com.calvevel.account.data.alerts.features.savealerts.datasources.remote

import com.calvevel.account.data.alerts.entities.AlertEntity
import com.calvevel.account.data.alerts.entities.mapper.toDomain
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces.CreateAlertsApi
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces.CreateAlertsNetwork
import com.calvevel.account.domain.alerts.model.AlertDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

internal class CreateAlertsNetworkImpl(
    private val api: CreateAlertsApi,
    private val exception: AccountDefaultNetworkErrorMessage
) : CreateAlertsNetwork {
    /**
     * On failure, the caught throwable and the literal CREATE_ALERT go to
     * getErrorMessageFromCodeError, and whatever that returns is wrapped with Result.failure.
     */
    override suspend fun createAlert(entity: AlertEntity): Result<AlertDomain> {
        return runCatching {
            api.createAlert(entity)
        }.fold(
            onSuccess = { Result.success(it.toDomain()) },
            onFailure = { e ->
                Result.failure(
                    exception.getErrorMessageFromCodeError(
                        e,
                        "CREATE_ALERT",
                    )
                )
            }
        )
    }

    /**
     * Works the same way as createAlert, but sends alertId along with the entity and tags failures
     * with UPDATE_ALERT.
     */
    override suspend fun updateAlert(
        alertId: String,
        entity: AlertEntity
    ): Result<AlertDomain> {
        return runCatching {
            api.updateAlert(alertId, entity)
        }.fold(
            onSuccess = { Result.success(it.toDomain()) },
            onFailure = { e ->
                Result.failure(
                    exception.getErrorMessageFromCodeError(
                        e,
                        "UPDATE_ALERT",
                    )
                )
            }
        )
    }
}
