/*
 * Models each row of a consent list as a closed set of kinds: entries with a boolean value, alert
 * entries, four fixed state rows and a footer holding a URL.
 */
package fr.galrotec.feature.consent.ui.model

sealed class ConsentItemUiModel {
    /**
     * isFirst, isLast and isEnabled all default to false unless set.
     */
    data class ConsentItem(
        val consentId: String,
        val title: String,
        val description: String,
        val value: Boolean,
        val isFirst: Boolean = false,
        val isLast: Boolean = false,
        val isEnabled: Boolean = false
    ) : ConsentItemUiModel()

    data class ConsentAlertItem(
        val consentId: String,
        val title: String,
        val description: String,
        val value: Boolean
    ) : ConsentItemUiModel()

    object Denied : ConsentItemUiModel()
    object TrackingDisabled : ConsentItemUiModel()
    object MailNotConnected : ConsentItemUiModel()
    object MailConnected : ConsentItemUiModel()
    data class Footer(val url: String) : ConsentItemUiModel()
}
