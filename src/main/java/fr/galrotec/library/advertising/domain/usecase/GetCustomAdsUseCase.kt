/*
 * Declares the LiveData-based counterpart of the flow use case, taking the same identifier and
 * maximum size and yielding AdLoadedUiModel values.
 */
package fr.galrotec.library.advertising.domain.usecase

import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.core.domain.usecase.LiveDataUseCaseWithParams

interface GetCustomAdsUseCase :
    LiveDataUseCaseWithParams<GetCustomAdsUseCase.Params, AdLoadedUiModel> {

    data class Params(val adIdentifier: AdIdentifier, val maxSize: Int)
}
