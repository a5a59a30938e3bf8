/*
 * Declares a parameterless use case that yields Unit rather than a value.
 */
package fr.galrotec.domain.tickets.usecases.backup

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface SaveBackupContractsUseCase : UseCaseNoParams<Unit>
