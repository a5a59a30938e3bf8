/*
 * Reports onboarding as completed only when the onboarding version stored in shared preferences
 * equals 1.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingCompletedUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import javax.inject.Inject

internal class SmartAlertOnboardingCompletedUseCaseImpl @Inject constructor(
    private val prefsRepository: SharedPrefsRepository
) : SmartAlertOnboardingCompletedUseCase {

    override fun invoke(): Result<Boolean> {
        // Any other stored value counts as not completed; the Result is always a success.
        return Result.success(prefsRepository.getOnboardingVersion() == 1)
    }
}
