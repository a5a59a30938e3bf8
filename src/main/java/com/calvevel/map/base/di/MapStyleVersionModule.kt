/*
 * Wires the map style version lookup into the app-wide Hilt graph as a chain of providers. The
 * application Context builds a MapServicesProvider, which supplies the MapStyleVersioningApi. That
 * API is wrapped by MapStyleVersioningNetworkImpl, the network by
 * MapStyleVersioningRepositoryImpl, and the repository by GetMapStyleVersionImpl, which is what
 * consumers inject. Dagger resolves the chain backwards from whatever is requested, so each
 * provider declares only its direct dependency as a parameter. None of the providers has a scope
 * annotation, so each injection builds fresh instances instead of sharing one.
 */
package com.calvevel.map.base.di

import android.content.Context

import com.calvevel.map.base.data.network.MapStyleVersioningNetworkImpl
import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi
import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork
import com.calvevel.map.base.data.repository.MapStyleVersioningRepositoryImpl
import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository
import com.calvevel.map.base.domain.usecase.GetMapStyleVersionImpl
import com.calvevel.map.base.domain.usecase.interfaces.GetMapStyleVersion
import com.calvevel.map.base.utils.MapServicesProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlin.jvm.JvmStatic

@Module
@InstallIn(SingletonComponent::class)
object MapStyleVersionModule {

    @Provides
    @JvmStatic
    @JvmName("provideMapStyleVersionApi\$calvevel_map_release")
    internal fun provideMapStyleVersionApi(mapServicesProvider: MapServicesProvider): MapStyleVersioningApi =
        mapServicesProvider.provideMapStyleVersionApi()

    @Provides
    @JvmStatic
    @JvmName("providesGetMapStyleVersion\$calvevel_map_release")
    internal fun providesGetMapStyleVersion(repo: MapStyleVersioningRepository): GetMapStyleVersion =
        GetMapStyleVersionImpl(repo)

    /**
     * Takes the application Context, so any Context that MapServicesProvider keeps is the one that
     * lives as long as the process.
     */
    @Provides
    @JvmStatic
    @JvmName("providesMapServicesProvider\$calvevel_map_release")
    internal fun providesMapServicesProvider(@ApplicationContext context: Context): MapServicesProvider =
        MapServicesProvider(context)

    @Provides
    @JvmStatic
    @JvmName("providesMapStyleVersionNetwork\$calvevel_map_release")
    internal fun providesMapStyleVersionNetwork(api: MapStyleVersioningApi): MapStyleVersioningNetwork =
        MapStyleVersioningNetworkImpl(api)

    @Provides
    @JvmStatic
    @JvmName("providesMapStyleVersionRepository\$calvevel_map_release")
    internal fun providesMapStyleVersionRepository(
        network: MapStyleVersioningNetwork,
    ): MapStyleVersioningRepository =
        MapStyleVersioningRepositoryImpl(network)

}
