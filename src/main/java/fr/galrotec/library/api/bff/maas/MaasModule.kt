package fr.galrotec.library.api.bff.maas

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object MaasModule {

	/**
	 * One shared instance for the app. Retrofit generates the implementation from the interface,
	 * using the BffKotlinRetrofit-qualified client.
	 */
	@Singleton
	@Provides
	fun provideMicromobilityEndPictureApi(
		@BffKotlinRetrofit retrofit: Retrofit,
	): MicromobilityEndPictureApi =
		retrofit.create(MicromobilityEndPictureApi::class.java)
}
