/*
 * Use case contract that maps a string parameter to rail station details.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.geospatial.models.RailStationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetAroundMeRailStationDetailsUseCase extends UseCaseWithParams<String, RailStationDetails> {
}
