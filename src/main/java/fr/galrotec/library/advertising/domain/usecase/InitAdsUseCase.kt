/*
 * Declares the ad initialization use case, whose only input is the consent flag.
 */
package fr.galrotec.library.advertising.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface InitAdsUseCase : UseCaseWithParams<InitAdsUseCase.Params, Unit> {
    data class Params(val isConsent: Boolean)
}
