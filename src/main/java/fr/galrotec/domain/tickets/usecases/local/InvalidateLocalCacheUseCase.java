package fr.galrotec.domain.tickets.usecases.local;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

/** UseCase responsible of invalidate the local source cache. */
public interface InvalidateLocalCacheUseCase extends UseCaseNoParams<Unit> {}
