/*
 * Remote reads of alerts, one by id or the whole list, each wrapped in a Result.
 */
package com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces

import com.calvevel.account.domain.alerts.model.AlertDomain

interface FetchAlertsNetwork {
    suspend fun fetchAlert(id: String): Result<AlertDomain>

    suspend fun fetchAlerts(): Result<List<AlertDomain>>
}
