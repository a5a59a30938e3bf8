/*
 * Builds the rubric colour repository by creating a Retrofit API on the given OkHttp client,
 * wrapping it in the network source and handing that to the repository. Each call creates a fresh
 * object graph.
 */
package com.calvevel.services.data.fetchrubriccolors.factory

import com.calvevel.services.data.fetchrubriccolors.datasource.network.FetchRubricColorsNetworkImpl
import com.calvevel.services.data.fetchrubriccolors.datasource.network.interfaces.FetchRubricColorsApi
import com.calvevel.services.data.fetchrubriccolors.repository.FetchRubricColorsRepositoryImpl
import com.calvevel.services.domain.fetchrubriccolors.repository.FetchRubricColorsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

object FetchRubricColorsFactory {

    fun make(
        httpClient: OkHttpClient
    ): FetchRubricColorsRepository {

        // The base URL comes from the rubrics URL with a trailing rubricsbypriority stripped, so
        // one ending in /api/rubricsbypriority becomes /api/. A URL without that suffix is used
        // unchanged.
        val baseUrl = PlatformConfig.getUrlRubrics().removeSuffix("rubricsbypriority")
        val retrofit = NetworkProvider.provideRetrofit(httpClient, baseUrl)
        val api = retrofit.create(FetchRubricColorsApi::class.java)
        val networkErrorMessage = DefaultNetworkError()
        val network = FetchRubricColorsNetworkImpl(
            api = api,
            exception = networkErrorMessage
        )
        return FetchRubricColorsRepositoryImpl(
            network = network
        )
    }

}
