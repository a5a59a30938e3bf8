/*
 * Declares a use case with no parameters whose result is a provider terms URL string.
 */
package fr.galrotec.domain.booking.micromobility.unlock.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetProviderTermsUrlUseCase extends UseCaseNoParams<String> {
}
