/*
 * Sends a login request through ProxyHttpClient on the threads chosen by RxThreadManager and
 * passes the outcome to a LoginListener. Call inject before login, because the callbacks read the
 * lateinit listener. The request is held in a CompositeDisposable that is disposed when the stream
 * ends.
 */
package com.cysafen.sdk.ugap.login.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.login.entity.LoginResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Performs the login request and forwards the result to a [LoginListener].
 */
class LoginPresenter {
    /**
     * Set only through inject; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var listener : LoginListener
    private var subscription: CompositeDisposable = CompositeDisposable()
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    fun inject(
        listener: LoginListener
    ) {
        this.listener = listener
    }


    fun login(
        username: String,
        password: String
    ) {
        subscription.add(
            ProxyHttpClient.get().login(username, password)
                .compose(rxThread.applyAsync<LoginResponse>())
                .doFinally{
                    // Runs after either success or error; a disposed CompositeDisposable disposes
                    // anything added later at once, so one presenter carries one login.
                    subscription.dispose()
                }
                .subscribe(
                    { // Success
                        response -> listener.loginSuccess(response)
                    },
                    { // Error
                            // HttpResponseHandlerService maps the throwable to a Failure, and
                            // cause keeps its UNKNOWN default.
                            error -> listener.loginError(error.message, HttpResponseHandlerService.getFailure(error))
                    }))
    }

    /**
     * Receives the result of the login request.
     */
    interface LoginListener {

        fun  loginSuccess(response: LoginResponse)

        fun loginError(message: String?,  failure: Failure, cause: Cause = Cause.UNKNOWN)
    }

}
