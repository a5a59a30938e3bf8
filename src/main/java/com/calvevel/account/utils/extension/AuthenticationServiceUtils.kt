/*
 * Connects an AuthenticationService to AndroidX Activity Result launchers and offers the same
 * calls to Java. Each register function adds one StartActivityForResult launcher to an activity or
 * fragment and passes the returned Intent to the service's login or logout handler. The prepare
 * functions take a launcher and do nothing. The AuthenticationServiceUtils object repeats each
 * extension, plus refresh, login and logout, as members that take the service as their first
 * argument.
 */
package com.calvevel.account.utils.extension

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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

//
// App level functions for the service's API, as extensions and as AuthenticationServiceUtils.f(service, ...).
// login, logout and refresh are those of AuthenticationServiceEx. The service starts the browser
// flow itself and gets its results through AuthResultReceiver; a result that comes back to a
// registered launcher is handed to the same handleLoginIntent / handleLogoutIntent.
//

private val contract = ActivityResultContracts.StartActivityForResult()

/**
 * AndroidX requires registering before the activity is started. The result code is ignored, so a
 * result with no Intent, such as a plain cancel, never reaches handleLoginIntent.
 */
fun <T : AppCompatActivity> AuthenticationService.registerForLogin(activity: T): ActivityResultLauncher<Intent> {
    return activity.registerForActivityResult(contract) { result ->
        result.data?.let(::handleLoginIntent)
    }
}

/**
 * Logout counterpart of the activity login registration: it uses the same shared contract and
 * passes any returned Intent to handleLogoutIntent.
 */
fun <T : AppCompatActivity> AuthenticationService.registerForLogout(activity: T): ActivityResultLauncher<Intent> {
    return activity.registerForActivityResult(contract) { result ->
        result.data?.let(::handleLogoutIntent)
    }
}

/**
 * A fragment must register while it is no further than created, for example in onCreate, or the
 * call throws IllegalStateException.
 */
fun <T : Fragment> AuthenticationService.registerForLogin(fragment: T): ActivityResultLauncher<Intent> {
    return fragment.registerForActivityResult(contract) { result ->
        result.data?.let(::handleLoginIntent)
    }
}

/**
 * Fragment counterpart for logout; a null result Intent is dropped here just as it is for login.
 */
fun <T : Fragment> AuthenticationService.registerForLogout(fragment: T): ActivityResultLauncher<Intent> {
    return fragment.registerForActivityResult(contract) { result ->
        result.data?.let(::handleLogoutIntent)
    }
}

/**
 * Pass the launcher from registerForLogin. The service launches its login flow itself and keeps
 * no launcher, so there is nothing to hand over.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : ActivityResultLauncher<Intent>> AuthenticationService.prepareForLogin(activityResultLauncher: T) = Unit

/**
 * Does nothing and returns Unit, like prepareForLogin; the launcher is accepted only so the call
 * keeps the same shape.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : ActivityResultLauncher<Intent>> AuthenticationService.prepareForLogout(activityResultLauncher: T) = Unit

object AuthenticationServiceUtils {

    fun <T : AppCompatActivity> registerForLogin(service: AuthenticationService, activity: T) =
        service.registerForLogin(activity)

    fun <T : AppCompatActivity> registerForLogout(service: AuthenticationService, activity: T) =
        service.registerForLogout(activity)

    fun <T : Fragment> registerForLogin(service: AuthenticationService, fragment: T) =
        service.registerForLogin(fragment)

    fun <T : Fragment> registerForLogout(service: AuthenticationService, fragment: T) =
        service.registerForLogout(fragment)

    fun <T : ActivityResultLauncher<Intent>> prepareForLogin(service: AuthenticationService, activityResultLauncher: T) =
        service.prepareForLogin(activityResultLauncher)

    fun <T : ActivityResultLauncher<Intent>> prepareForLogout(service: AuthenticationService, activityResultLauncher: T) =
        service.prepareForLogout(activityResultLauncher)

    @JvmOverloads
    @Throws(MissingAccessToken::class, MissingIdToken::class, SessionExpired::class, Exception::class)
    suspend fun refresh(service: AuthenticationService, forceRefresh: Boolean = false): Tokens =
        service.refresh(force = forceRefresh)

    @Throws(
        PrepareForLoginNotCalled::class,
        LoginInProgress::class,
        MissingConfiguration::class,
        LoginCanceled::class,
        LoginUnknownError::class,
        Exception::class
    )
    suspend fun login(service: AuthenticationService) = service.login()

    @Throws(
        PrepareForLogoutNotCalled::class,
        LogoutInProgress::class,
        LogoutCanceled::class,
        LogoutUnknownError::class,
        Exception::class
    )
    suspend fun logout(service: AuthenticationService) = service.logout()
}
