/*
 * An invokable use case that syncs the given alert periods and reports through an authenticated
 * callback.
 */
package fr.galrotec.domain.account.data.usecases

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import kotlin.Unit

interface SyncAlertPeriodsUseCase {
    operator fun invoke(
        alertPeriods: List<AlertPeriod>,
        callback: AuthenticatedCallback<Unit>
    )
}
