package fr.bramero.app.android.startup.repository

import fr.bramero.library.core.utils.secondsToMinutes
import fr.bramero.library.remote.config.di.DataModule
import fr.bramero.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository contenant la configuration relative à la synchronisation.
 *
 * @property remoteConfigReader Lecteur de configuration distante.
 * @property firebaseCacheExpiration Délai de mise en cache (en secondes) de la configuration distante de Firebase.
 */
@Singleton
class SyncRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader,
    @DataModule.FirebaseCacheExpiration private val firebaseCacheExpiration: Long,
) {

    /**
     * Période d'exécution du job de synchronisation de la configuration distante (en minutes).
     */
    fun getJobPeriodSyncRemoteConfig() = remoteConfigReader.getInt(PARAM_JOB_PERIOD_SYNC_REMOTE_CONFIG, defaultValue = firebaseCacheExpiration.secondsToMinutes().toInt())

    /**
     * When the remote parameter below is missing, the period defaults to the Firebase cache
     * expiration converted from seconds to minutes, e.g. 3600 s gives 60.
     */
    private companion object {

        /**
         * Nom du paramètre de la période d'exécution du job de synchronisation de la configuration distante.
         */
        const val PARAM_JOB_PERIOD_SYNC_REMOTE_CONFIG = "job_period_sync_remote_config"

    }

}
