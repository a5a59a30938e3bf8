/*
 * Sends a logging record to Crashlytics. Any custom key/value pairs are set first, so they are
 * present when the record's throwable is recorded as a non-fatal exception.
 */
package fr.galrotec.library.logger.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fr.galrotec.domain.logger.model.Record
import fr.galrotec.domain.logger.repository.StateLogger

import javax.inject.Inject

internal class CrashlyticsStateLogger @Inject constructor(
    private val crashlytics: FirebaseCrashlytics,
) : StateLogger {

    override fun log(record: Record) {
        // Append custom data if there is one
        record.customData?.let {
            for ((key, value) in it) {
                // Keys stay on the Crashlytics instance, so values from earlier records remain
                // unless a later record sets the same key again.
                crashlytics.setCustomKey(key, value)
            }
        }
        // Log the exception
        crashlytics.recordException(record.throwable)
    }
}
