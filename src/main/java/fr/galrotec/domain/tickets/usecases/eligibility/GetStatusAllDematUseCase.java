/*
 * Declares a parameterless use case that returns a SupportEligibilityStatusDomain, with a nested
 * checked RetryException type.
 */
package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetStatusAllDematUseCase extends UseCaseNoParams<SupportEligibilityStatusDomain> {

  final class RetryException extends Exception {}
}
