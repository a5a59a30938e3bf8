/*
 * Use case mapping an Integer bookmark identifier to a Boolean answer.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface IsBookmarkTravelTimeMissingOrStaleUseCase extends UseCaseWithParams<Integer, Boolean> {}
