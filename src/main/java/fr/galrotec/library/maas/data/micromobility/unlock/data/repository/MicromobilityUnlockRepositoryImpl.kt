/*
 * Implements the micromobility unlock repository on top of two backend APIs: one searches for an
 * offer and one initializes an order. searchOffers builds a search request and sends it with an
 * optional bearer token. On success it stores the quote id, the origin and destination
 * geolocations, the vehicle type, the provider name and the offer reference in
 * MaasDataLocalRepository, then converts the body into a domain result. initOrder later reads that
 * stored quote id, so it relies on an earlier successful search. Both paths turn HTTP status codes
 * and exceptions into sealed result variants, and 409 search bodies are decoded as RemoteProblem.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityItinerary
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrderSummaryResult
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffersResult
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityUnlockRepository
import fr.galrotec.library.api.bff.generated.apis.OffersSearchMicromobilityOfferApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteInitializeMicromobilityOrderRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilitySearchOfferRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteRideAddressV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.common.model.RemoteProblem
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.localdata.mapper.toDomain
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * The injected Json instance is used only to decode conflict error bodies in parseErrorBody.
 */
class MicromobilityUnlockRepositoryImpl @Inject constructor(
    private val offersSearchMicromobilityOfferApi: OffersSearchMicromobilityOfferApi,
    private val ordersInitializeMicromobilityOrderApi: OrdersInitializeMicromobilityOrderApi,
    private val localRepository: MaasDataLocalRepository,
    private val remoteOfferToOfferConverter: MicromobilityRemoteOfferToOfferConverter,
    private val remoteInitOrderToOrderConverter: MicromobilityRemoteInitOrderToOrderConverter,
    private val json: Json
) : MicromobilityUnlockRepository {
    override suspend fun searchOffers(
        vehicleType: String?,
        accessToken: String?,
        zoneId: String?,
        reservationId: String?,
        sortOrder: String?,
        promoCode: String?,
        originAddress: String?,
        originCoordinates: LatLng?,
        destinationAddress: String?,
        destinationCoordinates: LatLng?
    ): MicromobilityOffersResult {
        // The origin is built only when both the address and the coordinates are non-null; an
        // address with null coordinates, or coordinates with no address, gives a null origin.
        val origin =
            originAddress
                ?.let { originAddress ->
                    originCoordinates?.let { originCoordinates ->
                        RemoteRideAddressV2(
                            originAddress,
                            RemoteGeographicCoordinatesV1(originCoordinates.latitude, originCoordinates.longitude)
                        )
                    }
                }

        val destination =
            destinationAddress
                ?.let { destinationAddress ->
                    destinationCoordinates?.let { destinationCoordinates ->
                        RemoteRideAddressV2(
                            destinationAddress,
                            RemoteGeographicCoordinatesV1(destinationCoordinates.latitude, destinationCoordinates.longitude)
                        )
                    }
                }

        // Arguments are positional, so their order must match the generated constructor's
        // parameters: destination comes first, then origin.
        val searchOfferRequest =
            RemoteMicromobilitySearchOfferRequestV5(
                destination,
                origin,
                vehicleType,
                reservationId,
                zoneId,
                sortOrder
            )

        return searchOfferRemote(accessToken, searchOfferRequest)
    }

    /**
     * The request sent to the backend carries only the stored quote id and userId.
     */
    override suspend fun initOrder(
        userId: String,
        deviceId: String,
        creditCardDigits: String?,
        creditCardType: String?,
        discountCondition: String?,
        itinerary: MicromobilityItinerary?
    ): MicromobilityOrderSummaryResult {
        // This quote id was written by searchOfferRemote after a successful search; without a
        // prior search, whatever the local repository holds is sent instead.
        val quoteId = localRepository.getLocalOfferData().quoteId
        val initOrderRequest =
            RemoteInitializeMicromobilityOrderRequestV2(
                quoteId = quoteId,
                userId = userId
            )
        return initOrderRemote(initOrderRequest)
    }

    private suspend fun searchOfferRemote(
        accessToken: String?,
        remoteSearchOfferRequest: RemoteMicromobilitySearchOfferRequestV5
    ): MicromobilityOffersResult {
        Timber.d(remoteSearchOfferRequest.toString())
        // An access token "abc" becomes the header value "Bearer abc"; a null token sends a null
        // header.
        val headerToken = if (accessToken != null) "Bearer $accessToken" else null

        return when (val result = offersSearchMicromobilityOfferApi.searchMicromobilityOfferV6(headerToken, remoteSearchOfferRequest)) {
            is ApiResult.Response -> {
                val body = result.response.body()
                val errorBody = result.response.errorBody()
                // Success needs both a 2xx code and a non-null body; a 2xx reply with a null body
                // takes the else branch and is mapped by code, so a 204 becomes Error.
                if (result.response.isSuccessful && body != null) {
                    // The local store is updated before conversion, so these values stay saved
                    // even when the converter then fails and Error is returned.
                    body.quoteId?.let { localRepository.setOfferQuoteId(it) }

                    body.origin?.let { origin ->
                        origin.toDomain()?.let {
                            localRepository.setOfferOriginGeoloc(it)
                        }
                    }

                    body.destination?.let { destination ->
                        destination.toDomain()?.let {
                            localRepository.setOfferDestinationGeoloc(it)
                        }
                    }

                    // The vehicle type is stored only when its label maps to a known VehicleType;
                    // an unknown label leaves the previously stored value unchanged.
                    VehicleType.fromLabel(body.vehicleType.name)?.let { localRepository.setOrderVehicleType(it) }
                    localRepository.setOrderProviderName(body.provider.name)
                    localRepository.setOfferReference(body.offerReference)

                    val converted = remoteOfferToOfferConverter.convertOrNull(body)
                    if (converted != null) {
                        MicromobilityOffersResult.Success(converted)
                    } else {
                        Timber.d("SearchOfferV5 response body not null but converter failed")
                        MicromobilityOffersResult.Error
                    }
                } else {
                    val offerRes =
                        when (result.response.code()) {
                            409 -> mapConflictBody(errorBody)
                            404 -> MicromobilityOffersResult.NotFound
                            else -> MicromobilityOffersResult.Error
                        }
                    Timber.d(result.response.toString())
                    offerRes
                }
            }
            is ApiResult.Failure -> {
                // Transport failures thrown as IOException become NetworkError so callers can tell
                // connectivity problems apart; any other exception becomes Error.
                val offerRes =
                    when (result.exception) {
                        is IOException -> MicromobilityOffersResult.NetworkError
                        else -> MicromobilityOffersResult.Error
                    }
                Timber.d(result.exception)
                offerRes
            }
        }
    }

    /**
     * A missing error body on a 409 falls back to Error without any parsing.
     */
    private fun mapConflictBody(body: ResponseBody?): MicromobilityOffersResult =
        body?.let {
            parseErrorBody(body)
        } ?: MicromobilityOffersResult.Error

    // Maps the RemoteProblem error code of a conflict response to a typed result
    private fun parseErrorBody(body: ResponseBody): MicromobilityOffersResult {
        // Reading the body consumes it; if reading throws, the default string is passed to
        // decoding instead, and any decode failure ends in Error.
        val bodyString = runCatching { body.string() }.getOrDefault("")
        // The decoded errorCode is compared with the companion constants; any code other than
        // these two maps to Error.
        val maybeError =
            runCatching { json.decodeFromString(RemoteProblem.serializer(), bodyString) }
                .map { remoteProblem ->
                    when (remoteProblem.errorCode) {
                        VEHICLE_OUT_OF_BUSINESS_ZONE -> MicromobilityOffersResult.VehicleOutOfBusinessZone
                        VEHICLE_NOT_AVAILABLE -> MicromobilityOffersResult.VehicleNotAvailable
                        else -> MicromobilityOffersResult.Error
                    }
                }
        // A decode failure is logged at error level together with the raw body text, which helps
        // diagnose an unexpected error payload.
        maybeError.exceptionOrNull()?.let { ex ->
            Timber.e(ex, "[Micromobility] error deszerialiazing errorBody $bodyString into RemoteProblem")
        }
        // A result is returned even when decoding throws: a failed decode becomes Error, so the
        // method never propagates the parse exception.
        return maybeError.getOrNull() ?: MicromobilityOffersResult.Error
    }

    private suspend fun initOrderRemote(initOrderRequest: RemoteInitializeMicromobilityOrderRequestV2): MicromobilityOrderSummaryResult {
        Timber.d(initOrderRequest.toString())
        return when (val result = ordersInitializeMicromobilityOrderApi.initializeMicromobilityOrderV5(initOrderRequest)) {
            is ApiResult.Response -> {
                val body = result.response.body()
                // This uses the same success rule as search: a 2xx code with a non-null body,
                // otherwise the else branch maps the code.
                if (result.response.isSuccessful && body != null) {
                    // Unlike search, local writes happen only after conversion succeeds, so a
                    // failed conversion leaves the stored order data untouched.
                    val convertOrNull =
                        remoteInitOrderToOrderConverter.convertOrNull(body)?.also { order ->
                            VehicleType.fromLabel(order.vehicle.vehicleType)?.let {
                                localRepository.setOrderVehicleType(it)
                            }
                            localRepository.setOrderProviderName(order.providerAssets.name)
                            // A null hasPhysicalLock is stored as false.
                            localRepository.setOrderHasPhysicalLock(order.vehicle.hasPhysicalLock ?: false)
                            localRepository.setTermsUrl(order.termsAndConditionsUrl)
                            localRepository.setOfferReference(order.offerReference)
                        }
                    // A null conversion result logs a message and returns Error instead of
                    // Success.
                    convertOrNull?.let {
                        MicromobilityOrderSummaryResult.Success(it)
                    } ?: kotlin.run {
                        Timber.d("initOrderV2 response body not null but converter failed")
                        MicromobilityOrderSummaryResult.Error
                    }
                } else {
                    val orderSummaryRes =
                        when (result.response.code()) {
                            404 -> MicromobilityOrderSummaryResult.NotFound
                            422 -> MicromobilityOrderSummaryResult.AnotherOrderInProgressError
                            else -> MicromobilityOrderSummaryResult.Error
                        }
                    Timber.d(result.response.toString())
                    orderSummaryRes
                }
            }
            is ApiResult.Failure -> {
                val orderSummaryRes =
                    when (result.exception) {
                        is IOException -> {
                            Timber.d(result.exception, "Micromobility Error")
                            MicromobilityOrderSummaryResult.NetworkError
                        }
                        else -> MicromobilityOrderSummaryResult.Error
                    }
                Timber.d(result.exception)
                orderSummaryRes
            }
        }
    }

    /**
     * These strings are matched exactly against RemoteProblem.errorCode in parseErrorBody.
     */
    companion object {
        private const val VEHICLE_OUT_OF_BUSINESS_ZONE = "VEHICLE_OUT_OF_BUSINESS_ZONE"
        private const val VEHICLE_NOT_AVAILABLE = "VEHICLE_NOT_AVAILABLE"
    }
}
