package fr.galrotec.domain.itineraries.repository

import fr.galrotec.domain.itineraries.model.RoadmapData

/**
 * The getter returns a Result as a plain Object and does not suspend, so it must be unwrapped
 * before use.
 */
interface SelectedRoadmapRepository {
    /**
     * Returns the currently selected [RoadmapData] wrapped in a Result.
     */
    fun getSelectedRoadmap(): Result<RoadmapData>

    /**
     * Sets the currently selected roadmap.
     *
     * @param roadmapData The new roadmap data to be set.
     */
    fun setSelectedRoadmap(roadmapData: RoadmapData)

    /**
     * Clears the currently selected roadmap data.
     */
    fun clearSelectedRoadmap()
}
