/*
 * Declares a use case that maps a customer-service category type to a list of refundable
 * contracts. Three nested Throwable subclasses name distinct failure kinds.
 */
package fr.galrotec.domain.tickets.usecases.contract;

import fr.galrotec.domain.tickets.models.RefundableContractDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

/**
 * UseCase to retrieve refundable contracts with category type as param
 */
public interface FindRefundableContractsUseCase extends UseCaseWithParams<CsCategoryTypeDomain, List<? extends RefundableContractDomain>> {

    /**
     * Extends Throwable directly, like its two siblings, so a catch of Exception does not
     * intercept it.
     */
    final class TokenError extends Throwable {}

    final class NetworkError extends Throwable {}

    final class TimeOutError extends Throwable {}
}
