/*
 * Turns the preference service's fetch and update callbacks into suspend calls that return
 * Preferences or rethrow the failure callback's throwable at the call site.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.Preferences
import com.calvevel.account.service.preference.IPreferenceService
import com.calvevel.account.utils.exception.SessionExpired
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Throws(SessionExpired::class, Exception::class)
suspend fun IPreferenceService.fetchPreferences(): Preferences
 = suspendCoroutine { continuation -> fetchPreferences({ continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IPreferenceService.updatePreferences( preferences: Preferences): Preferences
 = suspendCoroutine { continuation -> updatePreferences(preferences, { continuation.resume(it)}, continuation::resumeWithException) }
