/*
 * Use case taking an Integer identifier and returning no result value.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface RemoveBookmarkTravelTimeUseCase extends UseCaseNoResultWithParams<Integer> {}
