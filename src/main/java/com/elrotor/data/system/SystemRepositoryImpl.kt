/*
 * Reports screen size and orientation to the domain layer. Each size getter chooses its source by
 * API level: window metrics on Android 11 (R) and above, and the deprecated default display
 * metrics below that, where currentWindowMetrics is not available.
 */
package com.elrotor.data.system

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.elrotor.domain.system.SystemRepository

internal class SystemRepositoryImpl(
    private val context: Context,
) : SystemRepository {
    override fun getScreenHeightPx(): Int
         = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // These bounds cover the whole window area, system bars included, so the result can be
            // larger than the older branch gives on the same device.
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }

    override fun getScreenWidthPx(): Int
         = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }

    /**
     * Decided by orientation alone: any device in landscape counts as large, while a tablet in
     * portrait does not.
     */
    override fun isLargeScreen(): Boolean
         = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
