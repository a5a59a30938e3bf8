/*
 * Decides, on the IO context, what a user must do before buying: nothing, log in, or add a birth
 * date and/or a profile picture. Checks run in a fixed order: first the source type and auth flag,
 * then login state, then the fetched user and the stored picture. A failed user fetch becomes a
 * failed Result, and every other outcome is a successful status.
 */
package fr.galrotec.feature.tickets.catalog.usecase

import arrow.core.Either
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckAccountCompletionToBuyUseCaseImpl @Inject constructor(
    internal val pictureManager: TicketsPictureManager,
    @IdfmConnectModule.IdfmAppAuth
    internal val idfmGetUserUseCase: AppAuthGetUserUseCase,
    @IdfmConnectModule.IdfmAppAuth
    internal val isLoggedUseCase: IsLoggedUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : CheckAccountCompletionToBuyUseCase {
    override suspend fun invoke(
        params: CheckAccountCompletionToBuyUseCase.Params,
    ): Result<AuthCompletionStatus> = withContext(coroutineContextProvider.io) {
        Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase Start")
        when {
            // An external card source skips every account check, even when auth is required, so
            // login and profile are never consulted for it.
            params.sourceType == SourceTypeDomain.EXTERNAL_CARD || !params.isAuthRequired -> {
                Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase COMPLETION_OR_LOGIN_NOT_REQUIRED")
                Result.success(
                    AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED,
                )
            }
            // Only an explicit true passes here, so a login check that fails or yields null leads
            // to NEED_LOGIN rather than an error.
            isLoggedUseCase.invoke().getOrNull() != true -> {
                Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase NEED_LOGIN")
                Result.success(AuthCompletionStatus.NEED_LOGIN)
            }

            else -> {
                // The user is fetched only once login is confirmed. Left becomes a failed Result
                // wrapping the error text in a new Exception, so the caller gets a failure instead
                // of a status.
                when (val user = idfmGetUserUseCase.invoke()) {
                    is Either.Left -> user.value.let { error ->
                        Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase failure $error")
                        Result.failure(Exception("Get user error : $error"))
                    }
                    is Either.Right ->
                        user.value.let { user ->
                            val birthDate = user.birthDate
                            val hasBirthDateUser = birthDate != null
                            val profilePicture = pictureManager.getPicture()
                            // A picture counts only when its path is present, so a picture object
                            // with a null path is treated as missing.
                            val hasPicture = profilePicture?.picturePath != null

                            when {
                                // The combined case must come first, or a user missing both would
                                // match the birth date branch alone. For example, no birth date
                                // and no picture path gives NEED_COMPLETION_BIRTHDATE_AND_PHOTO,
                                // while a birth date with no picture gives NEED_COMPLETION_PHOTO.
                                !hasPicture && !hasBirthDateUser -> {
                                    Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase NEED_COMPLETION_BIRTHDATE_AND_PHOTO")
                                    Result.success(
                                        AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE_AND_PHOTO,
                                    )
                                }
                                !hasBirthDateUser -> {
                                    Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase NEED_COMPLETION_BIRTHDATE")
                                    Result.success(AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE)
                                }
                                !hasPicture -> {
                                    Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase NEED_COMPLETION_PHOTO")
                                    Result.success(AuthCompletionStatus.NEED_COMPLETION_PHOTO)
                                }
                                else -> {
                                    // Reached only when a birth date is set and the picture has a
                                    // path.
                                    Timber.d("[Tickets] CheckAccountCompletionToBuyUseCase COMPLETE")
                                    Result.success(AuthCompletionStatus.COMPLETE)
                                }
                            }
                        }
                }
            }
        }
    }
}
