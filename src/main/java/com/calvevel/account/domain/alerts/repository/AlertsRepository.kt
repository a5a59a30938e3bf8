/*
 * Contract for reading and changing alerts: suspend operations wrap outcomes in Result, and a Flow
 * carries the alert list to observers.
 */
package com.calvevel.account.domain.alerts.repository

import com.calvevel.account.domain.alerts.model.AlertDomain
import kotlinx.coroutines.flow.Flow

/**
 * Repository providing accessors and mutators for alerts.
 */
interface AlertsRepository {

    suspend fun fetchAlerts(forceRefresh: Boolean = false): Result<List<AlertDomain>>

    /**
     * Success may carry null, keeping a missing alert apart from a failed lookup.
     */
    suspend fun fetchAlert(id: String): Result<AlertDomain?>

    suspend fun createAlert(alert: AlertDomain): Result<AlertDomain>

    suspend fun updateAlert(alert: AlertDomain): Result<AlertDomain>

    suspend fun deleteAlert(id: String): Result<Unit>

    /**
     * Flow emitting the alerts.
     */
    var getAlertsFlow: Flow<List<AlertDomain>>

    suspend fun clearAlertDb()
}
