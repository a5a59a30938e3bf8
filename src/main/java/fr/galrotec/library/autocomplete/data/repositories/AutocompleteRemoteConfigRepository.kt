/*
 * Reads the integer remote-config value stored under the oym_autocomplete_mx key through the
 * injected reader.
 */
package fr.galrotec.library.autocomplete.data.repositories

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class AutocompleteRemoteConfigRepository @Inject constructor(private val reader: RemoteConfigReader) {

    fun getOymAutocompleteMx(): Int {
      return reader.getInt("oym_autocomplete_mx")
    }

}
