/*
 * Hilt module installed in the singleton component that binds GroupOfLinesDrawableProvider to a
 * DistinctGroupOfLinesDrawableProvider built from the injected context, referential DAO and
 * transport icon manager. It also defines a log tag string for this widget.
 */
package fr.galrotec.feature.widget.bookmark.stations

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.DistinctGroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BookmarkStationWidgetModule {

    /**
     * Singleton scope means the provider is built on first injection and that same instance is
     * reused afterwards.
     */
    @Singleton
    @Provides
    fun provideDistinctGroupOfLinesIconProvider(
        applicationContext: Context,
        referentialDao: ReferentialDao,
        transportIconManager: TransportIconManager,
    ): GroupOfLinesDrawableProvider {
        return DistinctGroupOfLinesDrawableProvider(
            context = applicationContext,
            referentialDao = referentialDao,
            transportIconManager = transportIconManager
        )
    }
}

const val LOG_TAG = "[BookmarkStationWidget]"
