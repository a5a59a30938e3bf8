package com.calvevel.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug

/**
 * Build and device facts used by the HTTP headers, the logger and the debug-only settings.
 * The SDK ships as a release build: the debug-only settings stay off.
 */
object BuildUtil {

    @JvmStatic
    fun isRelease(): Boolean = true

    /** True while a debugger is attached. */
    @JvmStatic
    fun isDebugging(): Boolean = Debug.isDebuggerConnected()

    @JvmStatic
    fun getVersionCode(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** Manufacturer and model joined by [separator]. */
    @JvmStatic
    fun getDeviceModel(separator: String): String = Build.MANUFACTURER + separator + Build.MODEL
}
