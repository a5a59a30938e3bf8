/*
 * Declares a use case that takes a UserProductSelection as its parameter and returns no result.
 */
package fr.galrotec.domain.tickets.usecases.catalog;

import fr.galrotec.domain.tickets.models.catalog.UserProductSelection;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetUserProductSelectionUseCase extends UseCaseNoResultWithParams<UserProductSelection> {
}
