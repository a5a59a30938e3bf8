/*
 * Declares one debug hook that receives a non-null CyleTecCallTrace describing an SDK call.
 */
package fr.galrotec.domain.smartalert.analytics;

import org.jetbrains.annotations.NotNull;

public interface SmartAlertDebugTracker {
    void trackCyleTecSdkCall(@NotNull CyleTecCallTrace cyleTecCallTrace);
}
