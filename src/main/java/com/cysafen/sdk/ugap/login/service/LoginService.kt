/*
 * Logs the device in as soon as it is constructed and reports back through the success and error
 * lambdas. The init block derives credentials and passes them to a LoginPresenter with itself as
 * listener. An authorized token goes to secure storage under JWT_TOKEN before success runs.
 */
package com.cysafen.sdk.ugap.login.service

import com.cysafen.sdk.ugap.common.db.DbKey
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.extension.hash
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.MetadataHelper
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.login.entity.LoginResponse
import com.cysafen.sdk.ugap.login.http.LoginPresenter
import java.security.NoSuchAlgorithmException

/**
 * Logs the device in and stores the received token.
 */
class LoginService @Throws(NoSuchAlgorithmException::class) constructor(
    var success: () -> Unit,
    var error: (failure: Failure, Cause) -> Unit,
) : LoginPresenter.LoginListener {

    init {
        val apiKey = MetadataHelper.getApiKey()
        val username = DeviceUtils.getAndroidID()
        // The username is the plain Android ID; the password is the hash of the hashed API key
        // joined to the hashed Android ID.
        val password = (apiKey.hash() + DeviceUtils.getAndroidID().hash()).hash()

        UGAPLogger.info("LoginPresenter.login")
        val loginPresenter = LoginPresenter()
        loginPresenter.inject(this)
        loginPresenter.login(username, password)
    }

    /**
     * {@inheritDoc}
     */
    override fun loginSuccess(response: LoginResponse) {
        UGAPLogger.info("loginSuccess")

        // An unauthorized reply throws here instead of calling error, so neither lambda runs.
        if(!response.authorized) {
            UGAPLogger.info("Token unauthorized")
            throw IllegalStateException(Failure.UNAUTHORIZED_OPERATION.toString())
        }

        // store the token in the db
        val key = DbKey.JWT_TOKEN
        UGAPLogger.info("Token authorized -  $key")

        // Stored before success() so that the callback can read the token.
        DbManager.secureStoreString(key, response.token)
        success()
    }

    /**
     * {@inheritDoc}
     */
    override fun loginError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("loginError $message with cause $cause")
        // The message is only logged; error receives just the failure and the cause.
        error(failure, cause)
    }

}
