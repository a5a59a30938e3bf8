/*
 * Use case taking an Integer identifier and completing with Unit.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SaveBookmarkHistoryPointUseCase extends UseCaseWithParams<Integer, Unit> {}
