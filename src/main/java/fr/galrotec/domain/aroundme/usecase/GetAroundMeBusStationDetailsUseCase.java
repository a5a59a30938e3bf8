/*
 * Use case contract that maps a string parameter to bus station details.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.geospatial.models.BusStationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetAroundMeBusStationDetailsUseCase extends UseCaseWithParams<String, BusStationDetails> {
}
