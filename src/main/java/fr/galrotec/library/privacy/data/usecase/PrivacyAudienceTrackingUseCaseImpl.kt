/*
 * Applies the user's audience tracking choice through the privacy repository and then
 * re-initialises domain consent. Device info tracking is triggered only when tracking is enabled.
 * It returns success unless one of these calls throws.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.consent.repositories.DomainConsentRepository
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase
import fr.galrotec.library.privacy.data.ActivityReferenceImpl
import fr.galrotec.library.privacy.data.repository.PrivacyRepository
import javax.inject.Inject

internal class PrivacyAudienceTrackingUseCaseImpl @Inject constructor(
    private val privacyRepository: PrivacyRepository,
    private val domainConsentRepository: DomainConsentRepository,
    private val trackDeviceInfoUseCase: TrackDeviceInfoUseCase,
) : PrivacyAudienceTrackingUseCase {

    override suspend fun invoke(param: PrivacyAudienceTrackingUseCase.Param): Result<Unit> {
        privacyRepository.setAudienceTrackingEnabled(
            (param.activityRef as ActivityReferenceImpl).activity,
            param.isEnabled
        )

        // Runs after the preference is written, whether tracking is being enabled or disabled.
        domainConsentRepository.initConsent()

        if (param.isEnabled) {
            // track device info for audience tracking
            trackDeviceInfoUseCase()
        }

        return Result.success(Unit)
    }

}
