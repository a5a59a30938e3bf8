/*
 * Declares a parameterless use case that returns Unit, so callers get no value back.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface AssociateCardAccountUseCase : UseCaseNoParams<Unit>
