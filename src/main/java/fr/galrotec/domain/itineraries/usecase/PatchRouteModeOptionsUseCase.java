package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.RouteModeOption;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

/**
 * Maps an input list of mode options to a resulting list of the same type.
 */
public interface PatchRouteModeOptionsUseCase extends UseCaseWithParams<List<? extends RouteModeOption>, List<? extends RouteModeOption>> {
}
