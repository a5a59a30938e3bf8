/*
 * Fixes the generic use-case contract to String type arguments and adds nothing else.
 */
package fr.galrotec.library.maas.data.payment.domain.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface WaitForPaymentEventUseCase extends UseCaseWithParams<String, String> {
}
