/*
 * Returns a persisted random UUID string, generating and saving a new one whenever the stored
 * value is null or blank, so later reads reuse it.
 */
package fr.galrotec.library.core.prefs

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class GuidProvider @Inject constructor(@AppGuid private val appGuidPref: StringPreference) {
    public val guid: String get() {
        val appGuid = appGuidPref.get()

        return if (appGuid.isNullOrBlank()) {
            val newAppGuid = UUID.randomUUID().toString()
            appGuidPref.set(newAppGuid)
            newAppGuid
        } else {
            appGuid
        }
    }
}
