/*
 * Builds the POI asset repository by deriving a base URL from the platform's categories menu URL
 * and creating the API through the shared provider with the given OkHttp client. It then pairs
 * that network source, wrapped with the default error mapper, with a local data store.
 */
package com.calvevel.services.data.fetchpoiassets.factory

import com.calvevel.services.data.fetchpoiassets.datasource.local.POIsAssetsDataStore
import com.calvevel.services.data.fetchpoiassets.datasource.network.FetchPOIsAssetsNetworkImpl
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi
import com.calvevel.services.data.fetchpoiassets.repository.FetchPOIsAssetsRepositoryImpl
import com.calvevel.services.domain.fetchpoiassets.repository.FetchPOIsAssetsRepository
import com.calvevel.services.utils.DefaultNetworkError
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.PlatformConfig
import okhttp3.OkHttpClient

/**
 * Factory pour la création du FetchPOIsAssetsRepository
 */
internal object FetchPOIsAssetsFactory {

    /**
     * Fabrique le repository
     * @param httpClient : le client http
     * @return le repository fabriqué
     */
    fun make(httpClient: OkHttpClient): FetchPOIsAssetsRepository {
        // The base URL is the menu URL without its file name, so a/b/hexagone.mobile.json becomes
        // a/b/. If the URL lacks that suffix, removeSuffix returns it unchanged.
        val baseUrlServer = PlatformConfig.getUrlCategoriesMenu().removeSuffix("hexagone.mobile.json")
        val api = NetworkProvider
            .provideRetrofit(httpClient, baseUrlServer)
            .create(FetchPOIsAssetsApi::class.java)
        // Failures of the endpoint are mapped by this default implementation.
        val errorMessage = DefaultNetworkError()
        val fetchPOIsAssetsNetwork = FetchPOIsAssetsNetworkImpl(api, errorMessage)
        // This store backs the repository's recently clicked assets, read by getLatestClicked and
        // written by saveLatestClicked.
        val fetchPOIsAssetStorage = POIsAssetsDataStore.newInstance()
        // Each make call returns a new repository instance.
        return FetchPOIsAssetsRepositoryImpl(fetchPOIsAssetsNetwork, fetchPOIsAssetStorage)
    }
}
