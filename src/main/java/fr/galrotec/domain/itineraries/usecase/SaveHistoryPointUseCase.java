/*
 * Use case typed by RouteSearchPoint through UseCaseNoResultWithParams; it declares no members
 * itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SaveHistoryPointUseCase extends UseCaseNoResultWithParams<RouteSearchPoint> {
}
