/*
 * Startup housekeeping helpers. One deletes cached line-plan PDF files from the app cache
 * directory and must run on a worker thread because it does disk I/O. The other trims stored
 * history through HistoryPointRepository. The two calls are independent and share no state beyond
 * the injected repository of this singleton.
 */
package fr.galrotec.app.android.startup.repository

import android.content.Context
import androidx.annotation.WorkerThread
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Contient des fonctions diverses utiles au chargement de l'application.
 */
@Singleton
class AppInitializationRepository @Inject constructor(
    private val historyPointRepository: HistoryPointRepository
) {
    var isInitialized = false

    /**
     * Returns true when at least one cache file name fully matches linePlanPattern. A missing
     * cache directory makes listFiles return null, which orEmpty turns into an empty array, so the
     * result is false.
     */
    private fun hasLinePlanFiles(context: Context): Boolean {
        val files = context.cacheDir.listFiles { _, name -> name matches linePlanPattern }.orEmpty()
        return files.isNotEmpty()
    }

    @Deprecated("Used to clean only app updating from version inferior to 6.11.0")
    @WorkerThread
    fun purgeLinePlansFromCache(appContext: Context) {
        if (hasLinePlanFiles(appContext)) {
            Timber.d("Starting - Plan purge")
            appContext.cacheDir?.listFiles { _, name -> name matches linePlanPattern }?.forEach {
                Timber.d("Line plan ${it.name} deleted")
                it.delete()
            }
            Timber.d("Ending - Plan purge")
        }
    }

    suspend fun purgeUserDatabase() {
        // Passes 100 as the maximum history size to the repository.
        historyPointRepository.purgeHistory(historyMaxSize = 100)
    }

    private companion object {
        /**
         * The match must cover the whole file name: plan-de-ligne-A12.pdf matches, but
         * old-plan-de-ligne.pdf does not.
         */
        private val linePlanPattern = "plan-de-ligne.*.pdf".toRegex()
    }
}
