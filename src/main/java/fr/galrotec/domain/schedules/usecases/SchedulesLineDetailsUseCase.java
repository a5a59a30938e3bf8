/*
 * Declares a use-case type that specializes UseCaseWithParams with String and SchedulesLine,
 * adding no members.
 */
package fr.galrotec.domain.schedules.usecases;

import fr.galrotec.domain.schedules.models.SchedulesLine;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface SchedulesLineDetailsUseCase extends UseCaseWithParams<String, SchedulesLine> {
}
