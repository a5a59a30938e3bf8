/*
 * Use case keyed by an Integer history point identifier, completing with Unit.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface DeleteHistoryPointUseCase extends UseCaseWithParams<Integer, Unit> {}
