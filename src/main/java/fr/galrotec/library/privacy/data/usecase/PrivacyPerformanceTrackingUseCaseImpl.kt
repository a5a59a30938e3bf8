/*
 * Passes the caller's performance-tracking choice to the privacy repository and reports success.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase
import fr.galrotec.library.privacy.data.repository.PrivacyRepository
import javax.inject.Inject

class PrivacyPerformanceTrackingUseCaseImpl @Inject constructor(
  private val privacyRepository: PrivacyRepository,
) : PrivacyPerformanceTrackingUseCase {

  override fun invoke(enabled: Boolean): Result<Unit> {
    privacyRepository.setPerformanceTrackingEnabled(enabled)
    // Success is returned whatever the repository does; an exception it throws is not caught here
    // and reaches the caller instead.
    return Result.success(Unit)
  }
}
