/*
 * Declares a parameterless use case that yields Unit, so its result carries no data.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface CreateTapToUseAccountUseCase : UseCaseNoParams<Unit>
