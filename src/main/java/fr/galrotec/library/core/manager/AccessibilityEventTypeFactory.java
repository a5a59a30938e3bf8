/*
 * Static helper that creates an accessibility event of the given integer type through
 * AccessibilityEvent's typed constructor.
 */
package fr.galrotec.library.core.manager;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventTypeFactory {
    public static AccessibilityEvent createEvent(int eventType){
        return new AccessibilityEvent(eventType);
    }
}
