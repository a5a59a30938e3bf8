/*
 * Keeps one selected roadmap in memory, shared by every injection of this singleton, so one caller
 * can set it and another can read it later. Nothing here persists it.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.repository.SelectedRoadmapRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelectedRoadmapRepositoryImpl @Inject constructor() : SelectedRoadmapRepository {

    private var roadmap: RoadmapData? = null

    override fun clearSelectedRoadmap() {
        roadmap = null
    }

    override fun getSelectedRoadmap(): Result<RoadmapData> {
        // Before any set, or after clearing, the result is a failure.
        return roadmap?.let { Result.success(it) } ?: Result.failure(Throwable("No Roadmap Data"))
    }

    override fun setSelectedRoadmap(roadmapData: RoadmapData) {
        roadmap = roadmapData
    }
}
