/*
 * Use case mapping an Integer bookmark identifier to a Kotlin Duration travel time.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.time.Duration;

public interface GetBookmarkTravelTimeUseCase extends UseCaseWithParams<Integer, Duration> {}
