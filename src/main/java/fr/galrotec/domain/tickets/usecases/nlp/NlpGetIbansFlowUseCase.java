package fr.galrotec.domain.tickets.usecases.nlp;

import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

import java.util.List;

import kotlin.Result;

/** Returns a flow containing the list of IBANs */
public interface NlpGetIbansFlowUseCase
    extends NoSuspendFlowUseCaseNoResultNoParams<
        Result<? extends List<? extends PaymentMeanDomain>>> {
    /**
     * Exception with no message or cause; its type alone identifies the failure inside the Result.
     */
    final class GetIbansErrorException extends Exception {
        // No additional details
    }

    /**
     * Kept apart from GetIbansErrorException so an invalid token can be told apart by type.
     */
    final class GetIbansInvalidTokenException extends Exception {
        // No additional details
    }
}
