/*
 * A use case that takes a list of RouteModeOption and returns a list of them.
 */
package fr.galrotec.domain.itineraries.usecase

import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface PatchRouteModeOptionsUseCase : UseCaseWithParams<List<RouteModeOption>, List<RouteModeOption>>
