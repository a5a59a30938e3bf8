/*
 * Builds the plan file API client from the injected Retrofit builder, setting its base URL to
 * bonjourWebSiteUrl from the environment config and adding a call adapter that wraps responses in
 * ApiResult.
 */
package fr.galrotec.library.plan.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.plan.data.datasources.PlanFileApi
import fr.galrotec.library.plan.data.datasources.PlanInfoEnvConfig
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object PlanFileApiModule {

    /**
     * The method has no scope annotation, so each injection of the API builds a new client.
     */
    @Provides
    fun providePlanFileApi(
        envConfig: PlanInfoEnvConfig,
        retrofitBuilder: Retrofit.Builder,
    ): PlanFileApi = retrofitBuilder
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .baseUrl(envConfig.bonjourWebSiteUrl)
        .build()
        .create(PlanFileApi::class.java)
}
