/*
 * Use case mapping a station term string to a Boolean answer.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface CheckBookmarkStationUseCase extends UseCaseWithParams<String, Boolean> {}
