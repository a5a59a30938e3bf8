/*
 * Use case typed by RoadmapData through UseCaseNoParams; declares no members itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RoadmapData;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetSelectedRoadmapUseCase extends UseCaseNoParams<RoadmapData> {
}
