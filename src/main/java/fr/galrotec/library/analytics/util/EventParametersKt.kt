/*
 * Feeds EventParameters into the Firebase Analytics ParametersBuilder, and adds helpers that
 * normalize names for analytics and turn Boolean values into numbers.
 */
@file:JvmName("EventParametersKt")

package fr.galrotec.library.analytics.util

import android.os.Bundle
import com.google.firebase.analytics.ParametersBuilder
import fr.galrotec.library.core.extension.normalize

/**
 * Normalize a [String] to be compatible with Google Analytics events/parameters naming.
 */
fun String.normalizeForAnalytics() = normalize("_")

/**
 * Each stored value is matched by its runtime type. Int widens to Long, Boolean becomes 1L or 0L
 * through toLong, and a list keeps only its Bundle items. A value of any other type adds no
 * parameter.
 */
fun ParametersBuilder.setEventParameters(eventParameters: EventParameters) =
        eventParameters.parameters
                .forEach { (key, value) ->
                    when (value) {
                        is String -> param(key, value)
                        is Int -> param(key, value.toLong())
                        is Long -> param(key, value)
                        is Double -> param(key, value)
                        is Boolean -> param(key, value.toLong())
                        is List<*> -> param(key, value.filterIsInstance<Bundle>().toTypedArray())
                    }
                }

/**
 * Convert a [Boolean] to 1 (true) or 0 (false).
 */
fun Boolean.toLong(): Long = if (this) 1L else 0L
