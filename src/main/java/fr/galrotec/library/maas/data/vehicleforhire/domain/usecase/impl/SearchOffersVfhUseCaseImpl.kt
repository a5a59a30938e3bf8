/*
 * Searches vehicle-for-hire offers by passing the request's addresses, provider, user token and
 * user id to the repository on the provider's io context. Whatever searchOffers returns is wrapped
 * as a success without inspection, and a thrown exception propagates to the caller rather than
 * becoming Result.failure.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.GetVehicleForHireOffersResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.SearchOffersVfhUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SearchOffersVfhUseCaseImpl @Inject constructor(
    private val repository: VehicleForHireRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : SearchOffersVfhUseCase {

    override suspend fun invoke(param: SearchOffersVfhUseCase.Params): Result<GetVehicleForHireOffersResult> {
        return withContext(coroutineContextProvider.io) {
            // The arguments are positional, so their order must match the parameter order that
            // searchOffers declares; swapping the two addresses would compile silently.
            Result.success(
                repository.searchOffers(
                    param.originAddress,
                    param.destinationAddress,
                    param.provider,
                    param.userToken,
                    param.userId
                )
            )
        }
    }
}
