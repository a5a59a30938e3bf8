/*
 * Declares a use-case type that specializes UseCaseWithParams with String and RailStationDetails,
 * adding no members.
 */
package fr.galrotec.domain.schedules.usecases;

import fr.galrotec.domain.geospatial.models.RailStationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetSchedulesRailStationUseCase extends UseCaseWithParams<String, RailStationDetails> {
}
