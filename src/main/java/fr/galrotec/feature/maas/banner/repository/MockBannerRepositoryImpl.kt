/*
 * Supplies a fixed micromobility ride-in-progress banner result instead of fetching one. A ticker
 * flow emits immediately and then every five seconds, and each tick is mapped to the same success
 * result with hardcoded provider assets and the reference "mock". The userId argument is not used.
 */
package fr.galrotec.feature.maas.banner.repository

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.banner.models.BannerOrderResult
import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MockBannerRepositoryImpl @Inject constructor() : BannerRepository {

    @VisibleForTesting
    val timeFlow = flow {
        while (true) {
            emit(true)
            delay(intervalMillis)
        }
    }

    override fun getBannerStatusFlowByUserId(userId: String): Flow<BannerOrderResult> {
        // The emitted value is ignored, so every tick yields an identical result.
        return timeFlow.map {
            BannerOrderResult.SuccessMicromobilityOrder(
                rideInProgress = true,
                assets = ProviderAssets(
                    logoUrl = "https://cdn.example/image/upload/BO_MaaS/Qualif/Assets/lime/logo_lime_nh2yqf.svg",
                    logoName = "logo-provider-LIME",
                    iconUrl = "https://cdn.example/image/upload/BO_MaaS/Qualif/Assets/lime/icon_lime_j1dciy.svg",
                    color = "#00DD00",
                    name = "LIME",
                    pictoSausageUrl = "https://cdn.example/image/upload/BO_MaaS/Qualif/Assets/lime/logo_full_name_lime.svg"
                ),
                orderReference = "mock"
            )
        }
    }

    companion object {
        private const val intervalMillis = 5000L // 5 seconds
    }
}
