/*
 * Provides a SmartAlertDebugTracker that discards every CyleTec call trace, so injecting it sends
 * no debug analytics.
 */
package fr.galrotec.library.smartalert.analytics

import fr.galrotec.domain.smartalert.analytics.CyleTecCallTrace
import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker

import javax.inject.Inject

class SmartAlertDebugTrackerProdImpl @Inject constructor() : SmartAlertDebugTracker {
    override fun trackCyleTecSdkCall(cyleTecCallTrace: CyleTecCallTrace) {
        // Intentionally a no-op
    }
}
