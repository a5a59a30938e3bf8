/*
 * Remote writes of alerts: both methods send an AlertEntity and return the alert as AlertDomain in
 * a Result.
 */
package com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces

import com.calvevel.account.data.alerts.entities.AlertEntity
import com.calvevel.account.domain.alerts.model.AlertDomain

interface CreateAlertsNetwork {
    suspend fun createAlert(entity: AlertEntity): Result<AlertDomain>

    /**
     * Targets the existing alert named by alertId.
     */
    suspend fun updateAlert(alertId: String, entity: AlertEntity): Result<AlertDomain>
}
