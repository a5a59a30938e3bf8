/*
 * Use case keyed by an Integer bookmark identifier, completing with Unit.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface DeleteBookmarkUseCase extends UseCaseWithParams<Integer, Unit> {}
