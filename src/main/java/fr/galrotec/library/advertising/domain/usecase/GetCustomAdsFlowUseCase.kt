/*
 * Declares a use case contract, typed on Params and AdLoadedUiModel, whose base interface sets how
 * results are delivered.
 */
package fr.galrotec.library.advertising.domain.usecase

import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultWithParams

interface GetCustomAdsFlowUseCase :
    NoSuspendFlowUseCaseNoResultWithParams<GetCustomAdsFlowUseCase.Params, AdLoadedUiModel> {

    /**
     * How maxSize is applied and what bounds it has are left to implementations.
     */
    data class Params(val adIdentifier: AdIdentifier, val maxSize: Int)
}
