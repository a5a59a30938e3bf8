/*
 * Exposes the alert endpoints to Hilt injection. Each provider turns the Retrofit bound under the
 * BffKotlinRetrofit qualifier into a proxy for one alert service interface. The module is
 * installed in SingletonComponent and each provider is scoped @Singleton, so each proxy is built
 * once, when it is first requested, and is then shared for the application's lifetime. The
 * providers do not depend on each other, so their order does not matter.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.AlertsDeleteAlertByLineIdApi
import fr.galrotec.library.api.bff.generated.apis.AlertsManageAlertByLineIdApi
import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsByUserApi
import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsDetailsByUserApi
import javax.inject.Singleton
import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.AlertsGetAlertsApi

@Module
@InstallIn(SingletonComponent::class)
public object AlertsModule {
    @Provides
    @Singleton
    public fun provideDeleteAlertByLineIdApi(@BffKotlinRetrofit retrofit: Retrofit):
            AlertsDeleteAlertByLineIdApi = retrofit.create(AlertsDeleteAlertByLineIdApi::class.java)

    @Provides
    @Singleton
    public fun provideManageAlertByLineIdApi(@BffKotlinRetrofit retrofit: Retrofit):
            AlertsManageAlertByLineIdApi = retrofit.create(AlertsManageAlertByLineIdApi::class.java)

    @Provides
    @Singleton
    public fun provideRetrieveAlertsByUserApi(@BffKotlinRetrofit retrofit: Retrofit):
            AlertsRetrieveAlertsByUserApi = retrofit.create(AlertsRetrieveAlertsByUserApi::class.java)

    @Provides
    @Singleton
    public fun provideRetrieveAlertsDetailsByUserApi(@BffKotlinRetrofit retrofit: Retrofit):
            AlertsRetrieveAlertsDetailsByUserApi = retrofit.create(AlertsRetrieveAlertsDetailsByUserApi::class.java)

    /**
     * This block body builds the same proxy as the expression bodies above. Dagger keys the
     * binding on the return type alone, so a second provider returning AlertsGetAlertsApi would be
     * reported as a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideGetAlertsApi(@BffKotlinRetrofit retrofit: Retrofit): AlertsGetAlertsApi {
        return retrofit.create(AlertsGetAlertsApi::class.java)
    }
}
