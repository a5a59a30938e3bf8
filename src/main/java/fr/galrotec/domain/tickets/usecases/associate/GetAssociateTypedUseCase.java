/*
 * Declares a parameterless use case that yields an AssociateType value from the backup models.
 */
package fr.galrotec.domain.tickets.usecases.associate;

import fr.galrotec.domain.tickets.models.backup.AssociateType;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface GetAssociateTypedUseCase extends UseCaseNoParams<AssociateType> {}
