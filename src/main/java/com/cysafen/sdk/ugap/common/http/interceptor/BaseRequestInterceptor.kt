/*
 * Adds the SDK's standard headers to each outgoing request and, for an unsuccessful JSON response,
 * reads the error body. Before any request whose path has no "login" segment, the stored JWT is
 * checked. If it is expired or cannot be decoded, refreshToken starts a LoginService and blocks
 * the request thread on a lock and condition until either login callback signals. The token is
 * then read back from DbManager, so the header carries whatever is stored after the refresh. The
 * response always goes back to the caller as received, whatever its status.
 */
package com.cysafen.sdk.ugap.common.http.interceptor

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbKey
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.MetadataHelper
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.common.util.jwt.DecodeException
import com.cysafen.sdk.ugap.common.util.jwt.JWT
import com.cysafen.sdk.ugap.login.service.LoginService
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class BaseRequestInterceptor : Interceptor {
    /**
     * Gates the per-header log lines; the API key and the token are masked in those lines.
     */
    val log: Boolean = true

    /**
     * The lock and its condition are shared by every request through this instance; they pair the
     * waiting thread in refreshToken with the login callbacks that wake it.
     */
    private val lock: ReentrantLock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()

        val apiKey = MetadataHelper.getApiKey()
        var bearerToken = DbManager.secureUnstoreString(DbKey.JWT_TOKEN)
        val registrationID = ContextProvider.fireBaseToken
        // Dots become hyphens, so a package "com.example.app" is sent as "com-example-app"; the !!
        // throws if ContextProvider has no application context yet.
        val applicationID = ContextProvider.applicationContext!!.packageName.replace('.', '-')

        val androidID = DeviceUtils.getAndroidID()
        val language = Locale.getDefault().toString()

        var isLoginRequest: Boolean
        var isUploadEventRequest: Boolean


        // This matches whole path segments only: "/v1/login" counts as a login request,
        // "/v1/loginUser" does not.
        isLoginRequest = chain.request().url.pathSegments.contains("login")
        isUploadEventRequest = chain.request().url.pathSegments.contains("event")


        // Login requests skip the expiry check and carry the stored token as it is.
        if (!isLoginRequest) {
            bearerToken = refreshTokenWhenExpired(bearerToken)
        }
        bearerToken = "Bearer $bearerToken"

        if (isUploadEventRequest) {
            requestBuilder.addHeader("Content-Transfer-Encoding", "Base64")
        }

        requestBuilder.addHeader("x-ugap-api-key", apiKey)
        if (log) {
            // This keeps the first length minus half the length characters, rounding the kept part
            // up: a 36-character key shows 18, a 7-character key shows 4.
            UGAPLogger.info("x-ugap-api-key : " + apiKey.subSequence(0, apiKey.length - apiKey.length / 2).toString() + "-xxxx-xxxx-xxxx-xxxxxxxxxxxx")
        }

        requestBuilder.addHeader("x-ugap-sdk-version", "5.5.3")
        if (log) {
            UGAPLogger.info("x-ugap-sdk-version : " + "5.5.3")
        }
        requestBuilder.addHeader("Authorization", bearerToken)
        if (log) {
            // The token itself is a credential and is kept out of the log
            UGAPLogger.info("Authorization : Bearer xxxx")
        }
        requestBuilder.addHeader("X-IDFM-RegistrationId", androidID)
        if (log) {
            UGAPLogger.info("X-IDFM-RegistrationId : $androidID")
        }
        if (registrationID != null) {
            requestBuilder.addHeader("x-registration-id", registrationID)
        }
        if (log) {
            UGAPLogger.info("x-registration-id : $registrationID")
        }
        requestBuilder.addHeader("x-ugap-applicationid", applicationID)
        if (log) {
            UGAPLogger.info("x-ugap-applicationid : $applicationID")
        }
        requestBuilder.addHeader("Accept-Language", language)
        if (log) {
            UGAPLogger.info("Accept-Language : $language")
        }
        requestBuilder.addHeader("Accept", "application/json")
        if (log) {
            UGAPLogger.info("Accept : application/json")
        }

        val request: Request = requestBuilder.build()

        val response = chain.proceed(request)

        if (!response.isSuccessful) {
            var rawJson: String? = null
            var errorCode = ""
            var faultErrorCode = ""
            val body = response.body

            if (body?.contentType() != null && body.contentType()!!.subtype != null) {
                if (body.contentType()!!.subtype.lowercase() == "json") {
                    val source = body.source()
                    // This buffers the whole body so that it can be read below.
                    source.request(Long.MAX_VALUE)

                    val buffer = source.buffer
                    // The clone is read, not the buffer itself, so the body stays unread for the
                    // code that receives this response. The charset comes from the content type
                    // and falls back to UTF-8.
                    rawJson = body.contentType()!!.charset(
                        Charset.forName("UTF-8"))?.let { buffer.clone().readString(it) }

                    try {
                        // Any RuntimeException here, such as malformed JSON or an "error" value
                        // that is not a primitive, is caught and leaves both codes empty.
                        val element = JsonParser().parse(rawJson)
                        errorCode = if (element is JsonObject && element.has("error")) element.get("error").asString else ""
                        faultErrorCode = if (element is JsonObject && element.has("fault")) element.get("fault").asString else ""
                    } catch (e: RuntimeException) {
                        UGAPLogger.info("Error body could not be read as expected JSON")
                    }

                    if (isLoginRequest || "" != errorCode || "" != faultErrorCode) {
                        when (errorCode) {

                        }
                    }

                }
            }
        }

        return response
    }

    /**
     * The flag is set and signalled under the same lock the waiter holds, so a callback that fires
     * before await is reached is not missed. The while loop also covers spurious wakeups. Success
     * and failure both end the wait; a failed login throws nothing.
     */
    private fun refreshToken() {
        var done = false
        // The first lambda is the success callback and the second takes the Failure and Cause of a
        // failed login.
        LoginService(
            {
                UGAPLogger.info("Login succeeded...")
                lock.withLock {
                    UGAPLogger.info("Notify Token lock...")
                    done = true
                    condition.signalAll()
                }
            },
            { failure: Failure, cause: Cause ->
                UGAPLogger.info("Login failed : $failure with cause $cause...")
                lock.withLock {
                    UGAPLogger.info("Notify Token lock...")
                    done = true
                    condition.signalAll()
                }
            })
        lock.withLock {
            UGAPLogger.info("Token lock acquired")
            while (!done) {
                condition.await()
            }
            UGAPLogger.info("Token lock released")
        }
    }

    /**
     * The argument is only used for the expiry test. The finally block rereads the stored token in
     * every case, so the result is the current stored value whether or not a refresh ran.
     */
    private fun refreshTokenWhenExpired(bearerToken: String): String {
        val token: String
        try {
            val jwt = JWT(bearerToken)
            // The stored token is treated as expired according to JWT.isExpired with 90L as its
            // argument; a token that fails to decode takes the same refresh path below.
            if (jwt.isExpired(90L)) {
                UGAPLogger.info("JWT token was expired")
                refreshToken()
            }
        } catch (e: DecodeException) {
            UGAPLogger.info("JWT token was missing or corrupted")
            refreshToken()
        } finally {
            token = DbManager.secureUnstoreString(DbKey.JWT_TOKEN)
        }
        return token
    }

    /**
     * Writes the request body into an okio Buffer and decodes it as UTF-8; a null body gives "".
     */
    @Throws(IOException::class)
    fun bodyToString(body: RequestBody?): String {
        if (body == null)
            return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
