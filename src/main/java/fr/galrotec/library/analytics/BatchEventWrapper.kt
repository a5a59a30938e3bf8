/*
 * Sends events to the Batch profile API in three forms: name only, name with a "$label" attribute,
 * or name with typed attributes taken from a map plus date attributes converted from Instants.
 */
package fr.galrotec.library.analytics

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import fr.galrotec.library.core.extension.toCalendar
import javax.inject.Inject
import kotlin.time.Instant
import timber.log.Timber

class BatchEventWrapper @Inject constructor() {

    fun trackUserEvent(eventName: String) {
        Timber.d("[Batch] trackEvent name = $eventName")
        Batch.Profile.trackEvent(eventName)
    }

    fun trackUserEvent(eventName: String, label: String) {
        Timber.d("[Batch] trackEvent name = $eventName, label = $label")
        BatchEventAttributes().also {
            // The backslash escapes Kotlin string interpolation, so the key is literally "$label".
            it.put("\$label", label)
            Batch.Profile.trackEvent(eventName, it)
        }
    }
    fun trackUserEvent(
        eventName: String,
        eventBundle: Map<String, Any?> = emptyMap(),
        eventDateBundle: Map<String, Instant> = emptyMap()
    ) {
        Timber.d("[Batch] trackEvent name = $eventName, eventBundle = $eventBundle, eventDateBundle = $eventDateBundle")

        // Convertir le Map en un ensemble d'attributs d'événement compatibles avec Batch
        val attributes = BatchEventAttributes().apply {
            // Only String, Int, Float, Double, Boolean and Long values are copied. Null values are
            // skipped silently, and any other type is logged as a warning and dropped, while the
            // event is still sent.
            eventBundle.forEach { (key, value) ->
                when (value) {
                    is String -> put(key, value)
                    is Int -> put(key, value)
                    is Float -> put(key, value)
                    is Double -> put(key, value)
                    is Boolean -> put(key, value)
                    is Long -> put(key, value)
                    null -> { }
                    else -> {
                        Timber.w("Unsupported type for key=$key, value=$value (${value::class})")
                    }
                }
            }
            // Convert the Instant to a date and add it to the attributes
            eventDateBundle.forEach { (key, value) ->
                value?.let {
                    // Each Instant is turned into a java.util.Date through toCalendar before being
                    // stored.
                    put(key, it.toCalendar().time)
                }
            }
        }

        // The event is sent even when both maps are empty, which results in an attribute set with
        // no entries.
        Batch.Profile.trackEvent(eventName, attributes)
    }
}
