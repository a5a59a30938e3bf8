package fr.galrotec.domain.itineraries.repository;

import fr.galrotec.domain.itineraries.model.RoadmapData;

import org.jetbrains.annotations.NotNull;

/**
 * The getter returns a Result as a plain Object and does not suspend, so it must be unwrapped
 * before use.
 */
public interface SelectedRoadmapRepository {

    /**
     * Returns the currently selected [RoadmapData] wrapped in a Result.
     */
    @NotNull
    public Object getSelectedRoadmap_d1pmJ48();

    /**
     * Sets the currently selected roadmap.
     *
     * @param roadmapData The new roadmap data to be set.
     */
    public void setSelectedRoadmap(@NotNull RoadmapData roadmapData);

    /**
     * Clears the currently selected roadmap data.
     */
    public void clearSelectedRoadmap();
}
