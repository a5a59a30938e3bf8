/*
 * Combines the two consent answers into one Piano status, and an explicit audience-measurement
 * refusal wins over the privacy consent.
 */
package fr.galrotec.library.analytics.mapper

import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import jakarta.inject.Inject

class PianoStatusMapper @Inject constructor() {

    fun map(privacyAudienceConsent: Boolean, audienceMeasureConsent: Boolean?): PianoAnalyticsManager.PianoStatus {
        // A null audienceMeasureConsent is not a refusal: (true, null) gives OPT_IN and (false,
        // null) gives EXEMPT.
        return if (audienceMeasureConsent == false) {
            PianoAnalyticsManager.PianoStatus.OPT_OUT
        } else if (privacyAudienceConsent) {
            PianoAnalyticsManager.PianoStatus.OPT_IN
        } else {
            PianoAnalyticsManager.PianoStatus.EXEMPT
        }
    }
}
