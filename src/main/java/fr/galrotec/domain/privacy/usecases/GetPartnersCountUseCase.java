/*
 * Declares a use case that takes no parameter and yields an Integer.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetPartnersCountUseCase extends UseCaseNoParams<Integer> {
}
