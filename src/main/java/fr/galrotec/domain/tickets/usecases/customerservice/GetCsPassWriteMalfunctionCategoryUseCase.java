/*
 * Declares a parameterless use case that returns a single CsCategoryDomain rather than a list.
 */
package fr.galrotec.domain.tickets.usecases.customerservice;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetCsPassWriteMalfunctionCategoryUseCase extends UseCaseNoParams<CsCategoryDomain> {}
