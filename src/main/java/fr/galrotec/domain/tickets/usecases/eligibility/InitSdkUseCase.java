/*
 * Declares a use case that takes a SourceTypeDomain and returns a SupportEligibilityStatusDomain.
 * Two nested checked exceptions let callers tell failure kinds apart by type.
 */
package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.models.SupportEligibilityStatusDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface InitSdkUseCase
    extends UseCaseWithParams<SourceTypeDomain, SupportEligibilityStatusDomain> {

  final class AskToRetryException extends Exception {}

  final class BackEndUnavailableException extends Exception {}
}
