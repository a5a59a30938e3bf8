/*
 * Ends a micromobility ride by sending the order reference and current coordinates to the
 * end-order API, then turns the reply into a domain end-order result. A successful response with a
 * body yields SuccessV2 carrying the order reference returned by the server. An error response has
 * its body decoded as a problem, and the problem's error code selects a bad-zone, parking-full or
 * generic error. A failure that is an IOException becomes NetworkError, and any other failure
 * becomes the generic Error.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityEndOrderResult
import fr.galrotec.domain.booking.micromobility.order.repositories.MicromobilityEndRideRepository
import fr.galrotec.library.api.bff.generated.apis.OrdersEndMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderEndingRequestV1
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.common.model.RemoteProblem
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import timber.log.Timber

class MicromobilityEndRideRepositoryImpl
    @Inject
    constructor(
        private val json: Json,
        private val orderApi: OrdersEndMicromobilityOrderApi,
        private val contextProvider: CoroutineContextProvider,
    ) : MicromobilityEndRideRepository {
        // Reads the error body once and decodes it as RemoteProblem. Each failing step falls back
        // to a result instead of throwing, so this always returns a result.
        private fun parseErrorBody(errorBody: ResponseBody): MicromobilityEndOrderResult {
            // A body that cannot be read falls back to an empty string rather than letting the
            // read exception escape.
            val errorBodyString = runCatching { errorBody.string() }.getOrDefault("")
            val remoteProblem = runCatching { json.decodeFromString<RemoteProblem>(errorBodyString) }
            return remoteProblem
                .getOrNull()
                ?.let { problem ->
                    when (problem.errorCode) {
                        "VEHICLE_OUT_OF_PARKING_ZONE", "VEHICLE_OUT_OF_BUSINESS_ZONE" -> {
                            // The out-of-parking-zone and out-of-business-zone codes both map to
                            // the single BadZoneError.
                            MicromobilityEndOrderResult.BadZoneError
                        }
                        "VEHICLE_IN_FULL_CAPACITY_PARKING_ZONE" -> {
                            MicromobilityEndOrderResult.ParkingFullError
                        }
                        else -> {
                            // A problem that decodes but carries an unlisted code maps to Error
                            // without any logging.
                            MicromobilityEndOrderResult.Error
                        }
                    }
                } ?: MicromobilityEndOrderResult.Error.also {
                // This branch is reached only when decoding failed, because every decoded problem
                // maps to a non-null result in the when above. The raw body text is logged
                // together with the decoding exception.
                remoteProblem.exceptionOrNull()?.let { exception ->
                    Timber.e(exception, "[Micromobility] error deszerialiazing errorBody $errorBodyString into RemoteProblem")
                }
            }
        }

        // Runs the API call and the error-body read on the IO context supplied by contextProvider,
        // so callers may invoke it from any coroutine context.
        override suspend fun endOrder(
            orderReference: String,
            coordinates: LatLng,
        ): MicromobilityEndOrderResult =
            withContext(contextProvider.io) {
                when (
                    val result =
                        orderApi.endMicromobilityOrderV5(
                            RemoteMicromobilityOrderEndingRequestV1(
                                orderReference,
                                RemoteGeographicCoordinatesV1(
                                    latitude = coordinates.latitude,
                                    longitude = coordinates.longitude,
                                ),
                            ),
                        )
                ) {
                    is ApiResult.Response -> {
                        val response = result.response
                        // Success needs both a 2xx status and a non-null body. A 2xx response
                        // without a body has no errorBody in Retrofit, so it falls through to the
                        // generic Error.
                        if (response.isSuccessful && response.body() != null) {
                            MicromobilityEndOrderResult.SuccessV2(response.body()!!.orderReference)
                        } else {
                            response.errorBody()?.let {
                                parseErrorBody(it)
                            } ?: MicromobilityEndOrderResult.Error
                        }
                    }
                    is ApiResult.Failure -> {
                        val throwable = result.exception
                        // Only an IOException counts as a connectivity problem and is logged at
                        // debug level. Any other exception maps to Error without being logged.
                        if (throwable is IOException) {
                            Timber.d(throwable, "Network call error")
                            MicromobilityEndOrderResult.NetworkError
                        } else {
                            MicromobilityEndOrderResult.Error
                        }
                    }
                }
            }
    }
