/*
 * Marks onboarding as completed by storing onboarding version 1 in shared preferences, without
 * suspending or switching dispatcher.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository

import javax.inject.Inject

class SmartAlertCompleteOnboardingUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository
) : SmartAlertCompleteOnboardingUseCase {
    override operator fun invoke() {
        sharedPrefsRepository.setOnboardingVersion(1)
    }
}
