/*
 * Declares a parameterless use case whose result is a Boolean.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface NeedAssociateUseCase : UseCaseNoParams<Boolean>
