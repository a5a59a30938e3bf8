/*
 * Use case that takes a source type and returns no result.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface IsAssociatedUseCase : UseCaseWithParams<SourceTypeDomain, Unit>
