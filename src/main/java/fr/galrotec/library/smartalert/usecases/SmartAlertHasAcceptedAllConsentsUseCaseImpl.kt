/*
 * Reports whether the user has accepted the smart-alert consent, exposing the suspending
 * repository call as a plain synchronous Boolean.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class SmartAlertHasAcceptedAllConsentsUseCaseImpl @Inject constructor(
    private val userConsentRepository: UserConsentRepository,
) : SmartAlertHasAcceptedAllConsentsUseCase {
    /**
     * runBlocking holds the calling thread until the repository answers.
     */
    override operator fun invoke(): Boolean = runBlocking { userConsentRepository.hasAcceptedSmartAlert() }
}
