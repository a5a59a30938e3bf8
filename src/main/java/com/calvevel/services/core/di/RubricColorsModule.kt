/*
 * Hilt module, installed in the singleton component, that wires the rubric colors fetch chain from
 * a Retrofit API through a network data source to the repository. The API's base URL comes from
 * the rubrics endpoint setting rather than a setting of its own, so this wiring depends on that
 * setting's shape.
 */
package com.calvevel.services.core.di

import com.calvevel.services.data.fetchrubriccolors.datasource.network.FetchRubricColorsNetworkImpl
import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsApi
import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsNetwork
import com.calvevel.services.data.fetchrubriccolors.repository.FetchRubricColorsRepositoryImpl
import com.calvevel.services.domain.fetchrubriccolors.repository.FetchRubricColorsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RubricColorsModule {

    @Provides
    @JvmStatic
    @JvmName("provideRubricColorsApi\$calvevel_services_release")
    internal fun provideRubricColorsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchRubricColorsApi {

        // removeSuffix strips the endpoint name to leave its parent path, so
        // ".../v1/rubricsbypriority" becomes ".../v1/". If the setting does not end with that text
        // it passes through unchanged, and Retrofit still needs it to end in "/".
        return retrofitBuilder
            .baseUrl(PlatformConfig.getUrlRubrics().removeSuffix("rubricsbypriority"))
            .addConverterFactory(converterFactory)
            .build()
            .create(FetchRubricColorsApi::class.java)
    }

    @Provides
    @JvmStatic
    @JvmName("provideRubricColorsNetwork\$calvevel_services_release")
    internal fun provideRubricColorsNetwork(api: FetchRubricColorsApi): FetchRubricColorsNetwork =
        FetchRubricColorsNetworkImpl(api, DefaultNetworkError())

    @Provides
    @JvmStatic
    fun provideRubricColorsRepository(
        network: FetchRubricColorsNetwork
    ): FetchRubricColorsRepository =
        FetchRubricColorsRepositoryImpl(network)
}
