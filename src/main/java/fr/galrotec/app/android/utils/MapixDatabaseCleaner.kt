/*
 * Deletes the stored referential database when the given version code is below a fixed threshold.
 * At or above that threshold, nothing happens.
 */
package fr.galrotec.app.android.utils

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MapixDatabaseCleaner @Inject constructor(private val application: Application) {

    fun deleteReferentialDatabase(currentVersionCode: Int) {
        if (currentVersionCode < 8250099) {
            Timber.d("Clean MAPIX referential database")
            // deleteDatabase removes the named database from the app's private storage.
            application.deleteDatabase("referential.db")
        }
    }

}
