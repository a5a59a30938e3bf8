/*
 * Sets up the Piano analytics SDK and keeps its audience-measurement consent in line with the
 * app's consent flows. initialize starts the SDK with the configuration and consent object built
 * here, applies the exempt allow-lists, then launches a coroutine. That coroutine combines the
 * audience and privacy consent flows, maps each pair to a PianoStatus, stores it and pushes it
 * into pianoConsents. The tracking methods send events through the SDK singleton, which is looked
 * up lazily on first use.
 */
package fr.galrotec.library.analytics.piano

import android.content.Context
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.library.analytics.AnalyticsModule
import fr.galrotec.library.analytics.generated.allowExemptEvents
import fr.galrotec.library.analytics.generated.allowExemptProperties
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.model.ScreenViewTracked
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode
import io.piano.android.consents.models.Purpose
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PianoAnalyticsManager @Inject constructor(
    private val applicationContext: Context,
    private val getPrivacyConsentsUseCase: GetPrivacyConsentsUseCase,
    private val getAudienceMeasureVisitorUseCase: GetAudienceMeasureVisitorUseCase,
    internal val pianoStatusMapper: PianoStatusMapper,
    @AnalyticsModule.PianoCollectDomain private val pianoCollectDomain: String,
    @AnalyticsModule.PianoSite private val site: Int
) {
    /**
     * The consent coroutine writes this field and other threads may read it. It stays EXEMPT until
     * the first combined consent value arrives.
     */
    @Volatile
    internal var status: PianoStatus = PianoStatus.EXEMPT
        private set

    val configuration: Configuration = Configuration.Builder(pianoCollectDomain, site).build()
    /**
     * This is created at construction, so the same consent object is passed to PianoAnalytics.init
     * and later updated by the consent listener.
     */
    val pianoConsents: PianoConsents = PianoConsents.init(applicationContext, ConsentConfiguration(true))

    /**
     * Resolved on the first tracking call and reused afterwards.
     */
    private val pianoAnalyticsLazy: Lazy<PianoAnalytics> = lazy { fetchInstance() }

    private fun analytics() = pianoAnalyticsLazy.value

    private fun listenConsentChanges(scope: CoroutineScope) {
        scope.launch {
            val flowAudienceConsent = getAudienceMeasureVisitorUseCase()
            val flowPrivacyConsent = getPrivacyConsentsUseCase()
            combine(flowAudienceConsent, flowPrivacyConsent) { audienceMeasureConsent, privacyConsentsResult ->
                val audienceTrackingPrivacyConsent = privacyConsentsResult.getOrNull()?.audienceTrackingConsent ?: false
                pianoStatusMapper.map(
                    privacyAudienceConsent = audienceTrackingPrivacyConsent,
                    audienceMeasureConsent = audienceMeasureConsent
                )
            }
                .collectLatest {
                    // Stores the status, then mirrors it to the SDK purpose. EXEMPT maps to the
                    // ESSENTIAL consent mode, not to opt-in or opt-out.
                    status = it
                    when (it) {
                        PianoStatus.OPT_IN -> pianoConsents.set(Purpose.AUDIENCE_MEASUREMENT, ConsentMode.OPT_IN)
                        PianoStatus.OPT_OUT -> pianoConsents.set(Purpose.AUDIENCE_MEASUREMENT, ConsentMode.OPT_OUT)
                        PianoStatus.EXEMPT -> pianoConsents.set(Purpose.AUDIENCE_MEASUREMENT, ConsentMode.ESSENTIAL)
                    }
                }
        }
    }

    fun initialize(scope: CoroutineScope) {
        // Initialises the SDK, then applies the exempt allow-lists, then starts listening for
        // consent in the given scope. The listener runs until that scope is cancelled.
        PianoAnalytics.init(applicationContext, configuration, pianoConsents)
        allowExemptProperties()
        allowExemptEvents()
        listenConsentChanges(scope)
    }

    /**
     * Sends a single event with the given properties, then logs its name and each property as name
     * = value.
     */
    internal fun trackEvent(event: String, properties: Set<Property> = emptySet()) {
        analytics().sendEvents(
            Event.Builder(event)
                .properties(properties)
                .build()
        )
        Timber.d("[PIANO_ANALYTICS] Event tracked: $event => ${properties.joinToString(", ") { "${it.name} = ${it.value}" }}")
    }

    internal fun trackScreenView(screenViewTracked: ScreenViewTracked) {
        // Sets the screen name on the SDK first. The page.display event then carries only the
        // given properties.
        analytics().screenName(screenViewTracked.screenName)
        analytics().sendEvents(
            Event.Builder("page.display")
                .properties(screenViewTracked.properties)
                .build()
        )
        Timber.d("[PIANO_ANALYTICS] Screen view tracked: ${screenViewTracked.screenName} => ${screenViewTracked.properties.joinToString(", ") { "${it.name} = ${it.value}" }}")
    }

    enum class PianoStatus {
        OPT_IN, OPT_OUT, EXEMPT
    }

    companion object {
        /**
         * Wraps the SDK singleton lookup used by the lazy property.
         */
        private fun fetchInstance(): PianoAnalytics {
            return PianoAnalytics.getInstance()
        }
    }
}
