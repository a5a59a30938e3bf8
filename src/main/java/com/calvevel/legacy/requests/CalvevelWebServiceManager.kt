/*
 * Singleton that runs OkHttp calls as RxJava Observables and shares its configuration through
 * companion state. An OkHttp interceptor adds the clientid and mid query parameters and the stored
 * headers to every outgoing request. Registered RequestInterceptor listeners are told when each
 * call starts and when it ends. initialize(context) must run before the first instance access,
 * because construction throws while clientId is null. executeRequest records each URL in
 * runningRequests while its call is in flight and turns failures into IOExceptions.
 */
package com.calvevel.legacy.requests

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.calvevel.utils.Logger
import com.calvevel.utils.CalvevelHttpHeaderUtil
import com.calvevel.utils.CalvevelTracking
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CalvevelWebServiceManager private constructor() {
    /**
     * createClient runs as a field initializer, before the init check, so the timeout is fixed at
     * that point. The interceptor reads clientId, applicationId and headers afresh on each call.
     */
    private val client: OkHttpClient = createClient()
    /**
     * A copy-on-write list lets listeners be added or removed while another thread's call iterates
     * over it.
     */
    private val interceptors: CopyOnWriteArrayList<RequestInterceptor> = CopyOnWriteArrayList()

    @get:VisibleForTesting
    val runningRequests: ArrayList<String> = ArrayList()

    init {
        if (clientId == null) {
            throw RuntimeException("Please call initialize(context) method")
        }
    }

    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                val httpUrl = request.url
                Logger.d(httpUrl.toString())
                val url = httpUrl.newBuilder()
                    .addQueryParameter("clientid", clientId)
                    .addQueryParameter("mid", applicationId)
                    .build()
                builder.url(url)
                // addHeader appends, so a header already on the request with the same name keeps
                // its value beside the added one.
                headers?.entries?.forEach {
                    val name = it.key
                    val value = it.value
                    builder.addHeader(name, value)
                }
                val updatedRequest = builder.build()
                // Start listeners see the rewritten URL that includes clientid and mid.
                requestStart(updatedRequest)
                chain.proceed(updatedRequest)
            })

        // The read timeout is 60 seconds normally and 3 seconds when debugging is set. It is fixed
        // when the client is built, so toggling debugging affects only instances created
        // afterwards.
        builder.readTimeout(if (!debugging) 60.toLong() else 3.toLong(), TimeUnit.SECONDS)

        return builder.build()
    }

    private fun requestStart(request: Request) {
        val url = request.url.toString()
        val tag = request.tag()
        interceptors.forEach { it.onRequestStart(tag, url) }
    }

    private fun requestEnds(code: Int, body: String, request: Request) {
        // When no listeners are registered, this skips collecting the method, URL and tag.
        if (interceptors.isNotEmpty()) {
            val method = request.method
            val url = request.url.toString()
            val tag = request.tag()
            interceptors.forEach { it.onRequestEnds(tag, url, method, code, body) }
        }
    }

    fun addInterceptor(interceptor: RequestInterceptor?) {
        // Null is ignored, and so is a listener already present by equals.
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    fun clearInterceptors() {
        interceptors.clear()
    }

    @VisibleForTesting
    fun clearRequestCounter() {
        runningRequests.clear()
    }

    fun removeInterceptor(interceptor: RequestInterceptor?) {
        if (interceptor != null && interceptors.contains(interceptor)) {
            interceptors.remove(interceptor)
        }
    }

    /**
     * Load a single [Request]. The request starts when the returned observable is subscribed and should be subscribed only once.
     *
     * @param request the request to be loaded
     * @param acceptAnyResponse true if any response should be parse (even if http code is not 2XX) default is false
     *
     * @return an [Observable] to subscribe to, to start the request and get a [CalvevelResponse] response
     */
    @JvmOverloads
    fun loadRequest(request: Request, acceptAnyResponse: Boolean = false): Observable<CalvevelResponse> {
        // fromCallable defers the call until subscription and runs it on the subscribing thread.
        // Each subscription executes the request again, and an IOException from executeRequest
        // arrives as onError.
        return Observable.fromCallable { executeRequest(request, this, acceptAnyResponse) }
    }

    @JvmOverloads
    fun <T> loadRequest(request: CalvevelInternalRequest<T>,
                        requestScheduler: Scheduler = Schedulers.io(),
                        parsingScheduler: Scheduler = Schedulers.computation(),
                        acceptAnyResponse: Boolean = false): Observable<T> {
        // The blocking network call runs on requestScheduler and parsing runs on parsingScheduler.
        // An exception thrown by the parser also reaches onError.
        return loadRequest(request.getRequest(), acceptAnyResponse)
            .subscribeOn(requestScheduler)
            .observeOn(parsingScheduler)
            .map { response -> parseResponse(request, response) }
    }

    companion object {
        /**
         * These sentinel codes appear only in error messages, because no response exists in those
         * cases.
         */
        private const val NO_RESPONSE_CODE = -1
        private const val TIMEOUT_CODE = -2
        private var sharedInstance: CalvevelWebServiceManager? = null
        @VisibleForTesting
        var applicationId: String? = null
        @VisibleForTesting
        var clientId: String? = null
        @VisibleForTesting
        var headers: Map<String, String>? = null
        /**
         * This becomes true only after a client id has been found and stored.
         */
        var isInitialized: Boolean = false
            private set
        @VisibleForTesting
        var debugging = false

        /**
         * It throws when initialize has not set headers or when they yield no referer; userAgent
         * below follows the same rule.
         */
        @JvmStatic
        val referer: String
            get() {
                if (headers != null) {
                    val referer = CalvevelHttpHeaderUtil.getReferer(headers!!)
                    if (referer != null) {
                        return referer
                    }
                }
                throw RuntimeException("Please call initialize method")
            }

        @JvmStatic
        val userAgent: String
            get() {
                if (headers != null) {
                    val userAgent = CalvevelHttpHeaderUtil.getUserAgent(headers!!)
                    if (userAgent != null) {
                        return userAgent
                    }
                }
                throw RuntimeException("Please call initialize method")
            }

        @JvmStatic
        val instance: CalvevelWebServiceManager
            /**
             * Creation is synchronized and lazy. If construction throws, sharedInstance stays
             * null, so a call made after initialize can still succeed.
             */
            @Synchronized get() {
                var manager = sharedInstance
                if (manager == null) {
                    manager = CalvevelWebServiceManager()
                    sharedInstance = manager
                }
                return manager
            }

        @Keep
        fun initialize(context: Context) {
            // applicationId and headers are stored before the client id lookup, so they stay set
            // even when it throws. In that case clientId and isInitialized keep their previous
            // values.
            applicationId = CalvevelTracking.getApplicationId(context)
            headers = CalvevelHttpHeaderUtil.get(context)
            var metaDataClientId: String?
            try {
                // When the application has no meta-data bundle, the id is null and the exception
                // below is thrown.
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                metaDataClientId = info.metaData?.getString("com.calvevel.client_id")
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(e)
                metaDataClientId = null
            }

            if (metaDataClientId == null) {
                throw RuntimeException("Please specify your com.calvevel.client_id in the meta-data of your application. If your do not know how to do, please referer to readme.md.")
            }
            clientId = metaDataClientId
            isInitialized = true
        }

        @VisibleForTesting
        fun release() {
            // The next instance access builds a fresh manager and client, which pick up the
            // current debugging value.
            sharedInstance = null
        }

        private fun executeRequest(request: Request,
                                   instance: CalvevelWebServiceManager,
                                   acceptAnyResponse: Boolean): CalvevelResponse {
            val url = request.url.toString()
            // The URL is added before the call and removed in finally, so both success and
            // exception clear it.
            synchronized(instance.runningRequests) { instance.runningRequests.add(url) }
            var response: Response? = null
            var cause: Exception? = null
            try {
                response = instance.client.newCall(request).execute()
            } catch (e: Exception) {
                cause = e
            } finally {
                synchronized(instance.runningRequests) { instance.runningRequests.remove(url) }
            }
            val responseBody = response?.body

            // A missing response gets a negative code. For example, a read timeout throws
            // SocketTimeoutException, which is an InterruptedIOException, giving -2, while other
            // failures give -1.
            val httpCode =
                response?.code ?: if (cause is InterruptedIOException) TIMEOUT_CODE else NO_RESPONSE_CODE
            // With acceptAnyResponse, any received response succeeds, a 404 included. Otherwise
            // the call needs a 2xx status and a body. A null response always fails.
            if (response != null && (acceptAnyResponse || (response.isSuccessful && responseBody != null))) {
                val body = if (responseBody != null) {
                    val source = responseBody.source()
                    // The whole body is buffered and a clone of the buffer is read, so
                    // interceptors get the text while the body stays unread for
                    // CalvevelResponse.jsonBody.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    // A declared length of 0 gives "". An unknown length (-1) is still read from
                    // the buffer.
                    if (responseBody.contentLength() == 0L) {
                        ""
                    } else {
                        buffer.clone().readString(Charsets.UTF_8)
                    }
                } else {
                    ""
                }
                // End listeners receive the request as passed in, so its URL lacks clientid and
                // mid.
                instance.requestEnds(httpCode, body, request)
                return CalvevelResponse(response)
            } else {
                // The error body is consumed here and appended after a newline. cause carries the
                // transport exception when no response came back.
                val errorText = responseBody?.string()
                throw IOException("http error (code $httpCode) for request : $url" + if (errorText == null) "" else ": \n$errorText", cause)
            }
        }

        /**
         * Parsing is left entirely to the request object's own parseResponse.
         */
        private fun <T> parseResponse(request: CalvevelInternalRequest<T>, response: CalvevelResponse): T {
            return request.parseResponse(response)
        }

    }
}
