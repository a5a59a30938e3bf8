/*
 * Declares a use case that turns a selected ContractHistoryDomain into a
 * CustomerServiceVerificationStep. Two nested checked exception types tell distinct failure kinds
 * apart.
 */
package fr.galrotec.domain.tickets.usecases.customerservice;

import fr.galrotec.domain.tickets.models.ContractHistoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceVerificationStep;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface VerificationFromHistorySelectionUseCase extends UseCaseWithParams<ContractHistoryDomain, CustomerServiceVerificationStep> {

    final class GetCalypsoIdException extends Exception {}

    final class GetPendingOperationException extends Exception {}
}
