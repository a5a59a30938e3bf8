/*
 * Parameterless use case that yields the URL for updating the user as a String.
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface IdfmGetUpdateUserUrlUseCase extends UseCaseNoParams<String> {
}
