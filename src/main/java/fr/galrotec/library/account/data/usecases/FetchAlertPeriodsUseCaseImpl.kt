/*
 * Passes the caller's callback straight to the alert repository, which delivers the alert period
 * list through it; the call returns nothing and makes no context switch here.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.repositories.AccountAlertRepository
import fr.galrotec.domain.account.data.usecases.FetchAlertPeriodsUseCase
import javax.inject.Inject

class FetchAlertPeriodsUseCaseImpl @Inject constructor(
    private val accountAlertRepository: AccountAlertRepository
) : FetchAlertPeriodsUseCase {
    override fun invoke(callback: AuthenticatedCallback<List<AlertPeriod>>) {
        accountAlertRepository.fetchAlertPeriods(callback)
    }
}
