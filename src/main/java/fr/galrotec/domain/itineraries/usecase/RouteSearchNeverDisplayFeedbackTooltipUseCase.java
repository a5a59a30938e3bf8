/*
 * Use case with no parameters and no result; adds no members.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface RouteSearchNeverDisplayFeedbackTooltipUseCase extends UseCaseNoResultNoParams {
}
