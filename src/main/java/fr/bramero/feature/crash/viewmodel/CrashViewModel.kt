/*
 * Passes crash details to the crash screen through intent extras. putArguments writes the
 * throwable's class and its stack trace text. readThrowableFromIntent reads them back, logs the
 * trace and returns it for display.
 */
package fr.bramero.feature.crash.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.bramero.library.core.android.AppConfig
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
internal class CrashViewModel @Inject constructor(
    private val appConfig: AppConfig,
) : ViewModel() {

    /**
     * Read again from the app config on each access, so nothing is cached in the view model.
     */
    val exceptionMessageVisible: Boolean
        get() = appConfig.isDebugOrDevOrRecette()

    internal companion object {
        private const val typeExtraKey = "crash:type"
        private const val stackTraceExtraKey = "crash:stacktrace"

        // Call this on the intent before starting the crash screen, or the read side finds no
        // extras.
        fun Intent.putArguments(throwable: Throwable) {
            putExtra(typeExtraKey, throwable::class.java)
            putExtra(stackTraceExtraKey, throwable.stackTraceToString())
        }
    }

    /**
     * Out-of-memory crashes are logged at error level and all others at debug level. The result is
     * null when the stack trace extra is missing.
     */
    fun readThrowableFromIntent(intent: Intent): String? {
        val type = intent.getSerializableExtra(typeExtraKey)
        val stackTrace = intent.getStringExtra(stackTraceExtraKey)
        // The extra holds the throwable's class, not the throwable itself
        if (type == OutOfMemoryError::class.java) Timber.e(stackTrace, "${OutOfMemoryError::class.simpleName} détectée")
        else Timber.d(stackTrace)
        return stackTrace
    }
}
