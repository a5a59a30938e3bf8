/*
 * Displays the traffic home screen, made of a smart alert banner, a block of alert lines and the
 * traffic situation list of lines. LiveData from the fragment-scoped TrafficSituationViewModel is
 * observed with the view lifecycle and passed to bind methods that fill the views. User actions
 * such as search, line detail, connection and alert settings are handed to the host activity
 * through InteractionListener, which onAttach stores before any view exists. Lifecycle callbacks
 * drive loading: onViewCreated loads lines, onStart starts periodic refresh and onStop stops it,
 * and onResume refetches alerts and the banner.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficAlertsUiModel
import fr.galrotec.feature.traffic.model.TrafficLinesUiResult
import fr.galrotec.feature.traffic.tracker.TrafficTracker
import fr.galrotec.feature.traffic.viewmodel.TrafficSituationViewModel
import fr.galrotec.feature.traffic.viewmodel.TrafficViewModel
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.design.ui.widget.InfoBannerView
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

/**
 * Cette classe permet de :
 * - Consulter l’information liée à la page d’accueil infocentre
 * - Déclencher la navigation vers le détail
 */
@AndroidEntryPoint
class TrafficFragment : Hilt_TrafficFragment(R.layout.traffic_fragment) {

    /**
     * View references are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var smartAlertInfoBannerView: InfoBannerView
    private lateinit var trafficAlertsView: TrafficAlertsView
    private lateinit var trafficSituationView: TrafficSituationView
    private lateinit var actionBar: ActionBarWidget
    private lateinit var searchEditText: TextInputEditText
    /**
     * Set in onAttach from the host activity, so every click handler here relies on the activity
     * implementing InteractionListener.
     */
    private lateinit var interactionListener: InteractionListener

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var tracker: TrafficTracker

    companion object {
        /**
         * Creates the fragment with no arguments Bundle, since nothing here reads arguments.
         */
        fun newInstance() = TrafficFragment()
    }

    /**
     * Applique une transition de fondu en sortie et au retour sur le fragment
     *
     * @return TrafficFragment
     */
    fun animateFadeOut(): TrafficFragment {
        // The same 100 ms fade object serves as both exit and reenter transition, so leaving and
        // coming back look identical.
        val transition = Fade(Fade.OUT).setDuration(100L)
        // With no propagation, every view fades at the same moment instead of getting a delay
        // based on its position.
        transition.propagation = null
        exitTransition = transition
        reenterTransition = transition
        // Returns this so it can be chained, e.g. newInstance().animateFadeOut().
        return this
    }

