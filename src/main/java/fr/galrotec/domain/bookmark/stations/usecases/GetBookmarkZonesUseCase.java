/*
 * Parameterless use case yielding one list of transit zones rather than a stream of them.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.domain.geospatial.models.TransitZone;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetBookmarkZonesUseCase extends UseCaseNoParams<List<? extends TransitZone>> {}
