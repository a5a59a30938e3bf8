/*
 * Declares a use-case type that specializes NoSuspendFlowUseCaseNoResultNoParams with
 * DeniedPermissionsStatus, whose constants cover each combination of refused permissions plus
 * GRANTED.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface SmartAlertGetDeniedPermissionsStatusUseCase extends NoSuspendFlowUseCaseNoResultNoParams<DeniedPermissionsStatus> {
}
