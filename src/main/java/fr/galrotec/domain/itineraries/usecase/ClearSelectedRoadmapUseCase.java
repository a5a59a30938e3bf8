/*
 * Use case taking no parameters and returning no result; declares no members.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface ClearSelectedRoadmapUseCase extends UseCaseNoResultNoParams {
}
