/*
 * Use case taking a station term string and completing with Unit.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface RemoveBookmarkStationUseCase extends UseCaseWithParams<String, Unit> {}
