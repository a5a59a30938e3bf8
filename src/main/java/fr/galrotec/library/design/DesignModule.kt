/*
 * Hilt module in the singleton component that binds the design layer's implementations to their
 * core interfaces. Two qualifiers separate two GroupOfLinesDrawableProvider implementations built
 * from the same ReferentialDao and TransportIconManager. The stop-area provider is wired to the
 * grouped-bus one. Only the color provider and the distinct provider are scoped as singletons; the
 * stop-area and grouped-bus providers are created anew for each injection.
 */
package fr.galrotec.library.design

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import android.content.Context
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.DistinctGroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.GroupOfLinesDrawableWithGroupedBusProvider
import fr.galrotec.library.design.manager.GroupedBusGolProvider
import fr.galrotec.library.design.manager.StopAreaDrawableProviderImpl
import fr.galrotec.library.design.manager.TransportIconManager

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DesignModule {
    /**
     * Returns the injected ColorProviderImpl unchanged, so Hilt builds the implementation while
     * callers depend only on ColorProvider.
     */
    @Provides
    @Singleton
    @JvmName("provideColorProvider\$design_release")
    internal fun provideColorProvider(impl: ColorProviderImpl): ColorProvider {
        return impl
    }

    /**
     * Stop-area icons built from the group-of-lines icons where bus groups share one icon.
     */
    @Provides
    fun provideStopAreaDrawableProvider(
        context: Context,
        @GroupedBusGolProvider groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider,
    ): StopAreaDrawableProvider = StopAreaDrawableProviderImpl(context, groupOfLinesDrawableProvider)

    /**
     * One icon per group of lines, bus groups included.
     */
    @Provides
    @Singleton
    @DistinctGolDrawableProvider
    fun provideDistinctGroupOfLinesIconProvider(
        context: Context,
        dao: ReferentialDao,
        transportIconManager: TransportIconManager,
    ): GroupOfLinesDrawableProvider = DistinctGroupOfLinesDrawableProvider(context, dao, transportIconManager)

    /**
     * One icon per group of lines, the bus groups sharing the bus icon.
     */
    @Provides
    @GroupedBusGolProvider
    fun provideGroupOfLinesDrawableProvider(
        context: Context,
        dao: ReferentialDao,
        transportIconManager: TransportIconManager,
    ): GroupOfLinesDrawableProvider = GroupOfLinesDrawableWithGroupedBusProvider(context, dao, transportIconManager)
}
