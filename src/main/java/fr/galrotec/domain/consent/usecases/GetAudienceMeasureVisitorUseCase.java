/*
 * Parameterless use case typed over Boolean, built on a flow-producing, non-suspending base.
 */
package fr.galrotec.domain.consent.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface GetAudienceMeasureVisitorUseCase extends NoSuspendFlowUseCaseNoResultNoParams<Boolean> {}
