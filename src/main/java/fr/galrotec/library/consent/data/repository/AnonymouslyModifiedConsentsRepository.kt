/*
 * Persists consents edited while the user is anonymous as a JSON string in a preference, and
 * decodes that string back on read.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.consent.data.model.UserConsents
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.utils.JsonConverter

import javax.inject.Inject

import timber.log.Timber

class AnonymouslyModifiedConsentsRepository @Inject constructor(
    @AnonymouslyModifiedConsentsPref private val anonymouslyModifiedConsentsPref: StringPreference,
    private val jsonConverter: JsonConverter
) {

    fun get(): UserConsents? {
        // Returns null both when nothing is stored and when the stored JSON fails to decode, so
        // callers cannot tell the two cases apart.
        return anonymouslyModifiedConsentsPref.get()?.let {
            try {
                jsonConverter.json.decodeFromString<UserConsents>(it)
            } catch (e: Exception) {
                Timber.e(e, "Deserialization of ${UserConsents::class.simpleName} failed")
                null
            }
        }
    }

    fun set(userConsents: UserConsents) {
        // If encoding fails, the error is logged and the previously stored value stays in place.
        runCatching { jsonConverter.json.encodeToString(userConsents) }
            .onFailure { Timber.e(it, "Serialization of ${UserConsents::class.simpleName} failed") }
            .onSuccess(anonymouslyModifiedConsentsPref::set)
    }
}
