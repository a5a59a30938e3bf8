/*
 * Provides singleton Hilt bindings for the around-me feature: a memory-bounded marker bitmap cache
 * and a group-of-lines drawable provider under the DistinctGolDrawableProvider qualifier. The
 * cache is measured in KiB on both sides, so its budget and each entry's size stay in the same
 * unit.
 */
package fr.galrotec.feature.aroundme

import android.content.Context
import androidx.collection.LruCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.aroundme.manager.MarkerBitmap
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.DistinctGroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager
import javax.inject.Singleton

/**
 * Prefix for log messages from this feature.
 */
const val LOG_TAG = "[AroundMe]"

@InstallIn(SingletonComponent::class) @Module abstract class AroundMeModule {

    companion object {

        /**
         * Budget example: a 256 MiB heap gives 262144 KiB, so the cache holds 32768 KiB of marker
         * bitmaps before evicting the least recently used.
         */
        @Provides
        @Singleton
        fun markerCache(): LruCache<String, MarkerBitmap> {
            // Get max available Vm memory, in KiloBytes.
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

            // Use 1/8th of the available memory for this cache.
            val cacheSize = maxMemory / 8

            return object :
                    LruCache<String, MarkerBitmap>(cacheSize) {
                    /**
                     * Per-entry weight in KiB, for example a 64x64 ARGB_8888 bitmap has 16384
                     * bytes and weighs (16384 + 8) / 1024 = 16.
                     */
                    override fun sizeOf(key: String, value: MarkerBitmap): Int {
                        // The size of a bitmap in KiB is bitmap.byteCount / 1024.
                        return (((value.bitmap.byteCount + 8) / 1024))
                    }
                }
        }

        /**
         * Bound as a singleton with the application context, so every injection point shares one
         * provider built from the same DAO and icon manager.
         */
        @Provides
        @DistinctGolDrawableProvider
        @Singleton
        fun provideDistinctGroupOfLinesIconProvider(
            applicationContext: Context,
            referentialDao: ReferentialDao,
            transportIconManager: TransportIconManager
        ): GroupOfLinesDrawableProvider =
            DistinctGroupOfLinesDrawableProvider(
                context = applicationContext,
                referentialDao = referentialDao,
                transportIconManager = transportIconManager
            )
    }
}
