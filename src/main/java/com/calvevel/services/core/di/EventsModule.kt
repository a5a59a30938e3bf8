/*
 * Provides the events stack for the whole app: a Retrofit service on the configured events URL, a
 * network source pairing it with a default error handler, a local event store built on the
 * application context, and a repository combining the network source and the store. The store and
 * repository are singletons, so every consumer shares one instance of each. The API and network
 * source are rebuilt on each injection.
 */
package com.calvevel.services.core.di

import android.content.Context
import com.calvevel.services.data.fetchevents.datasource.db.EventDataStoreImpl
import com.calvevel.services.data.fetchevents.datasource.db.interfaces.EventDataStore
import com.calvevel.services.data.fetchevents.datasource.network.FetchEventsNetworkImpl
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsApi
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsNetwork
import com.calvevel.services.data.fetchevents.repository.EventsRepositoryImpl
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.PlatformConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
internal object EventsModule {

    /**
     * Unlike most sibling modules, this one uses the configured URL as given, so the URL must
     * already end in a slash for Retrofit to accept it.
     */
    @Provides
    @JvmStatic
    @JvmName("provideEventsApi\$calvevel_services_release")
    internal fun provideEventsApi(
        retrofitBuilder: Retrofit.Builder,
        converterFactory: Converter.Factory
    ): FetchEventsApi = retrofitBuilder
        .baseUrl(PlatformConfig.getUrlEvents())
        .addConverterFactory(converterFactory)
        .build()
        .create(FetchEventsApi::class.java)


    @Provides
    @JvmStatic
    @JvmName("provideEventsNetwork\$calvevel_services_release")
    internal fun provideEventsNetwork(api: FetchEventsApi): FetchEventsNetwork =
        FetchEventsNetworkImpl(api, DefaultNetworkError())


    /**
     * This provider is scoped once per app, so all readers and writers share one store. It uses
     * the application context, which lives as long as the app.
     */
    @Provides
    @Singleton
    @JvmStatic
    @JvmName("providesEventDataStore\$calvevel_services_release")
    internal fun providesEventDataStore(@ApplicationContext context: Context): EventDataStore = EventDataStoreImpl(context)


    @Provides
    @Singleton
    @JvmStatic
    @JvmName("providesEventsRepository\$calvevel_services_release")
    internal fun providesEventsRepository(network: FetchEventsNetwork, dataStore : EventDataStore): EventsRepository =
        EventsRepositoryImpl(network, dataStore)
}
