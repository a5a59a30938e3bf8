/*
 * Declares a flow use case that takes no parameter and whose result type is PrivacyConsentsResult.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoParams;

public interface GetPrivacyConsentsUseCase extends FlowUseCaseNoParams<PrivacyConsentsResult> {
}
