/*
 * Declares a use case that takes an optional coordinate pair and returns a list of lines.
 */
package fr.galrotec.domain.aroundme.usecase

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetNearbyLinesUseCase : UseCaseWithParams<GetNearbyLinesUseCase.Params, List<Line>> {

    data class Params(val latitude: Double?, val longitude: Double?)
}
