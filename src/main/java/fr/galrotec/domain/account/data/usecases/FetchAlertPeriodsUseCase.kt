/*
 * An invokable use case that hands the list of alert periods to an authenticated callback.
 */
package fr.galrotec.domain.account.data.usecases

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback

interface FetchAlertPeriodsUseCase {
    operator fun invoke(callback: AuthenticatedCallback<List<AlertPeriod>>)
}
