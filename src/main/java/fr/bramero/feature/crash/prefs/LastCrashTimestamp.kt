/*
 * Qualifier that tells the crash-timestamp LongPreference apart from other LongPreference
 * bindings.
 */
package fr.bramero.feature.crash.prefs

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LastCrashTimestamp
