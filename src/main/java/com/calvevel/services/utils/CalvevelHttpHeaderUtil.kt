/*
 * Builds the User-Agent and Referer values from the app package, version, device and OS details.
 * It returns them as a map or writes them onto an HttpURLConnection. The two getters read entries
 * back from such a map, using the same header-name constants.
 */
package com.calvevel.services.utils

import android.content.Context
import android.os.Build
import android.util.Log
import com.calvevel.utils.BuildUtil
import com.calvevel.utils.CalvevelDensity
import com.calvevel.utils.CalvevelTracking
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URLEncoder

/**
 * Calvevel HttpUrlConnection Header utils.
 */
object CalvevelHttpHeaderUtil {

    /**
     * Build the product token "android.<packageName>/<versionName>".
     */
    private fun buildProductToken(packageName: String, versionName: String): String {
        // With packageName "com.example.app" and versionName "2.1", the token is
        // "android.com.example.app/2.1". It starts the User-Agent and is the whole Referer.
        return "$androidPrefix$packageName/$versionName"
    }

    /**
     * Build the headers with User-Agent and Referer fields and set them into a map of properties names/values.
     *
     * @return map of all headers settings (ex : User-Agent and Referer)
     */
    @JvmStatic
    fun getHttpHeaders(context: Context): Map<String, String> = HashMap<String, String>().apply {
        val packageName = context.packageName
        val versionCode = BuildUtil.getVersionCode(context)
        val versionName = BuildUtil.getVersionName(context)
        val applicationId = CalvevelTracking.getApplicationId(context)

        try {
            // URL-encoding turns spaces into '+' and semicolons, colons and parentheses into
            // percent escapes, so the device and OS strings cannot break the fields below.
            val encodedDevice =
                URLEncoder.encode(BuildUtil.getDeviceModel(comma), encoding)
            val encodedOsVersion =
                URLEncoder.encode(Build.VERSION.RELEASE, encoding)
            val productToken = buildProductToken(packageName, versionName)

            // The product token comes first, then key:value pairs in parentheses, separated by
            // semicolons.
            put(
                userAgentHeader,
                "$productToken (platform:android" +
                    ";os:$encodedOsVersion" +
                    ";density:${CalvevelDensity.getDensityLabel()}" +
                    ";device:$encodedDevice" +
                    ";versioncode:$versionCode" +
                    ";mappysdk:null" +
                    ";mid:$applicationId)"
            )
            put(refererHeader, productToken)
        } catch (e: UnsupportedEncodingException) {
            // Both puts come after the encode calls, so when encoding fails the returned map is
            // empty.
            Log.e(this@CalvevelHttpHeaderUtil.javaClass.simpleName, e.message.toString())
        }
    }

    /**
     * Returns null when the map has no Referer, as after an encoding failure.
     */
    @JvmStatic
    fun getReferer(properties: Map<String, String>): String? {
        return properties[refererHeader]
    }

    @JvmStatic
    fun getUserAgent(properties: Map<String, String>): String? {
        return properties[userAgentHeader]
    }

    /**
     * Set User-Agent and Referer headers in the specified connection.
     *
     */
    @JvmStatic
    fun setRequestProperties(context: Context, connection: HttpURLConnection) {
        // A fresh map is built on every call, and setRequestProperty replaces any earlier value
        // for the same key.
        getHttpHeaders(context).forEach { (key: String, value: String) ->
            connection.setRequestProperty(key, value)
        }
    }

    // Global
    private const val refererHeader = "Referer"
    private const val userAgentHeader = "User-Agent"

    // Privates
    private const val androidPrefix = "android."
    private const val comma = ","
    private const val encoding = "UTF-8"
}
