/*
 * Checks a password change request locally, without calling a repository. invoke runs the check on
 * the IO context and maps its outcome to either success or failure with PasswordsNotCorrect.
 */
package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.feature.tickets.account.model.PasswordValidationModel
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.withContext

public class ValidatePasswordUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : ValidatePasswordUseCase {

    /**
     * One shared instance is used for every failure, so callers can match it by identity or with
     * `is`.
     */
    public object PasswordsNotCorrect : Exception()

    override suspend fun invoke(params: PasswordValidationModel): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            /**
             * Example: old "a", new "b" and confirmation "b" succeed, while a blank new password
             * or a confirmation of null or "c" fails.
             */
            when (
                isPasswordValid(
                    oldPassword = params.oldPassword,
                    newPassword = params.newPassword,
                    passwordConfirmation = params.newPasswordConfirmation,
                )
            ) {
                true -> Result.success(Unit)
                false -> Result.failure(PasswordsNotCorrect)
            }
        }

    /**
     * Check if password requirements are as follow:
     * - not null nor blank
     * - new password and its confirmation should be the same.
     */
    private fun isPasswordValid(oldPassword: String?, newPassword: String?, passwordConfirmation: String?) =
        !oldPassword.isNullOrBlank() &&
                !newPassword.isNullOrBlank() &&
                newPassword == passwordConfirmation
}
