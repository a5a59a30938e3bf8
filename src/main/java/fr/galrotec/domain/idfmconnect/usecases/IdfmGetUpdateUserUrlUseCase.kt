/*
 * Parameterless use case contract whose result is a nullable String.
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmGetUpdateUserUrlUseCase : UseCaseNoParams<String?>
