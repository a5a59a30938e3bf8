/*
 * Declares a use case that maps a SourceTypeDomain to a DematAgentInformationDomain.
 */
package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain;
import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetAgentInformationUseCase
    extends UseCaseWithParams<SourceTypeDomain, DematAgentInformationDomain> {
  /**
   * Checked exception with no message or cause, so its type alone identifies the failure.
   */
  final class NonDematTypeForAgentException extends Exception {}
}
