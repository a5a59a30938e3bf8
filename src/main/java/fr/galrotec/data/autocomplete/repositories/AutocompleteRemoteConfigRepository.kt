/*
 * Exposes one integer setting that is read from remote configuration.
 */
package fr.galrotec.data.autocomplete.repositories

import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

class AutocompleteRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    /**
     * The getter asks the reader again on every access, so the value is never cached here.
     */
    val oymAutocompleteMx: Int
        get() = reader.getInt("oym_autocomplete_mx")
}
