/*
 * Declares a use-case type that specializes UseCaseNoParams with UserProfile, adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.UserProfile;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface SmartAlertFetchUserProfileUseCase extends UseCaseNoParams<UserProfile> { }
