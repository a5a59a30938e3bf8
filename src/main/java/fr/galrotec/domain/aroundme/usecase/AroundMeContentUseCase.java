/*
 * Use case contract for loading around-me content, with no parameters and no result.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface AroundMeContentUseCase extends UseCaseNoResultNoParams {
}
