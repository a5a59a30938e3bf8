/*
 * Declares a use case that takes an activity reference and an on/off flag for audience tracking
 * and returns no value.
 */
package fr.galrotec.domain.privacy.usecases

import fr.galrotec.domain.privacy.model.ActivityReference
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface PrivacyAudienceTrackingUseCase : UseCaseWithParams<PrivacyAudienceTrackingUseCase.Param, Unit> {

    data class Param(
        val activityRef: ActivityReference,
        val isEnabled: Boolean,
    )
}
