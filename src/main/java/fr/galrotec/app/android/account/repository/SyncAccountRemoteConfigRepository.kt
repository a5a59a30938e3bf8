/*
 * Reads the account-sync job period, used by callers as minutes, from remote config, passing 0 as
 * the reader's default value.
 */
package fr.galrotec.app.android.account.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncAccountRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {

    fun getJobPeriodSyncAccount(): Int =
        reader.getInt("job_period_sync_account", 0)
}
