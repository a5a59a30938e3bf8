package fr.galrotec.domain.tickets.usecases.eligibility;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Get informations allowing to know if the user has already used the module or not
 */
public interface IsFirstUsageUseCase extends UseCaseNoParams<Boolean> {
}
