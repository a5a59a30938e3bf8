/*
 * Sends a spoken announcement through the context's accessibility service when touch exploration
 * is enabled. If the service cannot be cast to `AccessibilityManager`, the null check makes the
 * call a no-op.
 */
package fr.galrotec.library.core.manager

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

fun Context.announceForAccessibility(message: String) {
    val accessibilityManager = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    if (accessibilityManager?.isTouchExplorationEnabled == true) {
        @Suppress("DEPRECATION")
        val event =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The event type is passed at creation on both branches, unlike the manager class,
                // which sets it afterwards.
                AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            } else {
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
        event.text.add(message)
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
