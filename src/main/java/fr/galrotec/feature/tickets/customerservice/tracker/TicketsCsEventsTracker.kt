/*
 * Records user clicks in the customer-service ticket screens as analytics events through
 * AnalyticsManager, with one public method per button and one singleton instance serving three
 * tracker delegate interfaces. Most methods pass a fixed section and modification string to
 * trackEventFlow. That helper picks the event category by appending the ticket source type to a
 * base platform name, so the same click can be filed under four different categories. The three
 * restore and transfer clicks skip the helper and use the "sav" category with an extra upper-case
 * key. The class holds only constant strings, so its methods can be called in any order from any
 * screen.
 */
package fr.galrotec.feature.tickets.customerservice.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Both fields are fixed strings and nothing is stored between calls, so sharing one instance
 * across the three delegate roles carries no state from one screen to another.
 */
@Singleton
class TicketsCsEventsTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) : TicketsCSMissingContractEventsTrackerDelegate,
    TicketsCSFormEventsTrackerDelegate,
    TicketsCSCategoriesEventsTracker {

    /**
     * Base of every category built by trackEventFlow. Changing it renames the category of all flow
     * events, whether or not a source type is given.
     */
    private val platformName: String = "sav_Android"

    /**
     * Category used only by the three device restore and transfer clicks; flow events never use
     * it.
     */
    private val eventCategory = "sav"

    /**
     * Builds the category from platformName and the source type, then sends category, section and
     * modification in that order. For example, SourceTypeDomain.HCE yields "sav_Android_HCE",
     * while null or any type other than SIM, ESE or HCE falls back to plain "sav_Android".
     */
    private fun trackEventFlow(section: String, modification: String, srcTypeDomain: SourceTypeDomain?) {
        val platformNameSuffix = when (srcTypeDomain) {
            SourceTypeDomain.SIM -> "${platformName}_SIM"
            SourceTypeDomain.ESE -> "${platformName}_ESE"
            SourceTypeDomain.HCE -> "${platformName}_HCE"
            else -> platformName
        }
        // Three-argument form of trackEvent: unlike the click methods below, no upper-case key is
        // passed here.
        analyticsManager.trackEvent(platformNameSuffix, section, modification)
    }

    /**
     * Uses the four-argument form with eventCategory and action "click". No source type is
     * involved, so the category is the same on every device.
     */
    override fun trackClickOnCatRestoreFromAnotherPhone() {
        analyticsManager.trackEvent(
            eventCategory,
            "click",
            "retrieving_tickets_from_another_phone",
            "SAV_EVENT_RETRIEVING_TICKETS_FROM_ANOTHER_PHONE",
        )
    }

    override fun trackClickOnCatRestoreFromStolenPhone() {
        analyticsManager.trackEvent(
            eventCategory,
            "click",
            "retrieving_tickets_from_lost_or_stolen_phone",
            "SAV_EVENT_RETRIEVING_TICKETS_FROM_LOST_OR_STOLEN_PHONE",
        )
    }

    override fun trackClickOnSavePhone() {
        analyticsManager.trackEvent(
            eventCategory,
            "click",
            "transfer_tickets_from_this_phone_to_another",
            "SAV_EVENT_TRANSFER_TICKETS_FROM_PHONE_TO_ANOTHER",
        )
    }

    /**
     * Only CsCategoryDematTypeDomain.MISSING_CONTRACT is tracked; every other category falls into
     * the empty else branch and records nothing. No source type is known here, so the category is
     * always "sav_Android".
     */
    override fun trackFormClickOnSendRequestEvent(category: CsCategoryTypeDomain) {
        when (category) {
            CsCategoryDematTypeDomain.MISSING_CONTRACT -> trackEventFlow(
                section = "probleme_affichage_titres_erreur_chargement_formulaire",
                modification = "envoyer_demande",
                srcTypeDomain = null,
            )

            else -> {}
        }
    }

    /**
     * Uses the same filter as the send-request click: the finish click on the sent-form screen is
     * recorded for the missing-contract category only and ignored for all others.
     */
    override fun trackFormSentClickOnFinishEvent(category: CsCategoryTypeDomain) {
        when (category) {
            CsCategoryDematTypeDomain.MISSING_CONTRACT -> trackEventFlow(
                section = "probleme_affichage_titres_erreur_chargement_formulaire",
                modification = "terminer",
                srcTypeDomain = null,
            )
            else -> {}
        }
    }

    /**
     * The chosen Response is appended to the modification, so Yes gives "continuer_yes" and No
     * gives "continuer_no".
     */
    override fun trackMissingContractAlreadyDisplayedClickOnContinueEvent(
        option: TicketsCsEventsTracker.Response,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_titre_deja_affiche",
            modification = "continuer_${option.value}",
            srcTypeDomain = null,
        )
    }

    /**
     * As with the already-displayed continue click, the answer goes into the modification:
     * "verifier_yes" or "verifier_no".
     */
    override fun trackMissingContractChangePhoneSimClickOnVerifyEvent(
        option: TicketsCsEventsTracker.Response,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_changement_tel_ou_sim",
            modification = "verifier_${option.value}",
            srcTypeDomain = null,
        )
    }

    /**
     * Forwards the caller's source type, so the category carries the _SIM, _ESE or _HCE suffix
     * when one is known.
     */
    override fun trackMissingContractComplementaryAppClickOnInstallEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_installation_necessaire",
            modification = "installer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    /**
     * Shares its section with the select click below, and only the modification tells "none of
     * these" apart from a chosen contract.
     */
    override fun trackMissingContractHistoryClickOnNoneEvent() {
        trackEventFlow(
            section = "problème_affichage_titres_liste_historique",
            modification = "aucun_de_ces_titres",
            srcTypeDomain = null,
        )
    }

    /**
     * contractName is inserted unchanged: a name "X" gives "selectionner_X", and an empty name
     * gives just "selectionner_". Any spaces or accents in the name reach the label as they are.
     */
    override fun trackMissingContractHistoryClickOnSelectEvent(
        contractName: String,
        srcTypeDomain: SourceTypeDomain?,
    ) {
        // The section uses the accented "problème" spelling, matching the history list page name
        // in TicketsCsScreensTracker character for character.
        trackEventFlow(
            section = "problème_affichage_titres_liste_historique",
            modification = "selectionner_$contractName",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractHistoryEmptyClickOnContinueEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_aucun_titre_trouve",
            modification = "continuer",
            srcTypeDomain = null,
        )
    }

    /**
     * The manual-input and retry clicks from the same error screen share this section and differ
     * only in modification, "saisir_id_support" versus "reessayer".
     */
    override fun trackMissingContractHistoryErrorClickOnGoToManualInputEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_erreur_generique",
            modification = "saisir_id_support",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractHistoryErrorClickOnRetryEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_erreur_generique",
            modification = "reessayer",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractHomeClickOnGoToHistoryEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres",
            modification = "afficher_historique_achat",
            srcTypeDomain = null,
        )
    }

    /**
     * The validation result is folded into the modification: true gives "valider_id_valid" and
     * false gives "valider_id_invalid". The source type changes only the category.
     */
    override fun trackMissingContractManualInputClickOnValidIdEvent(
        isIdValid: Boolean,
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_identifiant_support",
            modification = "valider_${if (isIdValid) "id_valid" else "id_invalid"}",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryBoughtOnAnotherDeviceClickOnFinishEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_mauvais_tel_ou_sim_achetes",
            modification = "terminer",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_pass_navigo",
            modification = "acceder_rubrique",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_mauvais_tel_ou_sim_charges",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryContractsLostClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_titres_non_recuperables",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_app_mes_tickets_Navigo",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    /**
     * The loading-error screen has two tracked exits under one section: "acceder_formulaire" here,
     * and "fermer" in the close event further down, which also takes a source type.
     */
    override fun trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_erreur_chargement",
            modification = "acceder_formulaire",
            srcTypeDomain = null,
        )
    }

    /**
     * This method takes no source type, so this event is always filed under "sav_Android".
     */
    override fun trackMissingContractSummaryIncompatibleHceClickOnFinishEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_equipement_non_compatibles_HCE",
            modification = "terminer",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_equipement_non_compatibles_SIM",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryInvalidClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "problème_affichage_titres_date_depassee",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryLoadInProgressClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_attente_chargement",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_titres_chargés_navigo",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryLoadingErrorClickOnCloseEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_erreur_chargement",
            modification = "fermer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_pass_navigo",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryRefundInProgressClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "problème_affichage_titres_remboursement_en_cours",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryRefundedClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "problème_affichage_titres_rembourses",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackEventFlow(
            section = "probleme_affichage_titres_tel_maj_sim_memoire_app",
            modification = "terminer",
            srcTypeDomain = srcTypeDomain,
        )
    }

    /**
     * This method and the next both send "consulter_titres" and are told apart only by section,
     * "tel_maj" here and "tel_maj_ou_annul_paiement" there.
     */
    override fun trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_tel_maj",
            modification = "consulter_titres",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent() {
        trackEventFlow(
            section = "probleme_affichage_titres_tel_maj_ou_annul_paiement",
            modification = "consulter_titres",
            srcTypeDomain = null,
        )
    }

    /**
     * Yes or no answer passed to the continue and verify clicks. Its value is the exact suffix
     * appended to the modification, so renaming "yes" or "no" renames the recorded labels.
     */
    sealed class Response(val value: String) {
        data object No : Response(value = "no")
        data object Yes : Response(value = "yes")
    }
}
