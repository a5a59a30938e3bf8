package fr.galrotec.library.navigation

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.NetworkErrorExtra
import fr.galrotec.library.navigation.extras.OnboardingInitialStepExtra
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra

/**
 * Intents here are implicit, found by action string and limited to this app's package.
 * startActivity adds CATEGORY_DEFAULT to implicit intents, so each target's intent filter needs
 * that category as well as the exact action. Action and extra key literals are matched by the
 * receiving screen, so renaming one on this side alone breaks the link. Only alerts, around me,
 * journeys, location search and menu use the reorder-to-front variant. That brings an existing
 * instance forward instead of stacking a new one, and the flag is ignored if
 * FLAG_ACTIVITY_CLEAR_TOP is also set. The other builders start a new instance each time.
 * openAroundMe and openLocationSearch share the same action, so they reach the same screen; the
 * only difference is the "extra_search_query" extra. Nullable extras such as the onboarding step
 * and the search query are still put under their keys, so receivers must handle a null value.
 */
object Intents {

    /**
     * Creates an intent for the given action, restricted to the app's own package.
     * @param context The context needed to set the package name onto the intent.
     * @param action The action used to identify the intent-filter node for the activity.
     * @return The intent that can be started to wake-up the desired activity.
     */
    fun internalIntent(
        context: Context,
        action: String
    ): Intent = Intent(action)
        .setPackage(context.packageName)

    /**
     * Ensures the destination activity is elevated to the top of the current task (if it was already
     * running in the back stack) rather than relaunching a fresh copy.
     * @param context The context needed to create the intent and set the package name.
     * @param action The action used to identify the intent-filter node for the activity.
     * @return An intent configured with [Intent.FLAG_ACTIVITY_REORDER_TO_FRONT].
     */
    fun internalIntentReorderToFront(context: Context, action: String): Intent =
        internalIntent(context, action).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

    /**
     * Creates an intent that can be launched to display the alert screen.
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the alert screen.
     * */
    fun openAlerts(context: Context): Intent =
        internalIntentReorderToFront(context, action = "ratp.navigation.ALERTS")

    /**
     * Creates an intent that can be launched to display the around me screen.
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the around me screen.
     */
    fun openAroundMe(context: Context): Intent =
        internalIntentReorderToFront(context, action = "ratp.navigation.AROUNDME_ADDRESS")

    /**
     * Creates an intent that can be launched to display the initialization screen.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the initialization screen.
     */
    fun openAppInitialization(context: Context): Intent =
        internalIntent(context, action = "ratp.navigation.APP_INIT")

    /**
     * Creates an intent that can be launched to start the app onboarding of the app.
     *
     * @param context The application context needed to create the intent.
     * @param extra The initial step of the onboarding.
     * @return An intent that can be used to launch the onboarding screen.
     */
    fun openAppOnboarding(context: Context, extra: OnboardingInitialStepExtra? = null): Intent =
        internalIntent(context, action = "ratp.navigation.ONBOARDING")
            .putExtra("extra_onboarding_step", extra as Parcelable?)

    /**
     * Creates an intent that can be launched to start the bookmark flow.
     *
     * @param context The application context needed to create the intent.
     * @param extras The configuration parameters for the bookmark screen.
     * @return An intent that can be used to launch the bookmark screen.
     */
    fun openBookmark(context: Context, extras: EditBookmarkExtras): Intent =
        internalIntent(context, action = "ratp.navigation.BOOKMARK")
            .putExtra("extra_bookmark_input", extras)

    /**
     * Creates an intent that can be launched to start the entry point flow.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the entry point screen.
     */
    fun openEntryPoint(context: Context): Intent =
        internalIntent(context, action = "ratp.navigation.ENTRY_POINT")

    /**
     * Creates an intent that can be launched to start the crisis home flow.
     *
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the home crisis screen.
     */
    fun openHomeCrisis(context: Context): Intent =
        internalIntent(context, action = "ratp.navigation.CRISIS")

    /**
     * Creates an intent that can be launched to display the journeys screen.
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the journeys screen.
     */
    fun openJourneys(context: Context): Intent =
        internalIntentReorderToFront(context, action = "ratp.navigation.JOURNEYS")

    /**
     * Creates an intent that starts the address search with a given query.
     * Reorders to front so any existing task can be reused without launching duplicates.
     *
     * @param context The application context needed to create the intent.
     * @param query The text used to prefill the address search input.
     * @return An intent that can be used to open the address search screen.
     */
    fun openLocationSearch(context: Context, query: String?): Intent =
        internalIntentReorderToFront(context, action = "ratp.navigation.AROUNDME_ADDRESS")
            .putExtra("extra_search_query", query)

    /**
     * Creates an intent that can be launched to display the menu screen.
     * @param context The application context needed to create the intent.
     * @return An intent that can be used to launch the menu screen.
     */
    fun openMenu(context: Context): Intent =
        internalIntentReorderToFront(context, action = "ratp.navigation.ACCOUNT_MENU")

    /**
     * Creates an intent that can be launched to display the network error screen.
     *
     * @param context The application context needed to create the intent.
     * @param extras The parameters used to configure how network errors are handled.
     * @return An intent that can be used to launch the network error screen.
     */
    fun openNetworkError(context: Context, extras: NetworkErrorExtra): Intent =
        internalIntent(context, action = "ratp.navigation.NETWORK_ERROR")
            .putExtra("extra_network_error", extras as Parcelable)

    /**
     * Creates an intent that can be launched to display the smart alert screen.
     * @param context The application context needed to create the intent.
     * @param extra The route to open first.
     * @return An intent that can be used to launch the smart alert screens.
     */
    fun openSmartAlertActivity(context: Context, extra: SmartAlertRouteExtra): Intent =
        internalIntent(context, action = "ratp.navigation.SMARTALERT")
            .putExtra("SMART_ALERT_START_ROUTE_KEY", extra)
}
