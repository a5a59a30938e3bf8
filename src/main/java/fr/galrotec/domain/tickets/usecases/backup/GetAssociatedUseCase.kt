/*
 * Declares a parameterless use case whose result is an AssociateType value.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface GetAssociatedUseCase : UseCaseNoParams<AssociateType>
