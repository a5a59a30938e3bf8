/*
 * Use case taking a SetBookmarkTravelTimeParam argument and returning no result value.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetBookmarkTravelTimeUseCase extends UseCaseNoResultWithParams<SetBookmarkTravelTimeParam> {}
