/*
 * Forwards the alert periods and the caller's callback unchanged to the account alert repository,
 * which reports the result through that callback; this use case adds no logic of its own.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.repositories.AccountAlertRepository
import fr.galrotec.domain.account.data.usecases.SyncAlertPeriodsUseCase

import javax.inject.Inject

internal class SyncAlertPeriodsUseCaseImpl @Inject constructor(
    private val accountAlertRepository: AccountAlertRepository
) : SyncAlertPeriodsUseCase {

    override fun invoke(alertPeriods: List<AlertPeriod>, callback: AuthenticatedCallback<Unit>) {
        accountAlertRepository.syncAlertPeriods(alertPeriods, callback)
    }
}
