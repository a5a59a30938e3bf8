/*
 * Use case with no parameters, typed by a list of RouteModeOption subtypes; declares nothing
 * itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RouteModeOption;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetSavedRouteModeOptionsUseCase extends UseCaseNoParams<List<? extends RouteModeOption>> {
}
