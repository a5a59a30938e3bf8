/*
 * Checks whether either of two Samsung Pay packages is installed by probing PackageManager, and
 * turns a URI string into an Intent, logging and returning null when it cannot be parsed.
 */
package fr.galrotec.feature.tickets.payment

import android.content.Intent
import android.content.pm.PackageManager

import java.net.URISyntaxException

import javax.inject.Inject

import timber.log.Timber

class SamsungPaymentHelper @Inject constructor(private val packageManager: PackageManager) {

    private fun isPackageInstalled(packageName: String): Boolean =
        try {
            // Throws NameNotFoundException when the package is not installed.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun getSamsungPayIntentFromUri(uri: String): Intent? =
            try {
                Intent.parseUri(uri, 0)
            } catch (exception: URISyntaxException) {
                Timber.e(exception, "Cannot parse samsung pay intent URI: got %s", uri)
                null
            }

    /**
     * Each package name is probed in turn; the second lookup runs only when the first package is
     * absent.
     */
    fun isSamsungPayAvailable(): Boolean =
        isPackageInstalled("com.samsung.android.spayfw") || isPackageInstalled("com.samsung.android.spay")
}
