/*
 * Loads home content for a user position, reporting only success or failure.
 */
package fr.galrotec.domain.home.repository

import fr.galrotec.library.core.geo.LatLng

interface HomeContentRepository {
    suspend fun homeContent(userPosition: LatLng): Result<Unit>
}
