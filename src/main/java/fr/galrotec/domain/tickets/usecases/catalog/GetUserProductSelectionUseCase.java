/*
 * Declares a parameterless use case that returns a UserProductSelection with no input from the
 * caller.
 */
package fr.galrotec.domain.tickets.usecases.catalog;

import fr.galrotec.domain.tickets.models.catalog.UserProductSelection;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetUserProductSelectionUseCase extends UseCaseNoParams<UserProductSelection> {
}
