/*
 * Parameterless use case typed over lists of transit zones, built on a flow-producing base that
 * needs no suspension.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.domain.geospatial.models.TransitZone;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

import java.util.List;

public interface GetBookmarkStationsFlowUseCase extends NoSuspendFlowUseCaseNoResultNoParams<List<? extends TransitZone>> {}
