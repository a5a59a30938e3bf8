/*
 * A no-parameter use case whose result says whether the account is authenticated.
 */
package fr.galrotec.domain.account.data.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface AccountIsAuthenticatedUseCase : UseCaseNoParams<Boolean>
