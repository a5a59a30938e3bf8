/*
 * Declares a use-case type that specializes UseCaseWithParams with String and BusStationDetails,
 * adding no members.
 */
package fr.galrotec.domain.schedules.usecases;

import fr.galrotec.domain.geospatial.models.BusStationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetSchedulesBusStationUseCase extends UseCaseWithParams<String, BusStationDetails> {
}
