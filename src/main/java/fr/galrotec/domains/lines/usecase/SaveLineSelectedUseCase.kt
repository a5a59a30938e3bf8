/*
 * Use case taking a line id string and returning Unit.
 */
package fr.galrotec.domains.lines.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

fun interface SaveLineSelectedUseCase: UseCaseWithParams<String, Unit>
