/*
 * Use case typed by a list of any RouteModeOption subtype through UseCaseNoResultWithParams;
 * declares no members itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RouteModeOption;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

import java.util.List;

public interface SetSavedRouteModeOptionsUseCase extends UseCaseNoResultWithParams<List<? extends RouteModeOption>> {
}
