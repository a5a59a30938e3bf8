/*
 * Hilt bindings for the referential installer. One provides the cache subfolder where downloaded
 * database files are looked for. The other provides a singleton integer preference that stores the
 * installed referential version and is built from the helper's database version.
 */
package fr.galrotec.feature.referential

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ReferentialModule {
  /**
   * The asset directory name is reused as the name of the cache subfolder for downloads.
   */
  const val ASSETS_DATABASE_DIR_NAME = "databases"
  private const val databaseDirName = ASSETS_DATABASE_DIR_NAME
  private const val prefsVersionKey = "referential_version"

  @Provides
  @ReferentialDownloadFolder
  fun provideReferentialDownloadFolder(context: Context): File =
    File(context.cacheDir, databaseDirName)

  @Provides
  @Singleton
  @ReferentialVersion
  fun provideReferentialVersion(
    prefs: SharedPreferences,
    referentialDatabaseHelper: ReferentialDatabaseHelper
  ): IntPreference =
    IntPreference(
      prefs,
      prefsVersionKey,
      referentialDatabaseHelper.referentialDatabaseVersion
    )

  @Qualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class ReferentialVersion
}
