/*
 * Declares a use-case type that specializes UseCaseWithParams with String and a list of Store or
 * its subtypes.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.Store;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

public interface SmartAlertFetchStoresRewardUseCase extends UseCaseWithParams<String, List<? extends Store>> { }
