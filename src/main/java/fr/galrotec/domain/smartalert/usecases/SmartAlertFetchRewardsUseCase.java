/*
 * Declares a use-case type that specializes UseCaseNoParams with Rewards, adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.Rewards;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface SmartAlertFetchRewardsUseCase extends UseCaseNoParams<Rewards> {
}
