/*
 * Parameterless use case completing with Unit; it takes no identifier.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface DeleteAllHistoryPointsUseCase extends UseCaseNoParams<Unit> {}
