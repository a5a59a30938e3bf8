/*
 * Use case contract typed to take a String and produce an AllLinesResult; it adds no members.
 */
package fr.galrotec.domain.lines.usecases;

import fr.galrotec.domain.lines.models.AllLinesResult;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetLinesSearchUseCase extends UseCaseWithParams<String, AllLinesResult> {
}
