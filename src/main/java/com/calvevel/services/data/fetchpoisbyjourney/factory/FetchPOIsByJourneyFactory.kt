/*
 * Builds the journey POI repository by hand, creating the Retrofit API, the default error mapper,
 * the network wrapper and then the repository, since each takes the one before.
 */
package com.calvevel.services.data.fetchpoisbyjourney.factory

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.FetchPOIsByJourneyNetworkImpl
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyApi
import com.calvevel.services.data.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepositoryImpl
import com.calvevel.services.domain.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchPOIsByJourneyFactory {
    fun make(httpClient: OkHttpClient): FetchPOIsByJourneyRepository {
        val urlPoisByJourney = PlatformConfig.getUrlPoisByJourney().replace("journey", "")
        val fetchPOIsByJourneyApi = NetworkProvider.provideRetrofit(
            httpClient,
            urlPoisByJourney
        ).create(
            FetchPOIsByJourneyApi::class.java
        )
        val errorMessage = DefaultNetworkError()
        val fetchPOIsByJourneyNetwork = FetchPOIsByJourneyNetworkImpl(fetchPOIsByJourneyApi, errorMessage)

        return FetchPOIsByJourneyRepositoryImpl(fetchPOIsByJourneyNetwork)
    }
}
