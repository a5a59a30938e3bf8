/*
 * Downloads the newest referential database when the server reports a version above the stored
 * one, and tells the caller what to do next. call fetches version infos, checks them, and unzips
 * the database into a .tmp file. It then moves that file to its versioned name and, if the stored
 * version is below the server minimum, fetches a changelog for a forced update. Every exit,
 * whether a return or a throw, clears leftover .tmp files.
 */
package fr.galrotec.feature.referential.service

import androidx.annotation.VisibleForTesting
import fr.galrotec.feature.referential.ReferentialDownloadFolder
import fr.galrotec.feature.referential.ReferentialModule
import fr.galrotec.feature.referential.model.ReferentialDownloadResult
import fr.galrotec.feature.referential.repository.MapixRepository
import fr.galrotec.library.analytics.util.ReferentialDbDownloadTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.api.mapix.model.ReferentialInfos
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.utils.moveTo
import fr.galrotec.library.core.utils.unzip
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import javax.inject.Inject
import timber.log.Timber

class ReferentialDownloadTask @Inject constructor(
    private val mapixRepository: MapixRepository,
    @ReferentialModule.ReferentialVersion
    private val referentialVersion: IntPreference,
    @ReferentialDownloadFolder
    private val referentialDownloadDir: File,
    @ReferentialDbDownloadTracer
    private val referentialDbDownloadTracer: Tracer,
) : Callable<ReferentialDownloadResult> {

    override fun call(): ReferentialDownloadResult {
        Timber.d("[Referential] Démarrage de la tâche de téléchargement du dernier référentiel")
        // use closes the tracer whether call returns or throws; exceptions from the repository,
        // unzip or moveTo are not caught and reach the caller.
        return referentialDbDownloadTracer.start().use {
            try {
                val infos = mapixRepository.callGetVersionInfos()
                val version = infos.version
                val url = infos.url

                // Fichier temporaire qui sera ensuite renommé
                val tempFile = File(referentialDownloadDir, "ref-$version$TEMP_SUFFIX")
                // Both names are built before the checks, so a null version yields ref-null.tmp
                // and ref.null.db, but the check below throws before either is touched.
                val finalFile = File(referentialDownloadDir, infos.databaseFilename())

                // Contrôle des informations du dernier référentiel
                if (url.isNullOrBlank() || version == null) {
                    Timber.w("[Referential] Informations du dernier référentiel invalides : %s", infos)
                    throw IllegalArgumentException("[Referential] Les informations du dernier référentiel sont invalides")
                }

                // Contrôle du numéro de version (la version actuelle du référentiel doit être plus ancienne)
                if (version <= referentialVersion.get()) {
                    // Example: with stored version 12, a server version of 12 or lower returns
                    // Cancelled, while 13 goes on.
                    Timber.d("[Referential] Téléchargement annulé : le référentiel actuel (v%d) est à jour", referentialVersion.get())
                    return ReferentialDownloadResult.Cancelled
                }

                // Contrôle de la présence du fichier en local
                if (finalFile.exists()) {
                    Timber.d("[Referential] Téléchargement annulé : le dernier référentiel (v%d) est déjà téléchargé", infos.version)
                    // On this path no force-update check is made, even if minVersion exceeds the
                    // stored version.
                    return ReferentialDownloadResult.Downloaded
                }

                Timber.d("[Referential] Téléchargement du dernier référentiel v%d dans le fichier `%s`", infos.version, tempFile)
                // The body is unzipped into the temp file only, so a failed or partial download
                // never appears under the final name.
                val response = mapixRepository.callGetDatabaseFile(url)
                unzip(response, tempFile)

                // The throw leads to the finally block, which deletes the empty temp file so the
                // next run starts over.
                if (tempFile.length() == 0L) {
                    Timber.w("[Referential] Le référentiel téléchargé est vide : %s", infos)
                    throw IllegalArgumentException("[Referential] Le référentiel téléchargé est vide")
                }

                // Renommage du fichier téléchargé
                Timber.d("[Referential] Renommage du référentiel `$tempFile` en `$finalFile`")
                moveTo(tempFile, finalFile)

                // Example: with stored version 10, minVersion 11 gives ForceUpdate, while
                // minVersion 10 or null gives Downloaded.
                if (isForceUpdateRequired(infos)) {
                    ReferentialDownloadResult.ForceUpdate(changelog = fetchChangelog())
                } else {
                    ReferentialDownloadResult.Downloaded
                }
            } finally {
                // Nettoyage des fichiers résiduels
                deleteTempFiles()
            }
        }
    }

    /**
     * Deletes every file in the folder whose name ends with the temp suffix, not just this run's
     * file; when listFiles returns null, nothing is deleted.
     */
    private fun deleteTempFiles() {
        referentialDownloadDir
            .listFiles { file: File -> isTempFile(file) }
            ?.forEach {
                Timber.d("[Referential] Suppression du fichier temporaire `$it`")
                it.delete()
            }
    }

    private fun isTempFile(file: File): Boolean {
        return file.name.endsWith(TEMP_SUFFIX)
    }

    private fun fetchChangelog() : String? {
        // Only an IOException becomes a null changelog; other exceptions leave call after the file
        // has already been moved.
        val changeLog = try {
            mapixRepository.callGetChangelog(Locales.current.language)
        } catch (_: IOException) {
            null
        }
        // Only the first entry's message is kept; an empty or null list gives null.
        return changeLog?.firstOrNull()?.message
    }

    /**
     * Retourne `true` si une mise à jour forcée est requise
     */
    private fun isForceUpdateRequired(infos: ReferentialInfos) : Boolean {
        val minVersion = infos.minVersion
        return minVersion != null && minVersion > referentialVersion.get()
    }

    companion object {
        /**
         * Suffixe pour le nom des fichiers temporaires qui seront finalement renommés
         */
        private const val TEMP_SUFFIX = ".tmp"

        /**
         * Retourne le nom du fichier de la base de données du référentiel en fonction de sa
         * version
         */
        @VisibleForTesting
        fun ReferentialInfos.databaseFilename() : String {
            // For version 42 this gives ref.42.db, which lacks the temp suffix, so deleteTempFiles
            // keeps it.
            return "ref.${version}.db"
        }
    }
}
