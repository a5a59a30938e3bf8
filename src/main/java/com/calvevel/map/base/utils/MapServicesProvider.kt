/*
 * Builds a Retrofit client for the map style versioning API, whose base URL comes from the
 * platform config. Construction loads the application id, extra headers and the client id read
 * from manifest meta-data, and fails at once if the client id is missing. Every request made
 * through the client gets both ids appended as query parameters and the headers added. Requests
 * are logged in full only for debuggable builds.
 */
package com.calvevel.map.base.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi
import com.calvevel.services.utils.PlatformConfig
import com.calvevel.utils.Logger
import com.calvevel.utils.CalvevelHttpHeaderUtil
import com.calvevel.utils.CalvevelTracking
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

// PlatformConfig is initialized in the constructor, before any other call to it.
class MapServicesProvider @Inject constructor(@ApplicationContext private val context: Context) {


    /**
     * Set once by loadConfig during construction, then read by the request interceptor on every
     * call.
     */
    private var applicationId: String? = null

    private var headers: Map<String, String>? = null

    private var clientId: String? = null

    init {
        PlatformConfig.initialize(context)
        loadConfig(context)
    }


    private fun createHttpClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val buildDestination = request.newBuilder()
                        .url(request.url.newBuilder()
                                .addQueryParameter("clientid", clientId)
                                .addQueryParameter("mid", applicationId)
                                .build())
                // Headers are added, not replaced, so a name already on the request can end up
                // with two values.
                headers?.forEach {
                    buildDestination.addHeader(it.key, it.value)
                }

                return chain.proceed(buildDestination.build())
            }

        })

        val logging = HttpLoggingInterceptor()
        // Full bodies are logged only when the app's manifest marks it debuggable; other builds
        // log nothing.
        logging.level = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        // Reads may wait up to 60 seconds before failing.
        return clientBuilder.addInterceptor(logging).readTimeout(60, TimeUnit.SECONDS).build()
    }


    private fun loadConfig(context: Context) {
        applicationId = CalvevelTracking.getApplicationId(context)
        headers = CalvevelHttpHeaderUtil.get(context)
        // A missing package and a missing meta-data key both yield null here, which triggers the
        // exception below.
        val clientId = try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData?.getString("com.calvevel.client_id")
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(e)
            null
        }

        this.clientId = clientId ?: throw RuntimeException("Please specify your com.calvevel.client_id in the meta-data of your application. If your do not know how to do, please referer to readme.md.")
    }

    /**
     * Each call builds a fresh HTTP client and Retrofit instance; nothing is cached between calls.
     */
    private fun createRetrofit(): Retrofit = Retrofit.Builder()
            .baseUrl(PlatformConfig.getUrlStyleVectoBase())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(createHttpClient())
            .build()

    fun provideMapStyleVersionApi(): MapStyleVersioningApi = createRetrofit().create(MapStyleVersioningApi::class.java)
}
