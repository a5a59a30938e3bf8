/*
 * Wraps the callback-based login, logout and refresh of AuthenticationService as suspend
 * functions. Each one resumes the caller from the success callback, or throws the exception passed
 * to the error callback. Login and logout share one mutex, so a second call waits until the first
 * has resumed. Refresh takes no lock, so it can run alongside either.
 */
package com.calvevel.account.utils.extension

import android.util.Log
import com.calvevel.account.model.Tokens
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.exception.AuthenticationException
import com.calvevel.account.utils.exception.LoginCanceled
import com.calvevel.account.utils.exception.LoginInProgress
import com.calvevel.account.utils.exception.LoginUnknownError
import com.calvevel.account.utils.exception.LogoutCanceled
import com.calvevel.account.utils.exception.LogoutInProgress
import com.calvevel.account.utils.exception.LogoutUnknownError
import com.calvevel.account.utils.exception.MissingAccessToken
import com.calvevel.account.utils.exception.MissingConfiguration
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.PrepareForLoginNotCalled
import com.calvevel.account.utils.exception.PrepareForLogoutNotCalled
import com.calvevel.account.utils.exception.SessionExpired
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG_LOG = "[AuthenticationService]"

// Serializes login and logout so only one runs at a time
private val mutex = Mutex()

/**
 * Declares these exceptions as checked for Java callers; in Kotlin, whatever the error callback
 * passes is rethrown unchanged.
 */
@Throws(
    PrepareForLoginNotCalled::class,
    LoginInProgress::class,
    MissingConfiguration::class,
    LoginCanceled::class,
    LoginUnknownError::class,
    Exception::class,
    AuthenticationException::class
)
suspend fun AuthenticationService.login() {
    // The lock is held until a callback resumes the continuation, so a callback that never fires
    // blocks every later login and logout.
    mutex.withLock {
        // If the caller is cancelled, the wait ends with CancellationException and the lock is
        // released. The handler only logs, so the service is not told to stop. A later resume on
        // the cancelled continuation is ignored.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { throwable ->
                Log.e(
                    "AuthenticationService.login",
                    "suspendCancellableCoroutine.invokeOnCancellation throwable : $throwable"
                )
            }
            // Here $this is the service instance, since none of the enclosing lambdas has a
            // receiver.
            login(success = {
                Log.d(TAG_LOG, "Login successful on $this")
                continuation.resume(Unit)
            }, error = { ex ->
                Log.d(TAG_LOG, "Login failed on $this with exception = $ex")
                continuation.resumeWithException(ex)
            })
        }
    }
}

@Throws(
    PrepareForLogoutNotCalled::class,
    LogoutInProgress::class,
    LogoutCanceled::class,
    LogoutUnknownError::class,
    Exception::class
)
suspend fun AuthenticationService.logout() {
    mutex.withLock {
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { throwable ->
                Log.e(
                    "AuthenticationService.logout",
                    "suspendCancellableCoroutine.invokeOnCancellation throwable : $throwable"
                )
            }
            // Same pattern as login: the success callback resumes with Unit and the error callback
            // rethrows.
            logout(success = {
                Log.d(TAG_LOG, "Logout successful")
                continuation.resume(value = Unit)
            }, error = { ex ->
                Log.d(TAG_LOG, "Logout failed with exception = $ex")
                continuation.resumeWithException(ex)
            })
        }
    }
}


/**
 * Generates a Java overload that omits force, which then defaults to false.
 */
@JvmOverloads
@Throws(MissingAccessToken::class, MissingIdToken::class, SessionExpired::class, Exception::class)
suspend fun AuthenticationService.refresh(force: Boolean = false): Tokens {
    // Uses plain suspendCoroutine, so cancelling the caller does not end the wait. Success or
    // error must run exactly once, because a second resume throws IllegalStateException.
    return suspendCoroutine { continuation ->
        refresh(force,
            success = { accessToken, idToken ->
                Log.d(TAG_LOG, "Refresh successful")
                continuation.resume(Tokens(accessToken, idToken))
            },
            error = { ex ->
                Log.d(TAG_LOG, "Refresh failed with exception = $ex")
                continuation.resumeWithException(ex)
            }
        )
    }
}

suspend fun AuthenticationService.clearAuthState() {
    clearAuthState()
}
