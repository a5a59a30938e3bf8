/*
 * Calls the remote search, init and cancel data sources and turns each ApiResult into this
 * repository's result types. searchOffers stores the first offer's quote id in the local
 * repository, and initOrder reads that id back, so an order can only be initialized with the quote
 * of the last successful search. initOrder also stores the offer's terms URL locally. Any Failure
 * becomes an Error result, and only the search separates a 404 as NotFound.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.repository

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.isResponseBodyValid
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhCancelOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhInitOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhSearchOffersDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.model.RideCancellationResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper.toDomain
import fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper.VehicleForHireRemoteOffersToOffersConverter
import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.GetVehicleForHireOffersResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.order.VehicleForHireInitOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository

import javax.inject.Inject

class VehicleForHireRepositoryImpl @Inject constructor(
    private val searchOffersDataSource: VfhSearchOffersDataSource,
    private val initOrderDataSource: VfhInitOrderDataSource,
    private val cancelOrderDataSource: VfhCancelOrderDataSource,
    private val localRepository: MaasDataLocalRepository,
    private val offersConverter: VehicleForHireRemoteOffersToOffersConverter,
) : VehicleForHireRepository {

    override suspend fun searchOffers(
        originAddress: RideAddress,
        destinationAddress: RideAddress,
        provider: String,
        userToken: String,
        userId: String?
    ): GetVehicleForHireOffersResult {
        when (val result =
            searchOffersDataSource.searchOffers(
                origin = originAddress,
                destination = destinationAddress,
                provider = provider,
                userToken = userToken,
                userId = userId
            )) {
            is ApiResult.Response -> {
                // When isResponseBodyValid yields a body, this block always returns; a null body
                // drops to the status-code check below.
                result.isResponseBodyValid()?.let { remoteOffers ->
                    val remoteAssets = remoteOffers.provider.assets
                    // Logo and icon come from the server, but the name is the provider string the
                    // caller asked for, not a server value.
                    val providerAssets = ProviderAssets(
                        logoUrl = remoteAssets.logo.svg,
                        logoName = remoteAssets.logo.name,
                        iconUrl = remoteAssets.icon.svg,
                        color = remoteOffers.provider.color,
                        name = provider,
                        null
                    )

                    // A null conversion is treated as an empty list, so it ends in Error below.
                    val offers = offersConverter.convertOrNull(remoteOffers).orEmpty()
                    // Only the first offer's quote id is kept; with three offers, the quote ids of
                    // the second and third are not stored.
                    val quoteId = offers.firstOrNull()?.quoteId

                    // An empty list or a null first quote id both give Error, and in that case
                    // nothing is written locally.
                    return if (offers.isNotEmpty() && quoteId != null) {
                        // Saved before returning so that a later initOrder call sends this quote
                        // id.
                        localRepository.setOfferQuoteId(quoteId)
                        GetVehicleForHireOffersResult.Success(providerAssets, offers)
                    } else {
                        GetVehicleForHireOffersResult.Error
                    }
                }
                // Reached only when the body is not valid: 404 maps to NotFound and every other
                // code maps to Error.
                return when (result.response.code()) {
                    404 -> GetVehicleForHireOffersResult.NotFound
                    else -> GetVehicleForHireOffersResult.Error
                }
            }
            is ApiResult.Failure -> {
                return GetVehicleForHireOffersResult.Error
            }
        }
    }

    override suspend fun initOrder(
        offerReference: String,
        userId: String
    ): VehicleForHireInitOrderResult {
        // Takes the quote id saved by the last successful searchOffers and sends it together with
        // the given userId.
        val quoteId: String = localRepository.localOfferData.quoteId
        when (val result =
            initOrderDataSource.initializeVtcOrder(userId = userId, quoteId = quoteId)) {
            is ApiResult.Response -> {
                result.isResponseBodyValid()?.let { remoteOffer ->
                    remoteOffer.toDomain()?.let { offer ->
                        offer.termsAndConditionsUrl?.let { localRepository.setTermsUrl(it) }
                        return VehicleForHireInitOrderResult.Success(offer = offer)
                    }
                    return VehicleForHireInitOrderResult.Error
                }
                return VehicleForHireInitOrderResult.Error
            }
            is ApiResult.Failure -> {
                return VehicleForHireInitOrderResult.Error
            }
        }
    }

    override suspend fun cancelOrder(orderReference: String): RideCancellationResult {
        when (val result = cancelOrderDataSource.cancelOrderV3(orderReference = orderReference)) {
            is ApiResult.Response -> {
                // SuccessV2 carries the order reference from the server's response rather than the
                // argument passed in.
                result.isResponseBodyValid()?.let { remoteOrderCancellation ->
                    return RideCancellationResult.SuccessV2(
                        orderReference = remoteOrderCancellation.orderReference
                    )
                }
                // A response whose body is not valid counts as Error, the same as a transport
                // Failure.
                return RideCancellationResult.Error
            }

            is ApiResult.Failure -> {
                return RideCancellationResult.Error
            }
        }
    }
}
