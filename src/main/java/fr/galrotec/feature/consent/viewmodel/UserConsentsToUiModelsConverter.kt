/*
 * Maps the user's consents, in their given order, to list rows. Alert consents become alert items.
 * The others become toggle items that also carry first and last card-position flags and an enabled
 * flag read from the analytics tracking preference.
 */
package fr.galrotec.feature.consent.viewmodel

import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics
import javax.inject.Inject

class UserConsentsToUiModelsConverter @Inject constructor(
    @IsPrivacyTrackingAnalytics private val isPrivacyTrackingAnalyticsPreference: BooleanPreference,
) {
    fun convert(source: List<UserConsent>): List<ConsentItemUiModel> {
        val countConsentButton = source.size
        val countAlertButton = source.filter { it.isAlert }.size
        // Index of the last non-alert consent
        val order = countConsentButton - countAlertButton - 1

        // isLast compares each position in the whole list with that derived index. For example, 5
        // consents with 1 alert give 3, so the non-alert item at index 3 is marked last. An empty
        // source gives -1 and an empty result.
        return source.mapIndexed { index, item ->
            when {
                // The tracking preference is queried separately for each non-alert item during
                // this mapping.
                item.isAlert -> ConsentItemUiModel.ConsentAlertItem(
                    consentId = item.id,
                    title = item.title,
                    description = item.description,
                    value = item.isEnabled,
                )

                else -> ConsentItemUiModel.ConsentItem(
                    consentId = item.id,
                    title = item.title,
                    description = item.description,
                    value = item.isEnabled,
                    isFirst = index == 0,
                    isLast = index == order,
                    isEnabled = isPrivacyTrackingAnalyticsPreference.get(),
                )
            }
        }
    }
}
