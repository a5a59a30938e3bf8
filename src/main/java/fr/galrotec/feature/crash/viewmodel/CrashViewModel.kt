/*
 * Carries a throwable from crashing code to the crash screen. putArguments writes its class and
 * stack trace text into an intent. readThrowableFromIntent reads them back, logs the trace and
 * returns it for display.
 */
package fr.galrotec.feature.crash.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.core.android.AppConfig
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
internal class CrashViewModel @Inject constructor(
    private val appConfig: AppConfig,
) : ViewModel() {

    /**
     * Recomputed from appConfig on every access, never cached.
     */
    val exceptionMessageVisible: Boolean
        get() = appConfig.isDebugOrDevOrRecette()

    fun readThrowableFromIntent(intent: Intent): String? {
        // Reading the class extra can throw; the failure is logged and treated as null, so the
        // stack trace is still read and returned.
        val throwableClass = try {
            intent.getSerializableExtra(CrashViewModel.EXTRA_THROWABLE_CLASS)
        } catch (error: Throwable) {
            Timber.e(error, "Could not deserialize throwable class")
            null
        }

        val stacktrace = intent.getStringExtra(CrashViewModel.EXTRA_STACKTRACE)
        // The extra holds the throwable's class, not an instance
        if (throwableClass == OutOfMemoryError::class.java) {
            Timber.e("%s détectée:\n%s", OutOfMemoryError::class.simpleName, stacktrace)
        } else {
            Timber.d(stacktrace)
        }
        // Null when the intent has no stacktrace extra.
        return stacktrace
    }

    companion object {

        private const val EXTRA_THROWABLE_CLASS = "crash:type"
        private const val EXTRA_STACKTRACE = "crash:stacktrace"

        /**
         * Apply to the intent that opens the crash screen; the keys are private, so only this
         * class can read these extras back.
         */
        fun Intent.putArguments(throwable: Throwable) {
            putExtra(EXTRA_THROWABLE_CLASS, throwable.javaClass)
            putExtra(EXTRA_STACKTRACE, throwable.stackTraceToString())
        }
    }
}
