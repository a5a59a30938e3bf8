/*
 * Declares a use case that maps a SourceTypeDomain to an EligibilityStatusDomain.
 */
package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain;
import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetStatusUseCase
    extends UseCaseWithParams<SourceTypeDomain, EligibilityStatusDomain> {

  /**
   * This class is distinct from GetStatusAllDematUseCase.RetryException despite the shared simple
   * name, so a catch must name this nested type.
   */
  final class RetryException extends Exception {}
}
