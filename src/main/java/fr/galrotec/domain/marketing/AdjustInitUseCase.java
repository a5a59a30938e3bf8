/*
 * Use case contract with no parameters and no result, adding no members.
 */
package fr.galrotec.domain.marketing;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface AdjustInitUseCase extends UseCaseNoResultNoParams {
}
