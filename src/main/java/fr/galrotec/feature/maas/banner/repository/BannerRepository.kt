/*
 * Polls the latest-order endpoint for one user every five seconds and turns each reply into a
 * banner state. `timeFlow` supplies the ticks, and `getBannerStatusFlowByUserId` maps each tick to
 * one API call. It then maps the `ApiResult` to a network error, a generic error, or a success
 * built by `toBannerOrderResult`. Each successful order also writes its reference to the local
 * repository, so collecting the flow changes local state on every poll.
 */
package fr.galrotec.feature.maas.banner.repository

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.feature.maas.banner.model.BannerOrderResult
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

class BannerRepository
    @Inject
    constructor(
        private val orderApi: OrdersGetUserLatestOrderApi,
        private val localRepository: MaasDataLocalRepository,
    ) {
        companion object {
            /**
             * 5 * 1000 gives 5000 ms between the end of one poll and the next tick.
             */
            private const val POLL_INTERVAL_MS = 5 * 1000L
        }

        // Emits a tick immediately and then every POLL_INTERVAL_MS, forever
        @VisibleForTesting
        val timeFlow = flow {
            while (true) {
                // emit suspends until the downstream API call and mapping finish, so the real
                // spacing is the call time plus the delay, and calls never overlap.
                emit(true)
                delay(POLL_INTERVAL_MS)
            }
        }

        // Only the picto sausage asset is optional here, so `pictoSausageUrl` is the only field
        // that can come out null.
        private fun RemoteProviderV1.toProviderAssets(): ProviderAssets =
            ProviderAssets(
                logoUrl = this.assets.logo.svg,
                logoName = this.assets.logo.name,
                iconUrl = this.assets.icon.svg,
                color = this.color,
                name = this.name,
                pictoSausageUrl = this.assets.pictoSausage?.svg,
            )

        fun getBannerStatusFlowByUserId(userId: String): Flow<BannerOrderResult> {
            // The flow never completes by itself, so polling stops only when the collector is
            // cancelled.
            return timeFlow
                .map { orderApi.getUserLatestOrderV4(RemoteUserLatestOrderRequestV1(userId)) }
                .map {
                    when (it) {
                        is ApiResult.Failure -> {
                            // Only an IOException is reported as `NetworkError`, and every other
                            // exception becomes `Error`.
                            if (it.exception is IOException) {
                                Timber.d("[MAAS] API failure response ${it.exception}")
                                BannerOrderResult.NetworkError
                            } else {
                                BannerOrderResult.Error
                            }
                        }
                        is ApiResult.Response -> {
                            val orderInfo = it.response.body()
                            // A successful status with a null body still falls to `Error`.
                            if (it.response.isSuccessful && orderInfo != null) {
                                orderInfo.toBannerOrderResult()
                            } else {
                                Timber.d("[MAAS] Error during API `order/latest` error code : ${it.response.code()}")
                                BannerOrderResult.Error
                            }
                        }
                    }
                }
        }

        @VisibleForTesting
        fun RemoteUserLatestOrderV4.toBannerOrderResult(): BannerOrderResult {
            val vtc = this.vtc
            val microMobility = this.micromobility
            // `vtc` is checked first, so when both orders are present the micromobility one is
            // ignored.
            return when {
                vtc != null -> {
                    BannerOrderResult.SuccessVfhOrder(
                        rideInProgress = vtc.isRideGoing(),
                        assets = vtc.provider.toProviderAssets(),
                        orderReference = vtc.orderReference,
                    ).also { localRepository.setOrderReference(it.orderReference) }
                }
                microMobility != null -> {
                    BannerOrderResult.SuccessMicromobilityOrder(
                        rideInProgress = microMobility.isRideGoing(),
                        assets = microMobility.provider.toProviderAssets(),
                        orderReference = microMobility.orderReference,
                    ).also { localRepository.setOrderReference(it.orderReference) }
                }
                else -> BannerOrderResult.Error
            }
        }
    }
