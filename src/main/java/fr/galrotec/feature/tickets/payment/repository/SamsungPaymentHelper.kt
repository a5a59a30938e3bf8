package fr.galrotec.feature.tickets.payment.repository

import android.content.pm.PackageManager

import javax.inject.Inject

internal class SamsungPaymentHelper
@Inject constructor(
    private val packageManager: PackageManager,
) {
    /**
     * @return true if [packageName] is installed, false otherwise.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        // Flags 0 asks for no extra package details, because only whether the lookup succeeds
        // matters.
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Checks if Samsung Pay or Samsung Pay Framework is available on the device.
     *
     * @return true if Samsung Pay or Samsung Pay Framework is available, false otherwise.
     */
    fun isSamsungPayAvailable(): Boolean {
        // Either package is enough. If the framework package is found, the second lookup is
        // skipped.
        return isPackageInstalled(SAMSUNG_PAY_FRAMEWORK_PACKAGE_NAME) || isPackageInstalled(SAMSUNG_PAY_PACKAGE_NAME)
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        const val SAMSUNG_PAY_PACKAGE_NAME = "com.samsung.android.spay"

        @Suppress("SpellCheckingInspection")
        const val SAMSUNG_PAY_FRAMEWORK_PACKAGE_NAME = "com.samsung.android.spayfw"
    }
}
