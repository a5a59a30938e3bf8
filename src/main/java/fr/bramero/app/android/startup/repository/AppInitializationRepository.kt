/*
 * Runs startup housekeeping. It deletes cached PDF files whose names match the line-plan pattern
 * from the app cache directory, and asks HistoryPointRepository to purge stored history with a
 * limit of 100. Both purges are entry points for callers: purgeLinePlansFromCache is marked
 * @WorkerThread and does file I/O, and purgeUserDatabase suspends. Being a singleton, the mutable
 * isInitialized flag is shared by every holder of this instance.
 */
package fr.bramero.app.android.startup.repository

import android.content.Context
import androidx.annotation.WorkerThread
import fr.bramero.domain.bookmark.repositories.HistoryPointRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppInitializationRepository @Inject constructor(
    private val historyPointRepository: HistoryPointRepository
) {

    /**
     * Flag indiquant si l'app a été initialisée ou pas.
     */
    var isInitialized = false

    /**
     * listFiles returns null when the cache directory cannot be read, and orEmpty turns that case
     * into false rather than a crash.
     */
    private fun hasCachedLinePlans(context: Context) = context.cacheDir.listFiles(::isLinePlanFile).orEmpty().isNotEmpty()

    private fun isLinePlanFile(file: File, name: String) = name.matches(linePlanRegex)

    /**
     * Uses the same regex as isLinePlanFile, so the purge deletes exactly the files that the
     * preceding check found.
     */
    private fun isLinePlanFileToPurge(file: File, name: String) = name.matches(linePlanRegex)

    @Deprecated("Used to clean only app updating from version inferior to 6.11.0")
    @WorkerThread
    fun purgeLinePlansFromCache(appContext: Context) {
        if (hasCachedLinePlans(appContext)) {
            Timber.d("Starting - Plan purge")
            appContext.cacheDir?.listFiles(::isLinePlanFileToPurge)?.forEach { pdf ->
                Timber.d("Line plan ${pdf.name} deleted")
                pdf.delete()
            }
            Timber.d("Ending - Plan purge")
        }
    }

    /**
     * Suppression des anciens historiques (limite : 100).
     */
    suspend fun purgeUserDatabase() {
        historyPointRepository.purgeHistory(100)
    }

    private companion object {
        /**
         * matches() must cover the whole file name, so "plan-de-ligne-12.pdf" qualifies but
         * "plan-de-ligne-12.pdf.tmp" does not.
         */
        private val linePlanRegex = "plan-de-ligne.*.pdf".toRegex()
    }
}
