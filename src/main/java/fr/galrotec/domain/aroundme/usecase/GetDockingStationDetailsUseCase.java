/*
 * Use case contract that maps a string parameter to docking station details.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.DockingStationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetDockingStationDetailsUseCase extends UseCaseWithParams<String, DockingStationDetails> {
}
