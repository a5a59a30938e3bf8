@file:JvmName("AuthenticationServiceUtils")

package com.calvevel.account.utils.extension

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvevel.account.model.Tokens
import com.calvevel.account.service.AuthenticationService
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

//
// App level extension functions for the service's API
//

fun <T : AppCompatActivity> AuthenticationService.registerForLogin(activity: T): ActivityResultLauncher<Intent> {
    // AndroidX requires this registration before the activity reaches STARTED; later calls throw
    // IllegalStateException.
    return activity.registerForActivityResult(contract) { result ->
        handleLoginActivityResult(result)
    }
}

fun <T : AppCompatActivity> AuthenticationService.registerForLogout(activity: T): ActivityResultLauncher<Intent> {
    return activity.registerForActivityResult(contract) { result ->
        handleLogoutActivityResult(result)
    }
}

/**
 * Java callers also get an overload without forceRefresh, which then passes false.
 */
@JvmOverloads
@Throws(MissingAccessToken::class, MissingIdToken::class, SessionExpired::class, Exception::class)
suspend fun AuthenticationService.refresh(forceRefresh: Boolean = false): Tokens {
    // The service must call exactly one callback exactly once; a second resume throws
    // IllegalStateException.
    return suspendCoroutine { cont ->
        this.refresh(
            forceRefresh = forceRefresh,
            successCallback = { accessToken, idToken ->
                cont.resume(Tokens(accessToken = accessToken, idToken = idToken))
            },
            errorCallback = { cause -> cont.resumeWithException(cause) }
        )
    }
}
/**
 * Fragments must register before they are created, the same as activities must before STARTED.
 */
fun <T : Fragment> AuthenticationService.registerForLogin(fragment: T): ActivityResultLauncher<Intent> {
    return fragment.registerForActivityResult(contract) { result ->
        handleLoginActivityResult(result)
    }
}

fun <T : Fragment> AuthenticationService.registerForLogout(fragment: T): ActivityResultLauncher<Intent> {
    return fragment.registerForActivityResult(contract) { result ->
        handleLogoutActivityResult(result)
    }
}

@Throws(
    PrepareForLoginNotCalled::class,
    LoginInProgress::class,
    MissingConfiguration::class,
    LoginCanceled::class,
    LoginUnknownError::class,
    Exception::class
)
/**
 * Suspends until a callback fires; the errorCallback cause, such as LoginCanceled, is rethrown
 * here.
 */
suspend fun AuthenticationService.login() {
    return suspendCoroutine { cont ->
        login(
            successCallback = { cont.resume(Unit) },
            errorCallback = { cause -> cont.resumeWithException(cause) }
        )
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
    return suspendCoroutine { cont ->
        logout(successCallback = { cont.resume(Unit) }, errorCallback = { cause ->
            cont.resumeWithException(cause)
        })
    }
}

/**
 * Pass the launcher from registerForLogin so that its result reaches handleLoginActivityResult.
 */
fun <T : ActivityResultLauncher<Intent>> AuthenticationService.prepareForLogin(activityResultLauncher: T) =
    prepareForLogin(activityResultLauncher)

fun <T : ActivityResultLauncher<Intent>> AuthenticationService.prepareForLogout(activityResultLauncher: T) =
    prepareForLogout(activityResultLauncher)
