/*
 * Builds the User-Agent and Referer header values that identify the app, its version and the
 * device, and sets them on an HttpURLConnection. get builds a fresh map on every call from the
 * package, version data, tracking ID, OS release, device model and density label. getUserAgent and
 * getReferer read single entries back from such a map, and setRequestProperties copies every entry
 * onto a connection.
 */
package com.calvevel.utils

import android.content.Context
import android.os.Build
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URLEncoder

object CalvevelHttpHeaderUtil {
    private val USER_AGENT = "User-Agent"
    private val REFERER = "Referer"
    private val ANDROID_PREFIX = "android."
    private val COMMA = ","
    private val ENCODING = "UTF-8"

    /**
     * Gives "android." followed by the package name, a slash and the version name, e.g.
     * "android.com.example.app/2.1".
     */
    private fun buildProductToken(packageName: String, versionName: String): String {
        return ANDROID_PREFIX + packageName + "/" + versionName
    }

    @JvmStatic
    fun get(context: Context): Map<String, String> {
        val packageName = context.packageName
        val versionCode = BuildUtil.getVersionCode(context)
        val versionName = BuildUtil.getVersionName(context)
        val applicationID = CalvevelTracking.getApplicationId(context)
        var userAgent: String
        var referrer: String
        val properties = HashMap<String, String>()
        try {
            // encode all white space, comma and '&' of the device model
            val model = URLEncoder.encode(BuildUtil.getDeviceModel(COMMA), ENCODING)
            val os = URLEncoder.encode(Build.VERSION.RELEASE, ENCODING)
            val referer = buildProductToken(packageName, versionName)
            // The agent is the product token followed by a parenthesised list of key:value pairs
            // separated by semicolons; encoding os and device keeps their spaces, commas and '&'
            // from breaking this format.
            userAgent = referer + " (platform:android" +
                    ";os:" + os +
                    ";density:" + CalvevelDensity.getDensityLabel() +
                    ";device:" + model +
                    ";versioncode:" + versionCode + ";mappysdk:" + "9.0.4" +
                    ";mid:" + applicationID + ")"
            referrer = referer
            properties.put(USER_AGENT, userAgent)
            properties.put(REFERER, referrer)
        } catch (e: UnsupportedEncodingException) {
            Logger.e(e.message)
        }

        return properties
    }

    @JvmStatic
    fun getUserAgent(properties: Map<String, String>): String? {
        return properties[USER_AGENT]
    }

    @JvmStatic
    fun getReferer(properties: Map<String, String>): String? {
        return properties[REFERER]
    }

    @JvmStatic
    fun setRequestProperties(context: Context, connection: HttpURLConnection) {
        for ((key, value) in get(context)) {
            connection.setRequestProperty(key, value)
        }
    }
}
