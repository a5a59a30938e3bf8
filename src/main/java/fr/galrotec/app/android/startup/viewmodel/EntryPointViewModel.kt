/*
 * Works out which screen the app opens at launch and publishes it as a single Redirection through
 * redirectionLiveData. redirect first collects every startup flag (initialization, consent screen,
 * onboardings, link type, pending Batch message) and hands them all to the home interstitial use
 * case. Only then does it pick the first matching case, in a fixed priority order. Prerequisite
 * redirections lead to setup screens, while Final ones lead to real destinations. Custom-scheme
 * deep links and http/https universal links are routed by path segment in redirectToDeeplink and
 * redirectToUniversalLink, and any path they do not recognise falls back to the home tab.
 */
package fr.galrotec.app.android.startup.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.batch.android.Batch
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.R
import fr.galrotec.app.android.startup.model.Redirection
import fr.galrotec.app.android.startup.repository.AppInitializationRepository
import fr.galrotec.domain.onboarding.models.OnboardingUserType
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase
import fr.galrotec.domain.onboarding.usecases.ShouldShowAppOnBoardingUseCase
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.NudgeShownParams
import fr.galrotec.domain.smartalert.usecases.ScreenName
import fr.galrotec.domain.smartalert.usecases.ShouldShowSmartAlertOnBoardingUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.library.advertising.domain.usecase.UpdateHomeInterstitialVisibilityUseCase
import fr.galrotec.library.analytics.util.BatchPendingMessageCheckTracer
import fr.galrotec.library.analytics.util.EntryPointRedirectionTracer
import fr.galrotec.library.analytics.util.EntryPointTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.PrivacyIntents
import fr.galrotec.library.navigation.TicketsIntents
import fr.galrotec.library.navigation.extractNudgeIdParameter
import fr.galrotec.library.navigation.extractTrafficLineIdParameter
import fr.galrotec.library.navigation.extractTransitParameters
import fr.galrotec.library.navigation.extras.AccountSettingsExtra
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class EntryPointViewModel @Inject constructor(
    private val app: Application,
    private val appInitializationRepository: AppInitializationRepository,
    private val bookmarkStationsWidgetRefreshTrigger: BookmarkStationsWidgetRefreshTrigger,
    private val userConsentRepository: UserConsentRepository,
    private val updateHomeInterstitialVisibilityUseCase: UpdateHomeInterstitialVisibilityUseCase,
    private val shouldShowAppOnBoardingUseCase: ShouldShowAppOnBoardingUseCase,
    private val shouldShowSmartAlertOnBoardingUseCase: ShouldShowSmartAlertOnBoardingUseCase,
    private val smartAlertNudgeShownUseCase: SmartAlertNudgeShownUseCase,
    private val appOnBoardingUserTypeUseCase: AppOnBoardingUserTypeUseCase,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
    @EntryPointTracer private val entryPointTracer: Tracer,
    @BatchPendingMessageCheckTracer private val batchMessageCheckTracer: Tracer,
    @EntryPointRedirectionTracer private val entryPointRedirectionTracer: Tracer,
    private val trackDeviceInfoUseCase: TrackDeviceInfoUseCase,
) : ViewModel() {

    /**
     * Only this view model writes the backing field; observers see the read-only
     * redirectionLiveData and get one new value for each redirect or
     * manageRedirectionFromNewFeature call.
     */
    private val _redirectionLiveData = MutableLiveData<Redirection>()
    val redirectionLiveData: LiveData<Redirection> = _redirectionLiveData

    /**
     * Pulls the q parameter from a geo URI and turns plus signs into spaces. For example, query
     * "q=Gare+du+Nord&z=10" captures "Gare+du+Nord" and returns "Gare du Nord". When the data is
     * missing, the empty query gives no match and the result is null.
     */
    private fun getSearchQuery(intent: Intent): String? {
        val textParam = intent.data?.query ?: ""
        val matchGroups = REGEX_GEO_QUERY.find(textParam)
        return matchGroups?.groups?.get(1)?.value?.replace("+", " ")
    }

    /**
     * The scheme is compared with a string resource; an Intent without data has a null scheme, so
     * the result is false.
     */
    private fun isDeepLink(intent: Intent) =
        (intent.data?.scheme == app.getString(R.string.deeplink_custom_scheme)) // custom app scheme

    private fun isGeoIntent(intent: Intent) =
        (intent.data?.scheme == "geo") // ex : google location

    /**
     * Both http and https count, and a null scheme matches neither.
     */
    private fun isUniversalLink(intent: Intent): Boolean {
        // http or https web links
        val scheme = intent.data?.scheme
        return scheme == "http" || scheme == "https"
    }

    /**
     * Stays true until the initialization repository reports isInitialized.
     */
    private fun shouldInitializeApp() = !appInitializationRepository.isInitialized

    private suspend fun shouldShowCMP(): Boolean {
        // The CMP asks the user to opt-in for data tracking.
        // It is only shown when consent should be asked, and only to users of the matching onboarding type.
        return if (!userConsentRepository.shouldAskConsent()) {
            // When consent need not be asked, the onboarding user type is never looked up.
            false
        } else {
            // A failed user-type lookup becomes null. Null never equals BONJOUR_RATP_USER, so the
            // consent screen is then skipped rather than the error being passed on.
            val onboardingUserType = run {
                val result = appOnBoardingUserTypeUseCase.invoke()
                if (result.isFailure) null else result.getOrThrow()
            }
            onboardingUserType == OnboardingUserType.BONJOUR_RATP_USER
        }
    }
    /**
     * Sets a Final tickets redirection at once, with the extra flag set to true. It skips every
     * prerequisite check that redirect performs and does not start a coroutine.
     */
    fun manageRedirectionFromNewFeature() {
        _redirectionLiveData.value = Redirection.Final(
            BottomNavigationIntents.openTickets(app, true)
        )
    }

    /**
     * The result arrives later, because the work runs in viewModelScope; callers must observe
     * redirectionLiveData instead of expecting a value on return.
     */
    fun redirect(intent: Intent) {
        entryPointTracer.start()
        viewModelScope.launch {
            entryPointRedirectionTracer.start().use {
                // The order of the conditions below defines the redirection priority

                val shouldInitializeApp = shouldInitializeApp()
                // Every flag is computed before the when below, even when an earlier one already
                // decides the outcome, because the interstitial use case needs all of them.
                val shouldShowCMP = shouldShowCMP()
                val shouldShowAppOnboarding =
                    shouldShowAppOnBoardingUseCase.invoke().getOrDefault(false)
                val shouldShowSmartAlertOnboarding =
                        shouldShowSmartAlertOnBoardingUseCase.invoke().getOrDefault(false)
                val isDeepLinkIntent = isDeepLink(intent)
                val isUniversalLinkIntent = isUniversalLink(intent)
                // The Batch pending-message check is timed in its own tracer span, nested inside
                // the redirection span.
                val hasPendingMessage = batchMessageCheckTracer.start().use {
                    Batch.Messaging.hasPendingMessage()
                }

                // Receives the full set of flags before the screen is chosen. The geo case is not
                // among them.
                updateHomeInterstitialVisibilityUseCase(
                    UpdateHomeInterstitialVisibilityUseCase.Param(
                        shouldInitializeApp = shouldInitializeApp,
                        shouldShowCMP = shouldShowCMP,
                        shouldShowAppOnboarding = shouldShowAppOnboarding,
                        shouldRedirectDeepLink = isDeepLinkIntent,
                        shouldRedirectUniversalLink = isUniversalLinkIntent,
                                hasPendingBatch = hasPendingMessage
                    )
                )
                val redirection: Redirection =
                    when {
                        shouldInitializeApp -> Redirection.Prerequisite(Intents.openAppInitialization(app))
                        shouldShowCMP -> Redirection.Prerequisite(PrivacyIntents.openPrivacy(app, false))
                    shouldShowAppOnboarding ->
                        Redirection.Prerequisite(Intents.openAppOnboarding(app))
                    shouldShowSmartAlertOnboarding ->
                        Redirection.Prerequisite(Intents.openSmartAlertActivity(app, SmartAlertRouteExtra.OnBoarding))
                    // Geo intents are checked before deep links and universal links, and they go
                    // to location search with the extracted query, which may be null.
                    isGeoIntent(intent) -> Redirection.Final(Intents.openLocationSearch(app, getSearchQuery(intent)))
                    isDeepLinkIntent -> redirectToDeeplink(intent.data)
                    isUniversalLinkIntent -> redirectToUniversalLink(intent.data)

                    // Default case
                    else -> Redirection.Final(BottomNavigationIntents.openHome(app))
                    }

                // viewModelScope runs on the main dispatcher, so assigning value directly here is
                // allowed.
                _redirectionLiveData.value = redirection
                // Records the chosen redirection's string form on the redirection span before the
                // use block closes it.
                entryPointRedirectionTracer.addAttribute(
                    "New redirection",
                    redirection.toString()
                )
            }
        }
    }

    /**
     * Routes a custom-scheme URI by its second path segment: segments ["x", "tickets"] select the
     * tickets branch. Branches are compared in order against string resources. A null URI or a
     * missing segment matches none of them and ends on the home tab.
     */
    @VisibleForTesting
    fun redirectToDeeplink(uri: Uri?): Redirection.Final {
        val actionRedirect = uri?.pathSegments?.getOrNull(1)
        when (actionRedirect) {
            app.getString(R.string.deeplink_tickets_path) ->
                return Redirection.Final(BottomNavigationIntents.openTickets(app))

            app.getString(R.string.deeplink_schedules_home_path) -> {
                // Bookmark station widgets are refreshed before the schedules tab opens; the
                // next-stops and favourite-add branches do the same.
                bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                return Redirection.Final(BottomNavigationIntents.openSchedules(app))
            }

            app.getString(R.string.deeplink_traffic_home_path) -> {
                // The line id may be null; it is passed to the traffic tab as it is, unlike in the
                // smart alert branch below.
                val trafficLineIdParameter = uri.extractTrafficLineIdParameter(app)
                return Redirection.Final(BottomNavigationIntents.openTraffic(app, trafficLineIdParameter))
            }

            app.getString(R.string.deeplink_next_stops_path) -> {
                bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                // If the URI carries no usable transit parameters, the user lands on home instead
                // of schedules.
                return uri.extractTransitParameters(app)?.run {
                    Redirection.Final(BottomNavigationIntents.openSchedulesWithTransitExtra(app, this))
                } ?: Redirection.Final(BottomNavigationIntents.openHome(app))
            }
            app.getString(R.string.deeplink_schedules_favorite_home_path) -> {
                // The sub-action comes from the third segment; only the add action is handled, and
                // anything else opens home.
                val action = uri?.pathSegments?.getOrNull(2)
                when (action) {
                    app.getString(R.string.deeplink_schedules_favorite_add_path) -> {
                        bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                        return Redirection.Final(
                            BottomNavigationIntents.openSchedulesWithAddFavoriteExtra(app)
                        )
                    }

                    else -> return Redirection.Final(BottomNavigationIntents.openHome(app))
                }
            }

            app.getString(R.string.deeplink_around_me) ->
                return Redirection.Final(Intents.openAroundMe(app))

            app.getString(R.string.deeplink_plans) ->
                return Redirection.Final(BottomNavigationIntents.openPlans(app))

            app.getString(R.string.deeplink_journeys) ->
                return Redirection.Final(Intents.openJourneys(app))

            app.getString(R.string.deeplink_account) ->
                return Redirection.Final(Intents.openMenu(app))
            app.getString(R.string.deeplink_email_optin) -> {
                    return Redirection.Final(
                        AccountIntents.openAccountSettings(
                            app,
                            AccountSettingsExtra.OPTIN_EMAIL
                        )
                    )
                }
            app.getString(R.string.smart_alert_deeplink_path) -> {
                // The third segment picks between a traffic alert and a reward (nudge) detail; any
                // other value opens home.
                val action = uri?.pathSegments?.getOrNull(2)

                when (action) {
                    app.getString(R.string.deeplink_traffic_home_path) -> {
                        val trafficLineId = uri.extractTrafficLineIdParameter(app)
                        // A missing line id sends the user home and skips the push-alert tracking,
                        // so tracking happens only for a real line.
                        return if (trafficLineId == null) {
                            Redirection.Final(BottomNavigationIntents.openHome(app))
                        } else {
                            smartAlertOnboardingTracker.trackPushAlert(trafficLineId)
                            Redirection.Final(BottomNavigationIntents.openTraffic(app, trafficLineId))
                        }
                    }
                    app.getString(R.string.smart_alert_deeplink_nudge_details) -> {
                        val nudgeId = uri.extractNudgeIdParameter(app)
                        return if (nudgeId == null) {
                            Redirection.Final(BottomNavigationIntents.openHome(app))
                        } else {
                            // The nudge-shown report runs in its own coroutine and is not awaited,
                            // so the redirection is returned before the report finishes.
                            viewModelScope.launch {
                                smartAlertNudgeShownUseCase(
                                    NudgeShownParams(nudgeId, ScreenName.NOTIFICATION)
                                )
                            }
                            // The reward tracking call is made synchronously here, after the
                            // report has only been launched.
                            smartAlertOnboardingTracker.trackPushReward(nudgeId)
                            Redirection.Final(
                                Intents.openSmartAlertActivity(
                                    app,
                                    SmartAlertRouteExtra.RewardDetails(nudgeId)
                                )
                            )
                        }
                    }
                    else -> return Redirection.Final(BottomNavigationIntents.openHome(app))
                }
            }
            else -> return Redirection.Final(BottomNavigationIntents.openHome(app))
        }
    }

    /**
     * Same routing scheme as redirectToDeeplink, but web links are read from the first path
     * segment and their sub-actions from the second. For example, segments ["tickets-price",
     * "help"] would pick the tickets-price branch and then the help screen, if those are the
     * resource values.
     */
    @VisibleForTesting
    fun redirectToUniversalLink(uri: Uri?): Redirection.Final {
        val actionRedirect = uri?.pathSegments?.firstOrNull()
        when (actionRedirect) {
            app.getString(R.string.universal_link_tickets_path) ->
                return Redirection.Final(BottomNavigationIntents.openTickets(app))

            app.getString(R.string.universal_link_schedules_home_path) -> {
                bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                return Redirection.Final(BottomNavigationIntents.openSchedules(app))
            }

            app.getString(R.string.universal_link_traffic_home_path) -> {
                val trafficLineIdParameter = uri.extractTrafficLineIdParameter(app)
                return Redirection.Final(BottomNavigationIntents.openTraffic(app, trafficLineIdParameter))
            }

            app.getString(R.string.deeplink_next_stops_path) -> {
                bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                return uri.extractTransitParameters(app)?.run {
                    Redirection.Final(BottomNavigationIntents.openSchedulesWithTransitExtra(app, this))
                } ?: Redirection.Final(BottomNavigationIntents.openHome(app))
            }

            app.getString(R.string.universal_link_schedules_favorite_home_path) -> {
                // Only the add action opens schedules with the add-favourite extra; any other or
                // missing second segment opens home.
                val action = uri?.pathSegments?.getOrNull(1)
                when (action) {
                    app.getString(R.string.universal_link_schedules_favorite_add_path) -> {
                        bookmarkStationsWidgetRefreshTrigger.refreshAllWidgets(app)
                        return Redirection.Final(
                            BottomNavigationIntents.openSchedulesWithAddFavoriteExtra(app)
                        )
                    }

                    else -> return Redirection.Final(BottomNavigationIntents.openHome(app))
                }
            }

            app.getString(R.string.universal_link_around_me) ->
                return Redirection.Final(Intents.openAroundMe(app))

            app.getString(R.string.universal_link_plans) ->
                return Redirection.Final(BottomNavigationIntents.openPlans(app))

            app.getString(R.string.universal_link_journeys) ->
                return Redirection.Final(Intents.openJourneys(app))

            app.getString(R.string.universal_link_account) ->
                return Redirection.Final(Intents.openMenu(app))
            app.getString(R.string.universal_link_email_optin) -> {
                return Redirection.Final(
                    AccountIntents.openAccountSettings(
                        app,
                        AccountSettingsExtra.OPTIN_EMAIL
                    )
                )
                }
            // Unlike the other nested branches, an unknown or missing sub-action here falls back
            // to the tickets tab rather than home.
            app.getString(R.string.universal_link_tickets_price_path) -> {
                val action = uri?.pathSegments?.getOrNull(1)
                when (action) {
                    app.getString(R.string.universal_link_tickets_help_path) ->
                        return Redirection.Final(TicketsIntents.openTicketsHelp(app))

                    else -> return Redirection.Final(BottomNavigationIntents.openTickets(app))
                }
            }
            else -> return Redirection.Final(BottomNavigationIntents.openHome(app))
        }
    }

    /**
     * Device info is tracked only after consent has been validated; with false nothing runs. The
     * use case is launched without waiting for it, so failures do not reach the caller.
     */
    fun trackWithBatch(validatedConsent: Boolean) {
        if (validatedConsent) {
            viewModelScope.launch {
                trackDeviceInfoUseCase()
            }
        }
    }

    companion object {
        /**
         * Captures everything after "q=" up to the next ampersand or the end of the query, and
         * getSearchQuery reads it as group 1.
         */
        private val REGEX_GEO_QUERY = Regex("q=([^&]+)")
    }
}
