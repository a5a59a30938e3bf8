package com.calvevel.account.service

import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.model.WebServiceConfiguration
import com.calvevel.account.service.user.IUserService
import com.calvevel.account.service.user.UserServiceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Entry point to the user's data. The user is read from the tokens of [authenticationService]
 * (see [UserServiceDelegate]); the configuration, log level and web service settings describe the
 * user account server that holds the user's alerts, favorites and preferences.
 */
class UserDataService private constructor(
    val authenticationService: AuthenticationService,
    val userDataConfiguration: UserDataConfiguration,
    val httpLogLevel: HttpLogLevel,
    val webServiceConfiguration: WebServiceConfiguration,
    userService: IUserService,
) : IUserService by userService {

    @JvmOverloads
    constructor(
        authenticationService: AuthenticationService,
        userDataConfiguration: UserDataConfiguration,
        httpLogLevel: HttpLogLevel = HttpLogLevel.NONE,
        webServiceConfiguration: WebServiceConfiguration = WebServiceConfiguration(null, null, null),
        scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    ) : this(
        authenticationService,
        userDataConfiguration,
        httpLogLevel,
        webServiceConfiguration,
        UserServiceDelegate(scope, authenticationService),
    )

    /** Level of the HTTP log of the user account calls. */
    enum class HttpLogLevel { NONE, BASIC, HEADERS, BODY }
}
