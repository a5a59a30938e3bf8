/*
 * Installs or updates the referential SQLite database by copying the newest versioned .db file
 * over the app's database path. installOrUpdate calls findReferentialToInstall, which compares the
 * download cache folder with the assets directory and opens a stream on the best candidate. It
 * then compares that candidate with the version stored in the integer preference and, if the
 * candidate is newer or no database exists yet, passes it to installDatabase. installDatabase
 * copies the stream, deletes a used cache file and records the new version.
 */
package fr.galrotec.feature.referential

import android.app.Application
import androidx.annotation.VisibleForTesting
import fr.galrotec.feature.referential.model.ReferentialToInstall
import fr.galrotec.library.analytics.util.ReferentialDbInstallationTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.sync.DownloadReferentialJob
import fr.galrotec.library.core.utils.copy
import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReferentialDatabaseInstaller @Inject constructor(
  private val application: Application,
  @ReferentialModule.ReferentialVersion
  private val referentialVersion: IntPreference,
  @ReferentialDownloadFolder
  private val referentialDownloadDir: File,
  @ReferentialDbInstallationTracer
  private val referentialDbInstallationTracer: Tracer,
  private val downloadReferentialJob: DownloadReferentialJob,
  private val referentialDatabaseHelper: ReferentialDatabaseHelper
) {
  /**
   * Pairs a file name with the version number that FilenameVersionParser reads from that name.
   */
  private data class AvailableLocalReferential(val filename: String, val version: Int)

  @Throws(UnsupportedOperationException::class)
  fun installOrUpdate() {
    /**
     * The tracer span opened here is closed by use only after the install and the finally block
     * have both run.
     */
    referentialDbInstallationTracer?.start().use {
      try {
        val databaseExists =
          application
            .getDatabasePath(referentialDatabaseHelper.referentialDatabaseName)
            .exists()

        // The candidate already holds an open stream, so each branch below must either pass it to
        // installDatabase or close it.
        val newReferentialToInstall = findReferentialToInstall()
        val installedVersion = referentialVersion.get()

        // With no database on disk, a missing candidate is fatal and throws out of this method;
        // any IOException is only logged.
        if (!databaseExists) {
          newReferentialToInstall?.let {
            installDatabase(it)
          } ?: throw UnsupportedOperationException(
            "$LOG_TAG Aucun référentiel disponible pour initialisation"
          )
        } else {
          newReferentialToInstall?.let {
            // Example: installed 12 and candidate 13 installs; a candidate of 12 or lower is
            // closed, and its file is dropped if it came from the cache.
            if (it.version > installedVersion) {
              installDatabase(it)
            } else {
              it.inputStream.close()
              deleteCachedFile(it)
            }
          } ?: run { Timber.d("$LOG_TAG Aucun référentiel disponible pour mise à jour") }
        }

        Timber.d("$LOG_TAG Installation de la base du référentiel terminée")
      } catch (e: IOException) {
        Timber.e(e, "$LOG_TAG Erreur lors de l'installation de la base de données du référentiel")
      } finally {
        // Runs even after an IOException or the UnsupportedOperationException, so a download is
        // always requested.
        downloadReferentialJob.scheduleOnDemandSync()
      }
    }
  }

  fun deleteReferentialDatabase() {
    Timber.d("$LOG_TAG Suppression de la base de données du référentiel")
    application.deleteDatabase(referentialDatabaseHelper.referentialDatabaseName)
  }

  @VisibleForTesting
  @Throws(IOException::class)
  fun findReferentialToInstall(): ReferentialToInstall? {
    // Read here only for logging; the comparison is done by installOrUpdate.
    val installedVersion = referentialVersion.get()
    Timber.d("$LOG_TAG Référentiel actuellement installé : %d", installedVersion)

    // list() returns null when the folder does not exist, which leaves no cached candidate.
    val cachedReferential =
      referentialDownloadDir.list()?.let { findNewest(it) }

    val assetsReferential =
      application.assets
        .list(ReferentialModule.ASSETS_DATABASE_DIR_NAME)
        ?.let { findNewest(it) }

    val candidate =
      when {
        // Example: cache app.14.db against asset app.12.db gives FromCache v14. When both are 14,
        // the asset wins through the else branch.
        cachedReferential != null && assetsReferential != null ->
          when {
            cachedReferential.version > assetsReferential.version -> {
              cachedReferential.let {
                val downloadedFile = File(referentialDownloadDir, it.filename)
                ReferentialToInstall.FromCache(
                  FileInputStream(downloadedFile),
                  downloadedFile,
                  it.version
                )
              }
            }
            cachedReferential.version < assetsReferential.version ->
              assetsReferential.let {
                ReferentialToInstall.FromAsset(
                  application.assets
                    .open(ReferentialModule.ASSETS_DATABASE_DIR_NAME + File.separator + it.filename),
                  it.version
                )
              }
            else ->
              assetsReferential.let {
                ReferentialToInstall.FromAsset(
                  application.assets
                    .open(ReferentialModule.ASSETS_DATABASE_DIR_NAME + File.separator + it.filename),
                  it.version
                )
              }
          }
        cachedReferential != null && assetsReferential == null ->
          cachedReferential.let {
            val downloadedFile = File(referentialDownloadDir, it.filename)
            ReferentialToInstall.FromCache(
              FileInputStream(downloadedFile),
              downloadedFile,
              it.version
            )
          }
        cachedReferential == null && assetsReferential != null ->
          assetsReferential.let {
            ReferentialToInstall.FromAsset(
              application.assets
                .open(ReferentialModule.ASSETS_DATABASE_DIR_NAME + File.separator + it.filename),
              it.version
            )
          }
        else -> null
      }

    return candidate
  }

  @VisibleForTesting
  @Throws(IOException::class)
  fun installDatabase(referentialToInstall: ReferentialToInstall) {
    val installedVersion = referentialVersion.get()
    val referentialVersionToInstall = referentialToInstall.version

    Timber.d("$LOG_TAG Installation du référentiel suivant : %s", referentialToInstall)

    val dbPath = application.getDatabasePath(referentialDatabaseHelper.referentialDatabaseName)

    if (dbPath.exists()) {
      application.deleteDatabase(referentialDatabaseHelper.referentialDatabaseName)
    }

    referentialToInstall.inputStream.copy(dbPath)

    deleteCachedFile(referentialToInstall)

    Timber.d(
      "$LOG_TAG Mise à jour de la préférence partagée : v%d → v%d",
      installedVersion,
      referentialVersionToInstall
    )

    referentialVersion.set(referentialVersionToInstall)
  }

  /**
   * Only FromCache files are deleted, because packaged assets cannot be removed at runtime.
   */
  private fun deleteCachedFile(referentialToInstall: ReferentialToInstall) {
    if (referentialToInstall is ReferentialToInstall.FromCache) {
      Timber.d("$LOG_TAG Suppression du référentiel suivant : %s", referentialToInstall)
      referentialToInstall.cacheFile.delete()
    }
  }

  companion object {
    /**
     * Matches the whole name ending in .<digits>.db and captures the digits. Example: ref.42.db
     * gives 42, ref.3.17.db gives 17, and ref.db does not match.
     */
    @VisibleForTesting
    val DB_FILENAME_REGEXP: Regex = Regex("^.*?\\.(\\d+)\\.db$")

    // Retient le fichier dont le numéro de version est le plus élevé
    private fun findNewest(names: Array<String>): AvailableLocalReferential? =
      names
        .asSequence()
        .mapNotNull(FilenameVersionParser)
        .maxByOrNull { it.version }

    /**
     * Names that do not match are skipped by mapNotNull. A digit run beyond the Int range makes
     * toInt throw NumberFormatException.
     */
    private object FilenameVersionParser : (String) -> AvailableLocalReferential? {
      override fun invoke(filename: String): AvailableLocalReferential? {
        val match = DB_FILENAME_REGEXP.matchEntire(filename) ?: return null
        val code = match.groupValues[1].toInt()
        return AvailableLocalReferential(filename, code)
      }
    }
  }
}
