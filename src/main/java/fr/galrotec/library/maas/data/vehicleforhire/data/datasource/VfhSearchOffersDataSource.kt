package fr.galrotec.library.maas.data.vehicleforhire.data.datasource

import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersResponseV4
import fr.galrotec.library.api.bff.maas.MaasApi
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.common.model.RideAddress

import javax.inject.Inject

/**
 * Needs a binding of the search API with the MaasApi qualifier. Version names differ on purpose:
 * the V6 call takes a V5 request and returns a V4 response. A token "abc" becomes "Bearer abc"; an
 * empty token sends a null authorization.
 */
class VfhSearchOffersDataSource @Inject constructor(
    @MaasApi private val offersSearchVtcOffersApi: OffersSearchVtcOffersApi,
) {
    /**
     * Builds the Bearer authorization header, or null when the token is empty.
     */
    private fun toBearerHeader(userToken: String): String? =
        userToken.takeIf { it.isNotEmpty() }?.let { "Bearer $it" }

    /**
     * Searches for available vehicle-for-hire offers between the given origin and destination addresses.
     *
     * @param origin Starting address for the ride.
     * @param destination Ending address for the ride.
     * @param provider Provider name (specific VfH offer provider).
     * @param userToken User authentication token for authentication in the Bff.
     * @param userId User identifier, optional.
     * @return [ApiResult] containing the search response, or an error if the request fails.
     */
    suspend fun searchOffers(
        origin: RideAddress,
        destination: RideAddress,
        provider: String,
        userToken: String,
        userId: String? = null,
    ): ApiResult<RemoteSearchVtcOffersResponseV4> = offersSearchVtcOffersApi.searchVtcOffersV6(
        xClientAccessToken = toBearerHeader(userToken),
        body = RemoteSearchVtcOffersRequestV5(
            origin = origin.toRemoteRideAddressV2(),
            destination = destination.toRemoteRideAddressV2(),
            provider = provider,
            userId = userId,
        ),
    )
}
