/*
 * Declares account alert-period access in two styles: a suspend fetch that returns a result
 * object, and worker-thread calls that report through an authenticated callback.
 */
package fr.galrotec.domain.account.data.repositories

import androidx.annotation.WorkerThread
import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.models.FetchAlertPeriodsResult
import kotlin.Unit

interface AccountAlertRepository {
    suspend fun fetchAlertPeriods(): FetchAlertPeriodsResult

    @WorkerThread
    fun fetchAlertPeriods(callback: AuthenticatedCallback<List<AlertPeriod>>)

    /**
     * Pushes the given periods. The callback defaults to null, so callers may fire and forget the
     * outcome.
     */
    @WorkerThread
    fun syncAlertPeriods(
        alertPeriods: List<AlertPeriod>,
        callback: AuthenticatedCallback<Unit>? = null
    )
}
