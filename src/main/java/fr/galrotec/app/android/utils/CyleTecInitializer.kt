/*
 * Starts the vendor SDK through App Startup and replaces its declared dependencies with
 * HiltWorkManagerInitializer, so WorkManager is set up before the SDK.
 */
package fr.galrotec.app.android.utils

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.startup.Initializer
import com.cyletec.vibe.VibeSdkInitializer

@Keep
class CyleTecInitializer : VibeSdkInitializer() {

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(HiltWorkManagerInitializer::class.java)

    /**
     * Exposes the SDK's own dependency list so that tests can compare it with the override.
     */
    @VisibleForTesting
    internal fun superDependencies(): List<Class<out Initializer<*>>> = super.dependencies()
}
