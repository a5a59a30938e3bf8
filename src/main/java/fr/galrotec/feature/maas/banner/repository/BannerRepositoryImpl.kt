/*
 * Polls the latest-order endpoint for one user on a fixed interval and turns each reply into a
 * banner state. A ticking flow drives the calls, and each tick's ApiResult becomes a network
 * error, a generic error or a micromobility order success. On success the order reference is also
 * written to the local repository, so collecting the banner flow has that side effect on every
 * successful poll.
 */
package fr.galrotec.feature.maas.banner.repository

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.banner.models.BannerOrderResult
import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository
import fr.galrotec.feature.maas.orders.model.isRideGoing
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV1
import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderV4
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BannerRepositoryImpl
@Inject
constructor(
    internal val orderApi: OrdersGetUserLatestOrderApi,
    private val localRepository: MaasDataLocalRepository
) : BannerRepository {

    // Ticks forever, once per poll interval, to trigger a new fetch of the latest order.
    @VisibleForTesting
    val timeFlow: Flow<Boolean> =
        flow {
            // The loop ends only when the collector cancels the flow, and the first tick is
            // emitted at once, so the first request goes out without waiting.
            while (true) {
                emit(true)
                // Because emit suspends until the downstream maps and the collector finish, ticks
                // come every 5000 ms plus the time each fetch takes, not on a strict five-second
                // clock.
                delay(pollIntervalMillis)
            }
        }

    override fun getBannerStatusFlowByUserId(userId: String): Flow<BannerOrderResult> =
        timeFlow.map {
                orderApi.getUserLatestOrderV4(
                    RemoteUserLatestOrderRequestV1(
                        userId = userId
                    )
                )
            }
            .map {
                when (it) {
                    is ApiResult.Failure -> {
                        // Only IOException failures become NetworkError, and any other exception
                        // becomes the generic Error.
                        if (it.exception is IOException) {
                            Timber.d("[MAAS] API failure response " + it.exception)
                            BannerOrderResult.NetworkError
                        } else {
                            BannerOrderResult.Error
                        }
                    }
                    is ApiResult.Response<RemoteUserLatestOrderV4> -> {
                        // A successful HTTP status with a null body is handled the same way as an
                        // error status.
                        when (it.response.isSuccessful && it.response.body() != null) {
                            true -> it.response.body()!!.toBannerOrderResult()
                            false -> {
                                Timber.d("[MAAS] Error during API `order/latest` error code : " + it.response.code())
                                BannerOrderResult.Error
                            }
                        }
                    }
                }
            }

    @VisibleForTesting
    fun RemoteUserLatestOrderV4.toBannerOrderResult(): BannerOrderResult {
        // A reply with no micromobility part yields Error, even when the HTTP call itself
        // succeeded.
        micromobility?.let {
            return BannerOrderResult.SuccessMicromobilityOrder(
                rideInProgress = it.isRideGoing(),
                assets = it.provider.toProviderAssets(),
                orderReference = it.orderReference
            ).apply {
                // This runs on every successful poll, so the same reference may be stored again
                // and again while a ride lasts.
                localRepository.setOrderReference(this.orderReference)
            }
        } ?: run {
            return BannerOrderResult.Error
        }
    }

    private fun RemoteProviderV1.toProviderAssets() = ProviderAssets(
        logoUrl = this.assets.logo.svg,
        logoName = this.assets.logo.name,
        iconUrl = this.assets.icon.svg,
        color = this.color,
        name = this.name,
        pictoSausageUrl = this.assets.pictoSausage?.svg
    )

    companion object {
        private const val pollIntervalMillis: Long = 5000
    }
}
