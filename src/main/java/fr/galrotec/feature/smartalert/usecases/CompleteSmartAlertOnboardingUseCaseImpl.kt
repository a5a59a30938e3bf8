/*
 * Marks the smart-alert onboarding as completed by delegating the whole operation to the
 * onboarding versioning repository, exposed as an invokable use case.
 */
package fr.galrotec.feature.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.CompleteSmartAlertOnboardingUseCase
import fr.galrotec.feature.smartalert.repositories.SmartAlertOnboardingVersioningRepository

import javax.inject.Inject

class CompleteSmartAlertOnboardingUseCaseImpl @Inject constructor(
    private val versioningRepository: SmartAlertOnboardingVersioningRepository
) : CompleteSmartAlertOnboardingUseCase {

    override operator fun invoke() {
        versioningRepository.completeSmartAlertOnboarding()
    }

}
