package fr.galrotec.feature.crash

import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.startup.Initializer
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.crash.prefs.LastCrashTimestamp
import fr.galrotec.feature.crash.ui.CrashActivity
import fr.galrotec.feature.crash.viewmodel.CrashViewModel.Companion.putArguments
import fr.galrotec.library.core.prefs.LongPreference

/**
 * Installed at the app's start: an uncaught exception opens the crash screen in a new task and ends the process. A
 * crash within [MIN_CRASH_INTERVAL_MS] of the last one (the crash screen itself failing) goes to the previous handler.
 */
internal class CrashInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val lastCrashTimestamp = EntryPointAccessors.fromApplication(context, EntryPoint::class.java).lastCrashTimestamp()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val now = System.currentTimeMillis()
            val last = lastCrashTimestamp.get()
            // Written at once: the process ends right after.
            lastCrashTimestamp.commit(now)
            if (now - last < MIN_CRASH_INTERVAL_MS) {
                previous?.uncaughtException(thread, throwable)
            } else {
                context.startActivity(
                    Intent(context, CrashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .apply { putArguments(throwable) },
                )
                Process.killProcess(Process.myPid())
            }
        }
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface EntryPoint {
        @LastCrashTimestamp
        fun lastCrashTimestamp(): LongPreference
    }

    private companion object {
        const val MIN_CRASH_INTERVAL_MS = 3_000L
    }
}