    /**
     * Vérifie l'implémentation et assigne à une variable de classe
     *
     * @param context Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface fails at attach time with a message naming
        // the interface, not later on the first click.
        interactionListener = try {
            context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${InteractionListener::class.java}'")
        }
    }

    /**
     * Initialise la vue
     *
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        smartAlertInfoBannerView = view.findViewById(R.id.smart_alert_info_banner_view)
        trafficAlertsView = view.findViewById(R.id.traffic_alerts_view)
        trafficSituationView = view.findViewById(R.id.traffic_situation_view)
        // The reload action only asks for a refresh; the loader icon is then turned on and off by
        // the trafficLines observer as Loading and then a result or error arrive.
        actionBar = view.findViewById<ActionBarWidget>(R.id.app_bar).apply {
            setAction(
                iconRes = R.drawable.ic_reload,
                descriptionRes = R.string.traffic_situation_refresh
            ) {
                trafficSituationViewModel.refreshTrafficSituation()
            }
        }
        searchEditText = view.findViewById(R.id.traffic_search_edit)

        // A tap on the search field is tracked with the FORM label, while the shortcut inside the
        // lines list uses SHORTCUT, so both entry points stay distinct.
        searchEditText.setOnClickListener {
            interactionListener.openTrafficSearch(actionBar)
            tracker.trackLineSearchClicked(TrafficTracker.LineSearchCtaLabel.FORM)
        }

        // Listeners and observers are tied to this view and are set again each time the view is
        // recreated; observers use viewLifecycleOwner, so old views stop receiving updates.
        setupItemClickListeners()
        observeViewModel()

        trafficSituationViewModel.loadLines()
    }

    /**
     * On actualise la liste des alertes, la situation du trafic et la bannière d'information
     */
    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so alerts and the banner reflect changes made
        // elsewhere, such as in system notification settings.
        trafficSituationViewModel.refreshAlertLinesAndTrafficSituation()
        trafficSituationViewModel.getSmartAlertInfoBanner()
    }

    /**
     * On lance le polling sur la liste des lignes à vue
     */
    override fun onStart() {
        super.onStart()

        tracker.trackTrafficHomePage()
        // Paired with stopRefresh in onStop, so polling only runs while the fragment is visible.
        trafficSituationViewModel.startRefreshTrafficSituation()
    }

    /**
     * On arrête de scruter la liste des lignes à vue
     */
    override fun onStop() {
        // Arrête la souscription
        trafficSituationViewModel.stopRefresh()

        // Polling is stopped before the parent onStop runs.
        super.onStop()
    }

    /**
     * Callback d'actions déléguées au top level via [InteractionListener]
     */
    interface InteractionListener {

        /**
         * Receives the action bar view along with the request to open search.
         */
        fun openTrafficSearch(actionBar: View)

        fun openAlerts()

        fun openConnection()

        /**
         * Used by both the alerts list and the situation list with the clicked line id.
         */
        fun onGoToDetailClick(lineId: String)
    }

    /**
     * Scoped to this fragment, whereas trafficViewModel is shared with the activity, which lets
     * other screens request an alert refresh through it.
     */
    private val trafficSituationViewModel: TrafficSituationViewModel by viewModels()
    private val trafficViewModel: TrafficViewModel by activityViewModels()

    private fun observeViewModel() {
        // Each emission rebinds the text and the click target of the banner.
        trafficSituationViewModel.smartAlertInfoBannerLiveData.observe(viewLifecycleOwner) { infoBanner ->
            bindSmartAlertBannerInfo(infoBanner)
        }

        trafficSituationViewModel.alertLines.observe(viewLifecycleOwner) { uiModel ->
            bindTrafficAlertsUiModel(alertsUiModel = uiModel)
        }

        // Maps the three line states to the reload loader: Loading shows it, while lines or an
        // error hide it.
        trafficSituationViewModel.trafficLines.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                // On a la liste des lignes
                is TrafficLinesUiResult.TrafficLinesUiModel -> {
                    // An accessibility announcement is sent on every list emission, including
                    // those coming from periodic refresh.
                    getString(R.string.traffic_info_accessibility_content_updated)
                        .let { accessibilityEventManager.sendAccessibilityAnnouncementEvent(textToSpeech = it) }

                    actionBar.setLoaderVisible(false) // On stoppe l'animation de reload
                    trafficSituationView.bindTrafficLines(
                        uiResult,
                        {
                            interactionListener.openTrafficSearch(actionBar)
                            tracker.trackLineSearchClicked(TrafficTracker.LineSearchCtaLabel.SHORTCUT)
                        },
                    )
                }

                // Erreur lors de la récupération des données
                TrafficLinesUiResult.Error -> {
                    // A failure is also announced, and its retry calls the same refresh as the
                    // action bar button.
                    getString(R.string.traffic_info_accessibility_content_failed)
                        .let { accessibilityEventManager.sendAccessibilityAnnouncementEvent(textToSpeech = it) }

                    actionBar.setLoaderVisible(false) // On stoppe l'animation de reload
                    trafficSituationView.bindTrafficSituationError(
                        retryListener = { trafficSituationViewModel.refreshTrafficSituation() }
                    )
                }

                // Chargement en cours
                TrafficLinesUiResult.Loading -> {
                    actionBar.setLoaderVisible(true) // On démarre l'animation de reload
                    trafficSituationView.setTrafficLinesLoading()
                }
            }
        }

        // The emitted value is ignored; any emission refreshes both the alert lines and the
        // traffic situation.
        trafficViewModel.shouldRefreshAlerts.observe(viewLifecycleOwner) {
            trafficSituationViewModel.refreshAlertLinesAndTrafficSituation()
        }
    }

    private fun setupItemClickListeners() {
        // Alert items open the detail without tracking, whereas situation items below also send a
        // tracking event.
        trafficAlertsView.setOnItemClickListener { lineId ->
            interactionListener.onGoToDetailClick(lineId)
        }

        trafficSituationView.setOnItemClickListener { lineId ->
            interactionListener.onGoToDetailClick(lineId)
            tracker.trackTrafficSituationDetailsClick()
        }
    }

    @VisibleForTesting
    internal fun bindSmartAlertBannerInfo(smartAlertInfoBanner: TrafficAlertsUiModel.SmartAlertInfoBanner) {
        // Makes the banner visible and sets its text and click on every bind.
        with(smartAlertInfoBannerView) {
            visibility = View.VISIBLE
            setText(smartAlertInfoBanner.textRes)
            setOnClickListener {
                tracker.trackSmartAlertBannerClicked()
                // If the fragment is detached, context is null and the click does nothing.
                context?.let {
                    startActivity(Intents.openSmartAlertActivity(it, smartAlertInfoBanner.extra))
                }
            }
        }
    }

    @VisibleForTesting
    internal fun bindTrafficAlertsUiModel(alertsUiModel: TrafficAlertsUiModel) {
        // The nested whens pick both the view binding and what the alert block button does for
        // each state.
        when (alertsUiModel) {
            is TrafficAlertsUiModel.Loading -> {
                // Chargement des alertes en cours
                trafficAlertsView.setTrafficLinesLoading()
            }

            is TrafficAlertsUiModel.NoAlert -> {
                when (alertsUiModel) {
                    is TrafficAlertsUiModel.NoAlert.Unidentified -> {
                        // On redirige l'utilisateur vers la connexion
                        trafficAlertsView.setOnButtonClickListener {
                            interactionListener.openConnection()
                        }
                        trafficAlertsView.bindNoAlert(alertsUiModel)
                    }

                    is TrafficAlertsUiModel.NoAlert.NotificationDisabled -> {
                        // The screen event is sent on every bind of this state, not just when the
                        // user acts.
                        tracker.trackActivateSystemNotificationScreen()

                        // On redirige l'utilisateur vers les paramètres de son smartphone
                        trafficAlertsView.setOnButtonClickListener {
                            tracker.trackActivateSystemNotificationClick()
                            // Opens the system notification settings page for this app's package;
                            // the package extra is null if the fragment has no activity.
                            startActivity(
                                Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                            )
                        }
                        trafficAlertsView.bindNoAlert(alertsUiModel)
                    }

                    is TrafficAlertsUiModel.NoAlert.Error -> {
                        // Unlike the other branches, the view is bound before the retry listener
                        // is set; the retry reloads only the alert lines, not the situation.
                        trafficAlertsView.bindNoAlert(alertsUiModel)

                        // On relance le chargement des alertes
                        trafficAlertsView.setOnButtonClickListener {
                            trafficSituationViewModel.refreshAlertLines()
                        }
                    }

                    else -> {
                        // The else branch covers every remaining NoAlert subtype, and all of them
                        // open the alert settings; only AlertDisabled sends tracking events.
                        if (alertsUiModel is TrafficAlertsUiModel.NoAlert.AlertDisabled) {
                            tracker.trackActivateNotificationScreen()
                        }

                        // On redirige l'utilisateur vers les paramètres infocentre
                        trafficAlertsView.setOnButtonClickListener {
                            interactionListener.openAlerts()
                            if (alertsUiModel is TrafficAlertsUiModel.NoAlert.AlertDisabled) {
                                tracker.trackActivateNotificationClick()
                            }
                        }
                        trafficAlertsView.bindNoAlert(alertsUiModel)
                    }
                }
            }

            is TrafficAlertsUiModel.AlertLines -> {
                when (alertsUiModel) {
                    is TrafficAlertsUiModel.AlertLines.Unidentified -> {
                        // Without an identified user, the button sends them to connection instead
                        // of alert settings.
                        trafficAlertsView.setOnButtonClickListener { interactionListener.openConnection() }

                        trafficAlertsView.bindTrafficAlertLinesUnidentified(alertsUiModel)
                    }

                    is TrafficAlertsUiModel.AlertLines.Identified -> {
                        // With an identified user, the button opens the alert settings through the
                        // host activity.
                        trafficAlertsView.setOnButtonClickListener { interactionListener.openAlerts() }

                        trafficAlertsView.bindTrafficAlertLinesIdentified(alertsUiModel)
                    }
                }
            }
        }
    }
}
