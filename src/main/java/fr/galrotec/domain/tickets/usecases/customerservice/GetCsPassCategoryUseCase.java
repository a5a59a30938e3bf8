/*
 * Declares a parameterless use case producing a List<? extends CsCategoryDomain>. Callers can read
 * elements as CsCategoryDomain but cannot add typed elements.
 */
package fr.galrotec.domain.tickets.usecases.customerservice;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetCsPassCategoryUseCase extends UseCaseNoParams<List<? extends CsCategoryDomain>> {
}
