/*
 * Turns user consents into UI items in one pass. Alert consents become alert items. Every other
 * consent becomes a regular item, flagged as first or last by its position and carrying the
 * current analytics-tracking preference.
 */
package fr.bramero.feature.consent.viewmodel

import fr.bramero.feature.consent.ui.model.ConsentItemUiModel
import fr.bramero.library.consent.data.model.UserConsent
import fr.bramero.library.core.prefs.BooleanPreference
import fr.bramero.library.privacy.data.IsPrivacyTrackingAnalytics
import javax.inject.Inject

class UserConsentsToUiModelsConverter @Inject constructor(
    @IsPrivacyTrackingAnalytics
    private val isPrivacyTrackingAnalyticsPreference: BooleanPreference,
) {

    fun convert(source: List<UserConsent>): List<ConsentItemUiModel> {
        val size = source.size
        val count = source.count { it.isAlert }
        // Gives the last regular item's index only when all alerts sit at the end of the list. For
        // example, 5 consents with 1 alert gives 5 - 2 = 3. An empty list gives -1, which matches
        // no index.
        val lastItemIndex = size - (count + 1)

        return source.mapIndexed { index, consent ->
            if (consent.isAlert) {
                ConsentItemUiModel.ConsentAlertItem(
                    consent.id,
                    consent.title,
                    consent.description,
                    consent.isEnabled,
                )
            } else {
                // The first flag is checked against the whole list, so an alert at index 0 leaves
                // no regular item flagged first. The preference is read again for each item.
                ConsentItemUiModel.ConsentItem(
                    consent.id,
                    consent.title,
                    consent.description,
                    consent.isEnabled,
                    index == 0,
                    index == lastItemIndex,
                    isPrivacyTrackingAnalyticsPreference.get(),
                )
            }
        }
    }
}
