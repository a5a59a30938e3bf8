package fr.galrotec.domain.tickets.usecases.customerservice;

import fr.galrotec.domain.tickets.models.customerservice.CsCategorySectionDematDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Get Demat category section
 */
public interface GetCsDematCategoryUseCase extends UseCaseNoParams<CsCategorySectionDematDomain> {}
