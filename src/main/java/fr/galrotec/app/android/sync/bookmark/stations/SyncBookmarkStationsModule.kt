/*
 * Binds the station bookmark sync job interface to its WorkManager implementation in the singleton
 * graph, and provides the WorkManager that implementation needs.
 */
package fr.galrotec.app.android.sync.bookmark.stations

import android.content.Context
import androidx.work.WorkManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob

@Module
@InstallIn(SingletonComponent::class)
abstract class SyncBookmarkStationsModule {

    @Binds
    abstract fun bindSyncBookmarkStationsJob(
        impl: SyncBookmarkStationsJobImpl
    ): SyncBookmarkStationsJob

    companion object {
        /**
         * WorkManager.getInstance returns the process-wide instance, so each injection receives
         * the same object even without a scope.
         */
        @Provides
        fun provideWorkManager(
            context: Context
        ): WorkManager = WorkManager.getInstance(context)
    }
}
