/*
 * Parameterless use case whose only output is an Integer count.
 */
package fr.galrotec.domain.bookmark.stations.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetBookmarkTransitsCountUseCase extends UseCaseNoParams<Integer> {}
