/*
 * Supplies the app-wide BannerRepository through Hilt. When the repository is first needed, it
 * chooses between a mock implementation and one built on the latest-order API and local MaaS data,
 * based on a runtime feature flag.
 */
package fr.galrotec.feature.maas.banner

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository
import fr.galrotec.feature.maas.banner.repository.BannerRepositoryImpl
import fr.galrotec.feature.maas.banner.repository.MockBannerRepositoryImpl
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import javax.inject.Singleton

@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent::class)
object BannerModule {

    @Singleton
    @Provides
    fun provideBannerRepository(
        latestOrderApi: OrdersGetUserLatestOrderApi,
        dataLocalRepository: MaasDataLocalRepository
    ): BannerRepository {
        // The flag is read only when this singleton is first created, so changing it later does
        // not replace the repository that was already provided.
        return if (FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.MICROMOBILITY_MOCK)) {
            // The mock uses neither injected dependency, but Hilt still has to be able to provide
            // both parameters.
            MockBannerRepositoryImpl()
        } else {
            BannerRepositoryImpl(latestOrderApi, dataLocalRepository)
        }
    }
}
