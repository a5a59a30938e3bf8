/*
 * Remembers which editorial versions the user has dismissed by adding each one to a persisted
 * string set.
 */
package fr.galrotec.data.geospatial.repository

import fr.galrotec.data.geospatial.EditorialDismissVersions
import fr.galrotec.domain.geospatial.repository.EditorialConfigRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringSetPreference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class EditorialConfigRepositoryImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val json: Json,
    @EditorialDismissVersions
    private val editorialDismissVersionsPrefs: StringSetPreference,
) : EditorialConfigRepository {

    /**
     * The method reads the current set, treating null as empty, adds the version, and writes the
     * whole set back. Adding a version that is already there changes nothing: for example, {"3"}
     * plus "3" stays {"3"}.
     */
    override fun dismissEditorial(version: String) {
        editorialDismissVersionsPrefs.set(
            editorialDismissVersionsPrefs.get().orEmpty() + version
        )
    }
}
