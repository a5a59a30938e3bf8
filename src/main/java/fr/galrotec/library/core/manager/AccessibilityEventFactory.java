/*
 * Static helper that wraps the no-argument AccessibilityEvent constructor and returns a new event.
 */
package fr.galrotec.library.core.manager;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventFactory {
    public static AccessibilityEvent createEvent(){
        return new AccessibilityEvent();
    }
}
