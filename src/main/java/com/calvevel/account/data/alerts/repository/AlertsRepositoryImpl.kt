/*
 * Coordinates alert data between the network sources and the local DAOs. Single and list reads try
 * the local store first and fall back to the network, saving successful network results locally.
 * Create, update and delete go to the network first and are mirrored locally only in onSuccess, so
 * a failed network call leaves local data as it was.
 */
package com.calvevel.account.data.alerts.repository

import com.calvevel.account.data.alerts.entities.mapper.toData
import com.calvevel.account.data.alerts.features.deletealerts.datasources.local.DeleteAlertsDao
import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces.DeleteAlertsNetwork
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.local.GetAlertsDao
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces.FetchAlertsNetwork
import com.calvevel.account.data.alerts.features.savealerts.datasources.local.SaveAlertsDao
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces.CreateAlertsNetwork
import com.calvevel.account.domain.alerts.model.AlertDomain
import com.calvevel.account.domain.alerts.repository.AlertsRepository
import kotlinx.coroutines.flow.Flow

internal class AlertsRepositoryImpl(
    private val fetchAlertNetwork: FetchAlertsNetwork,
    private val saveAlertNetwork: CreateAlertsNetwork,
    private val deleteAlertNetwork: DeleteAlertsNetwork,
    private val getAlertDb: GetAlertsDao,
    private val saveAlertDb: SaveAlertsDao,
    private val deleteAlertDb: DeleteAlertsDao,
) : AlertsRepository {

    /**
     * Taken from the DAO once, when the repository is built; the saves and deletes below write to
     * the same local store.
     */
    override var getAlertsFlow: Flow<List<AlertDomain>> = getAlertDb.getAlertsFlow()

    /**
     * Clears only local storage; no network call is made.
     */
    override suspend fun clearAlertDb() {
        deleteAlertDb.deleteAllAlert()
    }

    /**
     * The row saved locally is the domain value returned by the network, not the alert passed in.
     */
    override suspend fun createAlert(alert: AlertDomain): Result<AlertDomain> {
        return saveAlertNetwork.createAlert(entity = alert.toData()).onSuccess { data ->
            saveAlertDb.saveAlert(data)
        }
    }

    override suspend fun deleteAlert(id: String): Result<Unit> {
        return deleteAlertNetwork.deleteAlert(id).onSuccess {
            deleteAlertDb.deleteAlert(id)
        }
    }

    override suspend fun fetchAlert(id: String): Result<AlertDomain> {
        // A local hit returns with no network call; only a null from getAlert leads to a network
        // fetch, whose result is then saved.
        return getAlertDb.getAlert(id)?.let {
            Result.success(it)
        } ?: fetchAlertNetwork.fetchAlert(id).onSuccess { data ->
            saveAlertDb.saveAlert(data)
        }
    }

    override suspend fun fetchAlerts(forceRefresh: Boolean): Result<List<AlertDomain>> {
        // With forceRefresh false, a null or empty local list still falls through to the network;
        // with forceRefresh true, the local read is skipped entirely.
        if (!forceRefresh) {
            val alerts = getAlertDb.getAlerts()
            if (!alerts.isNullOrEmpty()) {
                return Result.success(alerts)
            }
        }
        return fetchAlertNetwork.fetchAlerts().onSuccess { data ->
            saveAlertDb.saveAlerts(data)
        }
    }

    override suspend fun updateAlert(alert: AlertDomain): Result<AlertDomain> {
        // Unlike createAlert, toData is called here with an empty string argument; the locally
        // saved copy is again the network's response.
        return saveAlertNetwork.updateAlert(
                alert.id,
                alert.toData("")
            ).onSuccess { data ->
                saveAlertDb.saveAlert(data)
            }
    }
}
