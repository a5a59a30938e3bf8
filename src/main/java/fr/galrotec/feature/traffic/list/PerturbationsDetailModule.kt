/*
 * Hilt module in the singleton component that builds the group-of-lines icon provider and the
 * traffic list tracker from injected dependencies. Neither method carries a scope annotation, so
 * each injection point receives a new instance.
 */
package fr.galrotec.feature.traffic.list

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.feature.traffic.list.tracker.TrafficListTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.GroupOfLinesDrawableWithGroupedBusProvider
import fr.galrotec.library.design.manager.TransportIconManager

@Module
@InstallIn(SingletonComponent::class)
object PerturbationsDetailModule {

    /**
     * Passes the context, referential DAO and icon manager straight to the provider's constructor.
     */
    @Provides
    fun provideGroupIconProvider(
        context: Context,
        referentialDao: ReferentialDao,
        transportIconManager: TransportIconManager,
    ) = GroupOfLinesDrawableWithGroupedBusProvider(context, referentialDao, transportIconManager)

    @Provides
    fun provideTrafficListTracker(analyticsManager: AnalyticsManager) = TrafficListTracker(analyticsManager)
}
