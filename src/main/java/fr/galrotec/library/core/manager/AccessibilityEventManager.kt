/*
 * Wraps the system `AccessibilityManager` to report touch-exploration state and send spoken
 * announcements. The state is exposed both as a direct query and as `LiveData` fed by a listener.
 * Announcements are sent only while touch exploration is on.
 */
package fr.galrotec.library.core.manager

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccessibilityEventManager @Inject constructor(
    private val accessibilityManager: AccessibilityManager,
) {
    /**
     * Holds no value until the first state change arrives, so observers see nothing before then.
     */
    private val touchExplorationEnabledState = MediatorLiveData<Boolean>()
    private val touchExplorationStateData: LiveData<Boolean>
        get() = touchExplorationEnabledState

    init {
        // Registered once for the singleton's lifetime and never removed.
        accessibilityManager.addTouchExplorationStateChangeListener {
            touchExplorationEnabledState.value = it
        }
    }

    /**
     * Reads the live system value on every call, independent of the `LiveData`.
     */
    fun isTouchExplorationEnabled() = accessibilityManager.isTouchExplorationEnabled

    fun isTouchExplorationEnabledLiveData(): LiveData<Boolean> = touchExplorationStateData

    fun sendAccessibilityAnnouncementEvent(textToSpeech: String) {
        if (isTouchExplorationEnabled()) {
            @Suppress("DEPRECATION")
            val event =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AccessibilityEvent()
                } else {
                    AccessibilityEvent.obtain()
                }
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(textToSpeech)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
