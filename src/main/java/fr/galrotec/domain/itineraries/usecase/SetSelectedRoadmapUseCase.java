/*
 * Use case typed by RoadmapData through UseCaseNoResultWithParams; declares no members itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RoadmapData;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetSelectedRoadmapUseCase extends UseCaseNoResultWithParams<RoadmapData> {
}
