/*
 * Supplies the remote-config sync period in minutes.
 */
package fr.galrotec.app.android.startup.repository

import fr.galrotec.library.core.utils.secondsToMinutes
import fr.galrotec.library.remote.config.di.DataModule
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader,
    @DataModule.FirebaseCacheExpiration private val cacheExpiration: Long
) {

    fun getJobPeriodSyncRemoteConfig(): Int {
        // This is the fallback when job_period_sync_remote_config is unset: the injected cache
        // expiration, held in seconds, is converted to minutes and narrowed to Int.
        val defValue = cacheExpiration.secondsToMinutes().toInt()
        return reader.getInt("job_period_sync_remote_config", defValue)
    }
}
