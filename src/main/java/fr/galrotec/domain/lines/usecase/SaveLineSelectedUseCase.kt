/*
 * Use case contract adding no members, typed by String and Unit.
 */
package fr.galrotec.domain.lines.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SaveLineSelectedUseCase : UseCaseWithParams<String, Unit>
