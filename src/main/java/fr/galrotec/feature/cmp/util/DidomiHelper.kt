/*
 * Wraps the Didomi consent SDK as one app-wide object that starts it, tracks how far its start-up
 * has got and exposes the user's consent choices. The first read of the private didomi property
 * creates the SDK and registers its callbacks. From then on, the ready, error and consent-change
 * callbacks drive two state flows: one for start-up state and one for the merged consent map.
 * Suspend queries go through callIfReady, which starts the SDK if needed and waits for a final
 * start-up state before reading. UI calls and agree or disagree calls do not wait; they are
 * ignored unless start-up already finished successfully.
 */
package fr.galrotec.feature.cmp.util

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import fr.galrotec.domain.privacy.model.DidomiConsent.Purpose
import fr.galrotec.domain.privacy.model.DidomiConsent.Vendors
import fr.galrotec.feature.cmp.CMPModule
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.privacy.data.repository.UserConsent
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

@Singleton
class DidomiHelper @Inject constructor(
    private val application: Application,
    private val appConfig: AppConfig,
    @CMPModule.DidomiApiKey private val didomiApiKey: String,
    @CMPModule.DidomiNoticeId private val didomiNoticeId: String
) {

    /**
     * Start-up lifecycle: Idle until init runs, Initializing while the SDK starts, then Ready or
     * Error, which awaitReady treats as final.
     */
    private sealed interface InitState {
        data object Idle : InitState
        data object Initializing : InitState
        data object Ready : InitState
        data object Error : InitState
    }

    /**
     * Lazy, so the SDK object is created and its listeners and callbacks are registered only once,
     * on the first read of didomi.
     */
    private val didomiLazy = lazy { createDidomi() }

    private val initStateFlow = MutableStateFlow<InitState>(InitState.Idle)

    /**
     * Emits false for both Idle and Initializing; distinctUntilChanged keeps the move from Idle to
     * Initializing from emitting false twice.
     */
    internal val isDidomiInitialized: Flow<Boolean> =
        initStateFlow
            .map { it is InitState.Ready }
            .distinctUntilChanged()

    /**
     * Starts empty and is replaced by refreshConsents once the SDK is ready and on each consent
     * change.
     */
    private val consentStateFlow =
        MutableStateFlow(UserConsent(emptyMap()))

    internal val consents: Flow<UserConsent> =
        consentStateFlow

    // --------------------------------------------------------------------------------------------
    // Initialization
    // --------------------------------------------------------------------------------------------

    fun init() {
        // The SDK's own state is checked first, so a call made after start-up finished only syncs
        // initStateFlow. The Initializing check stops a second initialize call while one is
        // running.
        when {
            didomi.isReady -> {
                setInitState(InitState.Ready)
                return
            }

            didomi.isError -> {
                setInitState(InitState.Error)
                return
            }

            initStateFlow.value == InitState.Initializing -> return
        }

        setInitState(InitState.Initializing)

        if (appConfig.isDebug) {
            didomi.setLogLevel(Log.VERBOSE)
        }

        didomi.initialize(
            application,
            DidomiInitializeParameters(
                apiKey = didomiApiKey,
                noticeId = didomiNoticeId
            )
        )
    }

    /**
     * Does nothing while a start-up is running; otherwise it resets to Idle so init gets past its
     * guards.
     */
    fun retryInit() {
        if (initStateFlow.value is InitState.Initializing) return
        setInitState(InitState.Idle)
        init()
    }

    /**
     * Called only through didomiLazy, so this listener and these callbacks are registered once for
     * the life of the singleton.
     */
    private fun createDidomi(): Didomi =
        Didomi.getInstance().apply {
            addEventListener(object : EventListener() {
                override fun consentChanged(event: ConsentChangedEvent) {
                    super.consentChanged(event)
                    refreshConsents()
                }
            })

            onReady { onDidomiReady() }
            onError { onDidomiError() }
        }

    private fun onDidomiReady() {
        setInitState(InitState.Ready)
        refreshConsents()
    }

    private fun onDidomiError() {
        setInitState(InitState.Error)
    }

    // --------------------------------------------------------------------------------------------
    // Consent
    // --------------------------------------------------------------------------------------------

    internal fun refreshConsents() {
        // Replaces the whole map instead of merging, so consents that are no longer reported
        // disappear.
        consentStateFlow.update {
            UserConsent(allConsentStatus)
        }
    }

    /**
     * Puts vendor entries first and purpose entries second, so on a shared id the purpose value
     * wins: vendor x=true plus purpose x=false gives x=false. Any SDK failure logs and returns an
     * empty map.
     */
    private val allConsentStatus: Map<String, Boolean>
        get() = runCatching {
            vendorConsents + purposeConsents
        }.onFailure {
            Timber.e(it, "getAllConsentStatus failed")
        }.getOrElse {
            emptyMap()
        }

    /* ======================== RAW SDK ======================== */

    private val didomi: Didomi
        get() = didomiLazy.value

    private val vendorConsents: Map<String, Boolean>
        get() =
            didomi.currentUserStatus.vendors
                .mapValues { it.value.enabled }

    /**
     * An id the SDK does not report counts as refused, because a null enabled fails the == true
     * test.
     */
    private suspend fun isPurposeAccepted(
        purpose: Purpose
    ): Boolean =
        callIfReady(false) {
            didomi.currentUserStatus.purposes[purpose.id]?.enabled == true
        }

    /**
     * Purposes are checked one by one and the check stops at the first refusal; an empty list
     * gives true.
     */
    private suspend fun arePurposesAccepted(
        purposes: List<Purpose>
    ): Boolean =
        purposes.all { isPurposeAccepted(it) }

    private val purposeConsents: Map<String, Boolean>
        get() =
            didomi.currentUserStatus.purposes
                .mapValues { it.value.enabled }

    private suspend fun isVendorAccepted(
        vendor: Vendors
    ): Boolean =
        callIfReady(false) {
            didomi.currentUserStatus.vendors[vendor.id]?.enabled == true
        }

    private suspend fun areVendorsAccepted(
        vendors: List<Vendors>
    ): Boolean =
        vendors.all { isVendorAccepted(it) }

    /* ======================== SEMANTIC ======================== */

    suspend fun hasAcceptedSmartAlert() = true

    suspend fun hasAcceptedAds() =
        arePurposesAccepted(listOf(Purpose.MEASURE_AD_PERFORMANCE))

    /**
     * Both maps empty gives true, because all() over no values is true.
     */
    suspend fun hasAcceptedAll(): Boolean =
        callIfReady(false) {
            val status = didomi.currentUserStatus

            status.purposes.values.all { it.enabled } &&
                    status.vendors.values.all { it.enabled }
        }

    /**
     * Does not wait for start-up, unlike the suspend queries; it returns 0 until Ready or if the
     * SDK call throws.
     */
    val vendorCount: Int
        get() = if (initStateFlow.value is InitState.Ready) {
            runCatching { didomi.totalVendorCount }
                .onFailure(Timber::e)
                .getOrDefault(0)
        } else {
            0
        }

    suspend fun hasAcceptedGoogleVendor() =
        areVendorsAccepted(listOf(Vendors.GOOGLE))

    suspend fun hasAcceptedFacebookVendor() =
        areVendorsAccepted(listOf(Vendors.FACEBOOK))

    suspend fun hasAcceptedPurposesAds(): Boolean {
        // All three purposes are always queried before combining the results
        val basicAds = isPurposeAccepted(Purpose.SELECT_BASIC_ADS)
        // Each call may wait up to the awaitReady timeout if start-up is still running, and the
        // result is true if any one of the three purposes is accepted.
        val personalizedAds = isPurposeAccepted(Purpose.SELECT_PERSONALIZED_ADS)
        val adsProfile = isPurposeAccepted(Purpose.CREATE_ADS_PROFILE)
        return basicAds || personalizedAds || adsProfile
    }

    // --------------------------------------------------------------------------------------------
    // UI / Events
    // --------------------------------------------------------------------------------------------

    fun showNotice(
        activity: FragmentActivity,
        onSaved: () -> Unit
    ) {
        // Returns without calling onSaved, so a caller that waits on the callback gets nothing
        // when the SDK is not ready.
        if (initStateFlow.value !is InitState.Ready) {
            Timber.w("showNotice ignored: Didomi not ready")
            return
        }

        // Removes itself on the first hide, so each showNotice call fires onSaved at most once.
        val eventListener = object : EventListener() {
            override fun hideNotice(
                event: HideNoticeEvent
            ) {
                super.hideNotice(event)
                didomi.removeEventListener(this)
                onSaved()
            }
        }

        // The listener is registered before the notice is posted to the UI thread, so a hide event
        // cannot arrive before it is listening.
        didomi.addEventListener(eventListener)
        activity.runOnUiThread { showNoticeOnUi(activity, eventListener) }
    }

    fun showPreferences(
        activity: FragmentActivity,
        onSaved: () -> Unit
    ) {
        if (initStateFlow.value !is InitState.Ready) {
            Timber.w("showPreferences ignored: Didomi not ready")
            return
        }

        // Same one-shot pattern as showNotice, but it fires on the preferences screen being
        // hidden.
        val eventListener = object : EventListener() {
            override fun hidePreferences(
                event: HidePreferencesEvent
            ) {
                super.hidePreferences(event)
                didomi.removeEventListener(this)
                onSaved()
            }
        }

        didomi.addEventListener(eventListener)
        activity.runOnUiThread { showPreferencesOnUi(activity, eventListener) }
    }

    /**
     * Returns false when the SDK is not ready within the timeout or the call throws, so the caller
     * will not prompt in those cases.
     */
    suspend fun shouldAskConsent(): Boolean =
        callIfReady(false) {
            didomi.shouldUserStatusBeCollected()
        }

    fun agreeToAll() {
        if (initStateFlow.value is InitState.Ready) {
            didomi.setUserAgreeToAll()
        } else {
            Timber.w("agreeToAll ignored: Didomi not ready")
        }
    }

    fun disagreeToAll() {
        if (initStateFlow.value is InitState.Ready) {
            didomi.setUserDisagreeToAll()
        } else {
            Timber.w("disagreeToAll ignored: Didomi not ready")
        }
    }

    // --------------------------------------------------------------------------------------------
    // Utils
    // --------------------------------------------------------------------------------------------

    private suspend fun awaitReady(timeoutMillis: Long = 10_000L): Boolean {

        // If SDK not initialized yet, trigger init
        if (initStateFlow.value == InitState.Idle) {
            // Lets a query made before anyone called init start the SDK itself.
            init()
        }

        // Returns at once for a final state, without touching the flow or the timeout.
        when (initStateFlow.value) {
            InitState.Ready -> return true
            InitState.Error -> return false
            else -> Unit
        }

        // Waits for the first final state; with the default 10,000 ms, a start-up still running
        // after ten seconds gives false.
        return withTimeoutOrNull(timeoutMillis) {
            initStateFlow
                .first { it is InitState.Ready || it is InitState.Error }
                .let { it is InitState.Ready }
        } ?: false
    }

    private fun setInitState(state: InitState) {
        val previous = initStateFlow.value
        // Identical states are dropped, so repeated ready or error callbacks neither log nor
        // re-emit.
        if (previous == state) return

        Timber.i("Didomi state: $previous -> $state")

        initStateFlow.value = state
    }

    private fun showNoticeOnUi(
        activity: FragmentActivity,
        listener: EventListener
    ) {
        // If the activity is gone, the listener is removed here, because no hide event will come
        // to remove it; onSaved is then never called.
        if (!activity.isFinishing && !activity.isDestroyed) {
            didomi.forceShowNotice(activity)
        } else {
            Timber.w("Activity not valid for showing Didomi notice")
            didomi.removeEventListener(listener)
        }
    }

    private fun showPreferencesOnUi(
        activity: FragmentActivity,
        listener: EventListener
    ) {
        // Same guard as showNoticeOnUi; a finishing or destroyed activity removes the listener and
        // shows nothing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            didomi.showPreferences(activity)
        } else {
            Timber.w("Activity not valid for showing Didomi preferences")
            didomi.removeEventListener(listener)
        }
    }

    /**
     * Shared path for the suspend queries: it waits for start-up, then runs block. It returns
     * default both when the SDK is not ready and when block throws, so callers cannot tell these
     * cases apart.
     */
    private suspend inline fun <T> callIfReady(default: T, block: () -> T): T {
        if (!awaitReady()) {
            Timber.w("Didomi not ready")
            return default
        }

        return runCatching { block() }
            .onFailure { Timber.e(it, "Didomi SDK call failed") }
            .getOrDefault(default)
    }
}
