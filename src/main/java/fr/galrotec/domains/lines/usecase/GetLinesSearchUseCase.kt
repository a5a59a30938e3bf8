/*
 * Use case taking a search string and producing an AllLinesResult.
 */
package fr.galrotec.domains.lines.usecase

import fr.galrotec.domains.lines.models.AllLinesResult
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

fun interface GetLinesSearchUseCase : UseCaseWithParams<String, AllLinesResult>
