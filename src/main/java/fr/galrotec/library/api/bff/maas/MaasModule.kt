/*
 * Builds Retrofit service proxies for the mobility endpoints from the Retrofit instance qualified
 * with @BffKotlinRetrofit and provides them through Hilt's application-wide component. Each
 * provider calls retrofit.create once, and @Singleton makes Hilt reuse that proxy for every
 * injection.
 */
package fr.galrotec.library.api.bff.maas

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi
import fr.galrotec.library.api.bff.maas.MaasApi
import fr.galrotec.library.api.bff.maas.orders.MaasOrdersApi
import fr.galrotec.library.api.bff.maas.vehicleforhire.VehicleForHireOrderApi

@Module
@InstallIn(SingletonComponent::class)
object MaasModule {

	@Singleton
	@Provides
	fun provideMicromobilityEndPictureApi(
		@BffKotlinRetrofit retrofit: Retrofit,
	): MicromobilityEndPictureApi =
		retrofit.create(MicromobilityEndPictureApi::class.java)

    @Provides
    @Singleton
    fun provideMaasOrdersApi(@BffKotlinRetrofit retrofit: Retrofit): MaasOrdersApi {
        return retrofit.create(MaasOrdersApi::class.java)
    }

    @Provides
    @Singleton
    @MaasApi
    fun provideSearchVtcOffersApi(@BffKotlinRetrofit retrofit: Retrofit): OffersSearchVtcOffersApi {
        return retrofit.create(OffersSearchVtcOffersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideVehicleForHireOrderApi(@BffKotlinRetrofit retrofit: Retrofit): VehicleForHireOrderApi {
        return retrofit.create(VehicleForHireOrderApi::class.java)
    }
}
