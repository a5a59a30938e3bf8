/*
 * Marks the smart alert onboarding as started by writing a true flag to shared preferences.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import javax.inject.Inject

class SmartAlertOnboardingStartedUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertOnboardingStartedUseCase {

    override operator fun invoke() {
        // This only ever writes true, so repeated calls leave the stored flag unchanged.
        sharedPrefsRepository.setStartedOnBoarding(true)
    }
}
