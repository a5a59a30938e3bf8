/*
 * Forwards the crash reporting switch to the privacy repository synchronously and returns success;
 * an exception from the repository propagates rather than becoming a failure Result.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase
import fr.galrotec.library.privacy.data.repository.PrivacyRepository
import javax.inject.Inject

internal class PrivacyCrashReportingUseCaseImpl @Inject constructor(
    private val privacyRepository: PrivacyRepository,
) : PrivacyCrashReportingUseCase {

    override fun invoke(enabled: Boolean): Result<Unit> {
        privacyRepository.setCrashReportingEnabled(enabled)
        return Result.success(Unit)
    }

}
