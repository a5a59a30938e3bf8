package com.garlano.ui.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.garlano.present.common.service.NavigationServiceManager

/**
 * Starts and stops the foreground service that keeps guidance alive in the background.
 */
class RssNavigationServiceManager(
    private val context: Context,
) : NavigationServiceManager {

    override fun startService() {
        ContextCompat.startForegroundService(context, Intent(context, RssNavigationService::class.java))
    }

    override fun stopService() {
        context.stopService(Intent(context, RssNavigationService::class.java))
    }
}
