/*
 * Parameterless use case whose only output is a Boolean decision.
 */
package fr.galrotec.domain.bookmark.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface ShouldLaunchRIForHomeBookmarksUseCase extends UseCaseNoParams<Boolean> {}
