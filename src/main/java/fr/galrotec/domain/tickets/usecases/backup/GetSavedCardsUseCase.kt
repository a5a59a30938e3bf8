/*
 * Declares a use case that takes a SourceTypeDomain parameter and returns a list of
 * SavedCardDomain entries.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.SavedCardDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetSavedCardsUseCase : UseCaseWithParams<SourceTypeDomain, List<SavedCardDomain>>
