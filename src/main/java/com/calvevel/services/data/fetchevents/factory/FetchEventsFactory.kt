/*
 * Builds an EventsRepository by creating a Retrofit FetchEventsApi aimed at the events URL from
 * PlatformConfig, wrapping it in a network source, and pairing that with a context-backed event
 * store. The repository returned sits over both sources.
 */
package com.calvevel.services.data.fetchevents.factory

import android.content.Context
import com.calvevel.services.data.fetchevents.datasource.db.EventDataStoreImpl
import com.calvevel.services.data.fetchevents.datasource.network.FetchEventsNetworkImpl
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsApi
import com.calvevel.services.data.fetchevents.repository.EventsRepositoryImpl
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchEventsFactory {

    /**
     * Creates a new Retrofit instance and new data sources on every call; nothing is cached in
     * this object.
     */
    fun make( httpClient : OkHttpClient, context: Context ): EventsRepository {
        val urlEvents = PlatformConfig.getUrlEvents()
        val api = NetworkProvider.provideRetrofit( httpClient,  urlEvents ).create(FetchEventsApi::class.java)
        // Error handler passed only to the network data source.
        val defaultNetworkError = DefaultNetworkError()

        val fetchEventsNetworkImpl = FetchEventsNetworkImpl( api, defaultNetworkError )
        val eventDataStoreImpl = EventDataStoreImpl( context )
        return EventsRepositoryImpl( fetchEventsNetworkImpl, eventDataStoreImpl)
    }
}
