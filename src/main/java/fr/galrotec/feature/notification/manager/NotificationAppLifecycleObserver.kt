package fr.galrotec.feature.notification.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * Follows the process lifecycle (registered by the Application) so that notifications know
 * whether the app is in the foreground. The binding is unscoped, so the state is kept in the
 * companion and every instance reads the same value.
 */
class NotificationAppLifecycleObserver @Inject constructor() : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        appStarted = true
    }

    override fun onStop(owner: LifecycleOwner) {
        appStarted = false
    }

    fun isAppStarted(): Boolean = appStarted

    private companion object {
        @Volatile
        var appStarted = false
    }
}
