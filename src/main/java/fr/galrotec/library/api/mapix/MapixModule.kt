/*
 * Provides the MapixWS Retrofit service in the singleton component. The injected OkHttp builder
 * gets the Mapix proxy interceptor, Kotlin JSON conversion is added, and each call is wrapped by
 * ApiCallAdapterFactory, which uses MapixResponseBuilder to map the HTTP result.
 */
package fr.galrotec.library.api.mapix

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.CoreApiModule
import fr.galrotec.library.core.api.call.ApiCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
object MapixModule {

    @Provides
    fun provideMapixWS(
        retrofitBuilder: Retrofit.Builder,
        okHttpBuilder: OkHttpClient.Builder,
        @CoreApiModule.ConverterFactoryKotlinJson jsonConverterFactory: Converter.Factory,
        responseBuilder: MapixResponseBuilder,
        mapixProxyInterceptor: MapixProxyInterceptor
    ): MapixWS = retrofitBuilder
        .client(okHttpBuilder.addInterceptor(mapixProxyInterceptor).build())
        .baseUrl("http://overridden-mapix-url/")
        .addConverterFactory(jsonConverterFactory)
        .addCallAdapterFactory(ApiCallAdapterFactory(responseBuilder))
        .build()
        .create(MapixWS::class.java)
}
