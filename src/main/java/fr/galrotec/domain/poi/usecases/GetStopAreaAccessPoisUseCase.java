/*
 * Declares the use case that takes a String and yields a list of MapPoi.StopAreaAccess values.
 */
package fr.galrotec.domain.poi.usecases;

import fr.galrotec.domain.poi.models.MapPoi;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

public interface GetStopAreaAccessPoisUseCase extends UseCaseWithParams<String, List<? extends MapPoi.StopAreaAccess>> {

}
