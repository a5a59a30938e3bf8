/*
 * Converts the provider's API responses for one ride order into RideOrderResult values and copies
 * each converted value into one shared state flow. getVfhOrderStatusFlowByOrderId does the
 * mapping. getVfhOrder takes only its first emission. getOrderResultFlow exposes the shared state
 * to other observers. The class is a singleton, so that state holds the latest result from
 * whichever order reference was read last. It starts as Loading until some mapped flow is
 * collected.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.repository

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.mapper.toRideDetails
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.mapper.toVfhRideStatus
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class RideUpdateRepositoryImpl @Inject constructor(
    private val provider: RideUpdateProvider
) : RideUpdateRepository {

    /**
     * Written only by the also step in the mapping below, and never reset back to Loading.
     */
    private val orderResultState = MutableStateFlow<RideOrderResult>(RideOrderResult.Loading)

    override fun getOrderResultFlow(): Flow<RideOrderResult> = orderResultState

    /**
     * Suspends until the mapped flow emits once, so it also updates orderResultState with that
     * single value.
     */
    override suspend fun getVfhOrder(orderReference: String): RideOrderResult =
        getVfhOrderStatusFlowByOrderId(orderReference).first()

    /**
     * The state is only written as a collector pulls values through this map, so calling the
     * function without collecting changes nothing.
     */
    override fun getVfhOrderStatusFlowByOrderId(
        orderReference: String
    ): Flow<RideOrderResult> = provider
        .getVfhOrder(orderReference)
        .map { apiResult ->
            when (apiResult) {
                is ApiResult.Failure -> {
                    Timber.d(apiResult.exception, "API failure response")
                    // An IOException becomes NetworkError. Any other exception, such as a parsing
                    // failure, becomes Error.
                    if (apiResult.exception !is IOException) {
                        RideOrderResult.Error
                    } else {
                        RideOrderResult.NetworkError
                    }
                }
                is ApiResult.Response -> {
                    val orderDto = apiResult.response.body()
                    // A successful status with a null body falls through to the else branch and
                    // ends up as Error, because its code is not 404.
                    if (apiResult.response.isSuccessful && orderDto != null) {
                        // The provider's SVG logo and icon URLs, color and name fill
                        // ProviderAssets, and its last argument is left null.
                        RideOrderResult.SuccessVfhRideOrder(
                            orderDto.orderReference,
                            orderDto.orderStatus.name.toVfhRideStatus(),
                            orderDto.mspReference,
                            orderDto.ride.toRideDetails(),
                            ProviderAssets(
                                logoUrl = orderDto.provider.assets.logo.svg,
                                logoName = orderDto.provider.assets.logo.name,
                                iconUrl = orderDto.provider.assets.icon.svg,
                                color = orderDto.provider.color,
                                name = orderDto.provider.name,
                                null
                            )
                        )
                    } else {
                        Timber.d("Error during API getCurrentOrder error code : ${apiResult.response.code()}")
                        // Only 404 maps to NotFound. For example, a 500 or a 401 both give Error.
                        if (apiResult.response.code() != 404) {
                            RideOrderResult.Error
                        } else {
                            RideOrderResult.NotFound
                        }
                    }
                }
            }.also { orderResultState.value = it }
        }
}
