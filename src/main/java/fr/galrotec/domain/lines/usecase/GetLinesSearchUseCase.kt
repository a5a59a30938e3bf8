/*
 * Use case contract adding no members, typed by String and AllLinesResult.
 */
package fr.galrotec.domain.lines.usecase

import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetLinesSearchUseCase : UseCaseWithParams<String, AllLinesResult>
