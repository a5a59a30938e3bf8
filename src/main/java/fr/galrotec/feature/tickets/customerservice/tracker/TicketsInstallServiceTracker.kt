/*
 * Reports screen views and button events of the service installation flow to AnalyticsManager,
 * with one override per screen or click of the two delegate interfaces. Each override passes a
 * fixed step name, plus an action label for clicks and sometimes a source type, to trackScreen or
 * trackEvent. Those helpers build the category or content group from the constant app name. When a
 * source type is given they suffix it through appendSourceSuffix, so one step name can be split by
 * source in the reports. The class holds no mutable state, so the calls may come in any order.
 */
package fr.galrotec.feature.tickets.customerservice.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsInstallServiceTracker @Inject constructor(
    private val analytics: AnalyticsManager,
) : TicketsInstallServiceScreensTrackerDelegate, TicketsInstallServiceEventsTrackerDelegate {

    /**
     * Used only as the screen content group in trackScreen. It holds the same value as
     * eventAppName, but each can be changed without touching the other kind of report.
     */
    private val appName = "canalmobile_Android"
    private val eventAppName = "canalmobile_Android"

    // Suffixes the analytics app name with the ticket source type.
    private fun appendSourceSuffix(name: String, sourceType: SourceTypeDomain): String = when (sourceType) {
        SourceTypeDomain.HCE -> "${name}_HCE"
        SourceTypeDomain.SIM -> "${name}_SIM"
        SourceTypeDomain.ESE -> "${name}_ESE"
        else -> name
    }

    /**
     * The name argument is sent as the event action and the action argument as the label, while
     * the category carries the app name. Example: name "installation_service_autre_erreur" with
     * action "quitter" and no source type gives category "canalmobile_Android". With ESE the
     * category becomes "canalmobile_Android_ESE".
     */
    private fun trackEvent(name: String, action: String, sourceType: SourceTypeDomain? = null) {
        val eventFinalAppName = if (sourceType != null) {
            appendSourceSuffix(eventAppName, sourceType)
        } else {
            eventAppName
        }
        analytics.trackEvent(
            eventCategory = eventFinalAppName,
            eventAction = name,
            eventLabel = action,
        )
    }

    /**
     * The source type changes only the content group, never the screen name. A screen is grouped
     * per source when a type is given and under the bare app name when it is null.
     */
    private fun trackScreen(screenName: String, sourceType: SourceTypeDomain? = null) {
        val finalAppName = if (sourceType != null) {
            appendSourceSuffix(appName, sourceType)
        } else {
            appName
        }
        analytics.trackScreenView(screenName = screenName, contentGroup = finalAppName)
    }

    /**
     * Called with no source type, so this screen is grouped under "canalmobile_Android" alone.
     */
    override fun trackInstallServiceCheckPhoneScreen() {
        trackScreen("installation_service_verif_telephone")
    }

    /**
     * ESE steps use the "extension" step names and HCE steps the "app" names. The same string
     * serves as both the screen name and its click event name, so the two line up in reports.
     */
    override fun trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent() {
        trackEvent(
            name = "installation_service_installation_extension_necessaire",
            action = "installer",
            sourceType = SourceTypeDomain.ESE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent() {
        trackEvent(
            name = "installation_service_installation_app_necessaire",
            action = "installer",
            sourceType = SourceTypeDomain.HCE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstallationRequiredEseScreen() {
        trackScreen(
            screenName = "installation_service_installation_extension_necessaire",
            sourceType = SourceTypeDomain.ESE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstallationRequiredHceScreen() {
        trackScreen(
            screenName = "installation_service_installation_app_necessaire",
            sourceType = SourceTypeDomain.HCE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstalledEseClickOnContinueEvent() {
        trackEvent(
            name = "installation_service_installation_extension_effectuee",
            action = "continuer",
            sourceType = SourceTypeDomain.ESE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstalledEseScreen() {
        trackScreen("installation_service_installation_extension_effectuee", SourceTypeDomain.ESE)
    }

    override fun trackInstallServiceComplementaryAppInstalledHceClickOnContinueEvent() {
        trackEvent(
            name = "installation_service_installation_app_effectuee",
            action = "continuer",
            sourceType = SourceTypeDomain.HCE,
        )
    }

    override fun trackInstallServiceComplementaryAppInstalledHceScreen() {
        trackScreen("installation_service_installation_app_effectuee", SourceTypeDomain.HCE)
    }

    override fun trackInstallServiceComplementaryAppUpdateRequiredEseClickOnUpdateEvent() {
        trackEvent(
            name = "installation_service_maj_extension_necessaire",
            action = "mettre_a_jour",
            sourceType = SourceTypeDomain.ESE,
        )
    }

    override fun trackInstallServiceComplementaryAppUpdateRequiredEseScreen() {
        trackScreen("installation_service_maj_extension_necessaire", SourceTypeDomain.ESE)
    }

    override fun trackInstallServiceComplementaryAppUpdateRequiredHceClickOnUpdateEvent() {
        trackEvent(
            name = "installation_service_maj_app_necessaire",
            action = "mettre_a_jour",
            sourceType = SourceTypeDomain.HCE,
        )
    }

    override fun trackInstallServiceComplementaryAppUpdateRequiredHceScreen() {
        trackScreen("installation_service_maj_app_necessaire", SourceTypeDomain.HCE)
    }

    override fun trackInstallServiceComplementaryAppUpdatedEseClickOnContinueEvent() {
        trackEvent(
            name = "installation_service_maj_extension_effectuee",
            action = "continuer",
            sourceType = SourceTypeDomain.ESE,
        )
    }

    override fun trackInstallServiceComplementaryAppUpdatedEseScreen() {
        trackScreen("installation_service_maj_extension_effectuee", SourceTypeDomain.ESE)
    }

    override fun trackInstallServiceComplementaryAppUpdatedHceClickOnContinueEvent() {
        trackEvent(
            name = "installation_service_maj_app_effectuee",
            action = "continuer",
            sourceType = SourceTypeDomain.HCE,
        )
    }

    override fun trackInstallServiceComplementaryAppUpdatedHceScreen() {
        trackScreen("installation_service_maj_app_effectuee", SourceTypeDomain.HCE)
    }

    /**
     * Cancel and quit on the quit dialog share one event name and differ only in the label,
     * "annuler" or "quitter".
     */
    override fun trackInstallServiceConfirmationQuitClickOnCancelEvent() {
        trackEvent(name = "installation_service_quitter_installation", action = "annuler")
    }

    override fun trackInstallServiceConfirmationQuitClickOnQuitEvent() {
        trackEvent(name = "installation_service_quitter_installation", action = "quitter")
    }

    override fun trackInstallServiceConfirmationQuitDialogScreen() {
        trackScreen("installation_service_quitter_installation")
    }

    override fun trackInstallServiceGenericErrorClickOnQuitEvent() {
        trackEvent(name = "installation_service_autre_erreur", action = "quitter")
    }

    override fun trackInstallServiceGenericErrorClickOnRetryEvent() {
        trackEvent(name = "installation_service_autre_erreur", action = "reessayer")
    }

    override fun trackInstallServiceGenericErrorScreen() {
        trackScreen("installation_service_autre_erreur")
    }

    override fun trackInstallServiceInProgressScreen() {
        trackScreen("installation_service_installation_service_en_cours")
    }

    override fun trackInstallServiceInstallationErrorClickOnFinishEvent() {
        trackEvent(name = "installation_service_erreur_installation", action = "fermer")
    }

    override fun trackInstallServiceInstallationErrorClickOnRetryEvent() {
        trackEvent(name = "installation_service_erreur_installation", action = "reessayer")
    }

    override fun trackInstallServiceInstallationErrorScreen() {
        trackScreen("installation_service_erreur_installation")
    }

    /**
     * Here the caller chooses the source type, so the success event is suffixed for whichever
     * value arrives. SIM, for instance, gives category "canalmobile_Android_SIM", which none of
     * the fixed-type methods above produce.
     */
    override fun trackInstallServiceSuccessfulClickOnFinishEvent(sourceType: SourceTypeDomain) {
        trackEvent(
            name = "installation_service_installation_service_effectuee",
            action = "continuer",
            sourceType = sourceType,
        )
    }

    /**
     * Takes the same caller-supplied source type as the finish event, so the screen and the click
     * for this step are grouped under the same suffixed name.
     */
    override fun trackInstallServiceSuccessfullyInstalledScreen(sourceType: SourceTypeDomain) {
        trackScreen("installation_service_installation_service_effectuee", sourceType)
    }
}
