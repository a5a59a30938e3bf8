/*
 * Sends profile updates and password changes to the ticketing account web service and turns each
 * authenticated call outcome into a result type. Both methods follow one path: build a remote
 * request, call the service, then branch on the outcome. The outcome is either a successful HTTP
 * response, an unsuccessful one whose error body is parsed through the mapper, a call failure, or
 * an invalidated auth token. Parsed service errors are logged as account errors and carry their
 * messages. Missing or unparsable bodies and call failures are logged as exceptions and return a
 * bare Error().
 */
package fr.galrotec.library.tickets.data.account.repository

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.utils.AppMapper
import fr.galrotec.library.tickets.common.core.TicketingErrorLogger
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.common.core.repository.BaseRepository
import fr.galrotec.library.tickets.data.account.model.TicketsChangePasswordResult
import fr.galrotec.library.tickets.data.account.model.TicketsUpdateUserResult
import fr.galrotec.library.tickets.datasource.account.api.TicketsAccountUserWS
import fr.galrotec.library.tickets.datasource.account.model.RemoteChangePasswordRequest
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsAccountError
import fr.galrotec.library.tickets.datasource.account.model.RemoteTicketsUser

import javax.inject.Inject
import kotlinx.datetime.toStdlibInstant

import timber.log.Timber

class TicketsUserRepository @Inject constructor(
    private val ticketsAccountUserWS: TicketsAccountUserWS,
    private val mapper: AppMapper,
) {

    /**
     * Maps the domain user to the remote payload, calls the update endpoint and converts the
     * outcome; tag labels every log entry made by this call.
     */
    internal suspend fun updateUserInfo(user: IdfmUserDomain): TicketsUpdateUserResult {
        val tag = "TicketingAccountUpdateUserInfo"
        // A null birth date stays null through the safe calls; otherwise it is converted from a
        // kotlinx instant to the standard-library one and then to a Calendar.
        val remoteUser = RemoteTicketsUser(
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            birthDate = user.birthDate?.toStdlibInstant()?.toCalendar(),
        )
        return when (val result =
            ticketsAccountUserWS.updateUser(remoteUser)) {
            is AuthenticatedApiResult.Response -> {
                val response = result.response
                // Any successful status counts as success without reading the response body.
                if (response.isSuccessful) {
                    TicketsUpdateUserResult.Success
                } else {
                    // The error body can be null for an unsuccessful response; that case is
                    // reported as an unexpected body rather than parsed.
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // The body stream is decoded into the service error model; a null result
                        // means it could not be mapped and falls to the else branch below.
                        val error: RemoteTicketsAccountError? =
                            mapper.readValue(errorBody.byteStream(), RemoteTicketsAccountError::class.java)
                        if (error != null) {
                            Timber.d("Update user error: $error")
                            TicketingErrorLogger.logAccountError(tag, error.toAccountError())
                            TicketsUpdateUserResult.Error(error.toErrorMessages())
                        } else {
                            val e = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Update user failure")
                            TicketingErrorLogger.logAccountException(tag, e)
                            TicketsUpdateUserResult.Error()
                        }
                    } else {
                        val e = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Update user failure")
                        TicketingErrorLogger.logAccountException(tag, e)
                        TicketsUpdateUserResult.Error()
                    }
                }
            }

            is AuthenticatedApiResult.Failure -> {
                // On a call failure, the exception goes to the debug log and to the account error
                // logger before a bare Error is returned.
                Timber.d(result.exception)
                Timber.d("Update user failure")
                TicketingErrorLogger.logAccountException(tag, result.exception)
                TicketsUpdateUserResult.Error()
            }
            is AuthenticatedApiResult.InvalidAuthToken -> {
                // Token invalidation is logged through a separate logger, not as an account error,
                // and gets its own result so callers can tell it apart from ordinary errors.
                Timber.d("Update user invalid token")
                TicketsErrorLogger.logInvalidToken(tag)
                TicketsUpdateUserResult.TokenInvalidated
            }
        }
    }

    /**
     * Uses the same branching as updateUserInfo but with its own tag and result type; the failure
     * logs here also include the exception message.
     */
    internal suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): TicketsChangePasswordResult {
        val tag = "TicketingAccountChangePassword"
        // The request receives newPassword in both its second and third positions, so callers
        // supply it only once.
        return when (val result =
            ticketsAccountUserWS.changePassword(RemoteChangePasswordRequest(oldPassword, newPassword, newPassword))) {
            is AuthenticatedApiResult.Response -> {
                val response = result.response
                if (response.isSuccessful) {
                    TicketsChangePasswordResult.Success
                } else {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val error: RemoteTicketsAccountError? =
                            mapper.readValue(errorBody.byteStream(), RemoteTicketsAccountError::class.java)
                        if (error != null) {
                            Timber.d("Change password error: $error")
                            TicketingErrorLogger.logAccountError(tag, error.toAccountError())
                            TicketsChangePasswordResult.Error(error.toErrorMessages())
                        } else {
                            val e = BaseRepository.UnexpectedErrorBodyException("Can not parse error body")
                            Timber.d("Change password failure: ${e.message}")
                            TicketingErrorLogger.logAccountException(tag, e)
                            TicketsChangePasswordResult.Error()
                        }
                    } else {
                        val e = BaseRepository.UnexpectedErrorBodyException("Empty error body")
                        Timber.d("Change password failure: ${e.message}")
                        TicketingErrorLogger.logAccountException(tag, e)
                        TicketsChangePasswordResult.Error()
                    }
                }
            }

            is AuthenticatedApiResult.Failure -> {
                Timber.d(result.exception)
                Timber.d("Change password failure: ${result.exception.message}")
                TicketingErrorLogger.logAccountException(tag, result.exception)
                TicketsChangePasswordResult.Error()
            }
            is AuthenticatedApiResult.InvalidAuthToken -> {
                Timber.d("Change password invalid token")
                TicketsErrorLogger.logInvalidToken(tag)
                TicketsChangePasswordResult.TokenInvalidated
            }
        }
    }
}

/**
 * Collects the descriptions of the nested errors when there are any,
 * otherwise falls back to the top-level description.
 */
private fun RemoteTicketsAccountError.toErrorMessages(): List<String> {
    // Nested errors are used only when the list is non-null and non-empty, and entries without a
    // description are dropped, so nested descriptions ["x", null] give ["x"].
    val errorsMessages = errors?.takeIf { it.isNotEmpty() }
        ?.mapNotNull { it.errorDescription }
    // The fallback applies only when errorsMessages is null. If nested errors exist but all their
    // descriptions are null, the result is an empty list. A null top-level description also gives
    // an empty list.
    return errorsMessages ?: listOfNotNull(errorDescription)
}
