package com.calvevel.services.data.fetchpoiassets.repository

import android.content.Context
import com.calvevel.services.data.fetchpoiassets.datasource.local.interfaces.POIsAssetsStorage
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork
import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset
import com.calvevel.services.domain.fetchpoiassets.repository.FetchPOIsAssetsRepository
import kotlinx.coroutines.flow.Flow
import java.io.IOException

/**
 * Fetching goes only to the network, and recently clicked assets live only in local storage.
 * Nothing here caches network results locally, so every fetch is a network call.
 */
internal class FetchPOIsAssetsRepositoryImpl(
    private val network: FetchPOIsAssetsNetwork,
    private val local: POIsAssetsStorage
) : FetchPOIsAssetsRepository {

    /**
     * Récupère les POIs assets sur le réseau
     * @return la liste des POIs assets
     */
    @Throws(IOException::class)
    override suspend fun fetch(): List<PoiAsset> =
        network.fetch()

    /**
     * Récupère les derniers assets cliqués et les retourne sous forme de Flow
     * @param context : le contexte
     * @return le flow sur les derniers assets cliqués
     */
    override suspend fun getLatestClicked(context: Context) : Flow<List<PoiAsset>> =
        local.getRecentPOIsAssetsIds(context)

    /**
     * Sauvegarde les derniers assets cliqués
     * @param context : le contexte
     * @param listRecentPoisAssets : lesdits assets
     */
    override suspend fun saveLatestClicked(context: Context, listRecentPoisAssets: List<PoiAsset>) =
        local.saveRecentPOIsAssetsIds(context, listRecentPoisAssets)

}
