/*
 * Use case that takes a source type and returns nothing, with a nested throwable whose message
 * reports saving a non demat source type locally.
 */
package fr.galrotec.domain.tickets.usecases.local

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SetSourceTypeUseCase : UseCaseWithParams<SourceTypeDomain, Unit> {
    class SourceTypeNonDematThrowable : Throwable("Attempt to save a non demat source type into local repository")
}
