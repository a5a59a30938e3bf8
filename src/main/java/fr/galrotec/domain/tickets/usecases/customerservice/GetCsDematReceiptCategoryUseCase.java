package fr.galrotec.domain.tickets.usecases.customerservice;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Get demat category receipt section
 */
public interface GetCsDematReceiptCategoryUseCase extends UseCaseNoParams<CsCategoryDomain> {}
