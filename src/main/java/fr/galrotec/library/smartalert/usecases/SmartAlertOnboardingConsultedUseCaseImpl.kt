/*
 * Marks the smart alert onboarding as consulted by writing a true flag to shared preferences.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingConsultedUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import javax.inject.Inject

class SmartAlertOnboardingConsultedUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertOnboardingConsultedUseCase {

    override operator fun invoke() {
        // This only ever writes true, so repeated calls leave the stored flag unchanged.
        sharedPrefsRepository.setConsultedOnboarding(true)
    }
}
