package fr.galrotec.domain.itineraries.repository

import fr.galrotec.domain.itineraries.model.RoadmapRequest

/**
 * Only success or failure is reported. The Unit result carries no roadmap content back to the
 * caller.
 */
interface RoadmapContentRepository {
    /**
     * Requests the content for the Roadmap feature.
     *
     * @param roadmapRequest The roadmap request.
     * @return A [Result] which resolves to a [Unit] on success or an error on failure.
     */
    suspend fun roadmapContent(roadmapRequest: RoadmapRequest): Result<Unit>
}
