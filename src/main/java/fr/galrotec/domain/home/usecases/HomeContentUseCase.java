/*
 * Contract for a use case that takes no parameters and returns no result.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface HomeContentUseCase extends UseCaseNoResultNoParams {
}
