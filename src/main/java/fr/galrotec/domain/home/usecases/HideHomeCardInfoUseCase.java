/*
 * Contract for a no-result use case whose single parameter is a Long.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface HideHomeCardInfoUseCase extends UseCaseNoResultWithParams<Long> {
}
