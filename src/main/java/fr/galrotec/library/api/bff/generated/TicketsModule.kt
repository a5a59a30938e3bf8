/*
 * Supplies the two ticket endpoint interfaces to Hilt as singletons in the application-wide
 * component. Each is built with Retrofit.create on the @BffKotlinRetrofit instance, so both
 * inherit that client's base URL and converters, and each is created at most once however many
 * classes inject it.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketNavigoLibertyPlusDetailsApi
import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object TicketsModule {
    @Provides
    @Singleton
    public fun provideGetTicketNavigoLibertyPlusDetailsApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): TicketsGetTicketNavigoLibertyPlusDetailsApi {
        return retrofit.create(TicketsGetTicketNavigoLibertyPlusDetailsApi::class.java)
    }
    @Provides
    @Singleton
    public fun provideGetTicketsCatalogApi(
        @BffKotlinRetrofit retrofit: Retrofit
    ): TicketsGetTicketsCatalogApi {
        return retrofit.create(TicketsGetTicketsCatalogApi::class.java)
    }
}
