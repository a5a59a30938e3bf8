/*
 * Parameterless use case that completes with Unit and returns no data.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface SyncTransitBookmarksUseCase extends UseCaseNoParams<Unit> {}
