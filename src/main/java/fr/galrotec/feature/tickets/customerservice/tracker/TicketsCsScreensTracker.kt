/*
 * Reports screen views for the customer-service ticket flow through AnalyticsManager, with one
 * method per screen and one singleton instance serving three screen-tracker delegate interfaces.
 * Most methods pass a fixed page name to trackPageFlow, which chooses the category by adding a
 * source-type suffix to "sav_Android", in the same way TicketsCsEventsTracker files click events.
 * Many page names equal the section names of the clicks made on those screens. The home category
 * screen instead calls trackScreenView directly, with the "sav" category and an upper-case key.
 * Only constants are held, so the methods can be called in any order.
 */
package fr.galrotec.feature.tickets.customerservice.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.library.analytics.AnalyticsManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance serves all three delegate roles. Nothing is stored between calls, so no
 * screen can affect what another records.
 */
@Singleton
class TicketsCsScreensTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) : TicketsCSCategoriesScreensTrackerDelegate,
    TicketsCsMissingContractScreensTrackerDelegate,
    TicketsCSFormScreensTrackerDelegate {

    /**
     * Holds the same text as the event tracker's platformName. The two are separate fields, so
     * changing one does not change the other.
     */
    private val platformName: String = "sav_Android"

    /**
     * Maps SIM, ESE and HCE to "sav_Android_SIM", "sav_Android_ESE" and "sav_Android_HCE", and
     * maps null or any other type to plain "sav_Android". The page name goes first and the
     * category second, the reverse of trackEventFlow's order.
     */
    private fun trackPageFlow(pageName: String, srcTypeDomain: SourceTypeDomain?) {
        val platformNameSuffix = when (srcTypeDomain) {
            SourceTypeDomain.SIM -> "${platformName}_SIM"
            SourceTypeDomain.ESE -> "${platformName}_ESE"
            SourceTypeDomain.HCE -> "${platformName}_HCE"
            else -> platformName
        }
        analyticsManager.trackScreenView(pageName, platformNameSuffix)
    }

    /**
     * Bypasses trackPageFlow, passing the page name, a literal "sav" category and a fixed
     * upper-case key. This screen therefore never gets a source-type suffix.
     */
    override fun trackCsHomeCategoryDematScreen() {
        analyticsManager.trackScreenView(
            "menu_loaded_tickets_on_phone",
            "sav",
            "SAV_SCREEN_MENU_LOADED_TICKETS_ON_PHONE",
        )
    }

    /**
     * Records the form screen only for CsCategoryDematTypeDomain.MISSING_CONTRACT; other
     * categories fall into the empty else branch and produce no screen view.
     */
    override fun trackFormSendFormScreen(category: CsCategoryTypeDomain) {
        when (category) {
            CsCategoryDematTypeDomain.MISSING_CONTRACT -> trackPageFlow(
                pageName = "probleme_affichage_titres_formulaire",
                srcTypeDomain = null,
            )

            else -> {}
        }
    }

    /**
     * Applies the same filter to the confirmation screen, whose page name adds "_envoye" to the
     * form screen's name.
     */
    override fun trackFormSuccessfullySentScreen(category: CsCategoryTypeDomain) {
        when (category) {
            CsCategoryDematTypeDomain.MISSING_CONTRACT -> trackPageFlow(
                pageName = "probleme_affichage_titres_formulaire_envoye",
                srcTypeDomain = null,
            )

            else -> {}
        }
    }

    // ===== MISSING CONTRACT =====

    override fun trackMissingContractAlreadyDisplayedErrorDialogScreen() {
        // The error dialog of the already-displayed step is tracked as its own page, separate from
        // the already-displayed screen, which uses "probleme_affichage_titres_deja_affiche".
        trackPageFlow(
            pageName = "probleme_affichage_titres_popin_erreur",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractAlreadyDisplayedScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_deja_affiche",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractChangePhoneSimScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_changement_tel_ou_sim",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractHistoryEmptyListScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_aucun_titre_trouve",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractHistoryErrorScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_erreur_generique",
            srcTypeDomain = null,
        )
    }

    /**
     * Written with the accented "problème", matching character for character the section used by
     * the history clicks in TicketsCsEventsTracker.
     */
    override fun trackMissingContractHistoryListScreen() {
        trackPageFlow(
            pageName = "problème_affichage_titres_liste_historique",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractHomeScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractManualInputScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_identifiant_support",
            srcTypeDomain = null,
        )
    }

    /**
     * The invalid-id result has its own page, named by adding "_invalide" to the manual input
     * screen's name.
     */
    override fun trackMissingContractManualInputValidateErrorScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_identifiant_support_invalide",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractNeedInstallComplementaryAppScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_installation_necessaire",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryBoughtOnPassScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_pass_navigo",
            srcTypeDomain = null,
        )
    }

    /**
     * This method takes no source type, so this page is always filed under "sav_Android".
     */
    override fun trackMissingContractSummaryDeviceNotCompatibleHceScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_equipement_non_compatibles_HCE",
            srcTypeDomain = null,
        )
    }

    /**
     * Forwards the caller's source type, so the same page name can appear under four categories:
     * SIM, ESE, HCE, or none.
     */
    override fun trackMissingContractSummaryDeviceNotCompatibleSimScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_equipement_non_compatibles_SIM",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryErrorLoadContractScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_erreur_chargement",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryLoadContractInProgressScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_attente_chargement",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryNotLoadedWithRefundScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_non_charges",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_tel_maj_ou_annul_paiement",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryPhoneUpToDateScreen() {
        trackPageFlow(
            pageName = "probleme_affichage_titres_tel_maj",
            srcTypeDomain = null,
        )
    }

    override fun trackMissingContractSummaryRefundInProgressScreen(srcTypeDomain: SourceTypeDomain?) {
        trackPageFlow(
            pageName = "problème_affichage_titres_remboursement_en_cours",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryRefundedScreen(srcTypeDomain: SourceTypeDomain?) {
        trackPageFlow(
            pageName = "problème_affichage_titres_rembourses",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryTitlesBoughtOnOtherPhoneSimScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_mauvais_tel_ou_sim_achete",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_mauvais_tel_ou_sim_charge",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_app_mes_tickets_Navigo",
            srcTypeDomain = srcTypeDomain,
        )
    }

    /**
     * The page name keeps the "é" in "chargés", the same text as the matching finish-click section
     * in the event tracker.
     */
    override fun trackMissingContractSummaryTitlesPassLoadedOnPassScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_titres_chargés_navigo",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryTitlesUnrecoverableScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_titres_non_recuperables",
            srcTypeDomain = srcTypeDomain,
        )
    }

    override fun trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(
        srcTypeDomain: SourceTypeDomain?,
    ) {
        trackPageFlow(
            pageName = "probleme_affichage_titres_tel_maj_sim_memoire_app",
            srcTypeDomain = srcTypeDomain,
        )
    }

    /**
     * Like the refund pages above it, this page name uses the accented "problème" spelling,
     * matching the expired-date finish-click section in the event tracker.
     */
    override fun trackMissingContractSummaryValidityEndScreen(srcTypeDomain: SourceTypeDomain?) {
        trackPageFlow(
            pageName = "problème_affichage_titres_date_depassee",
            srcTypeDomain = srcTypeDomain,
        )
    }
}
