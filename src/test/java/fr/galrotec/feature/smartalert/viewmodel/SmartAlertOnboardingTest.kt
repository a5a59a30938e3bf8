/*
 * Wires the real smart-alert use cases to a SharedPrefsRepositoryImpl on a private preferences
 * file, with fakes for the SDK, consent, push token and login. The first test checks that the
 * welcome screen marks the onboarding consulted on creation and shows the consent prompt, because
 * the consent proxy reports it missing. It also checks that activate starts the onboarding and
 * that the legal screen starts it only on activate, not on later. The second test makes anonymous
 * registration fail, checks the Failure state, lets registration succeed and retries through the
 * failure's action. It then checks the Activated state and the prefs and SDK effects. The shared
 * prefsRepository is how both tests observe the use cases' writes.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.feature.notification.repository.PushRepository
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository
import fr.galrotec.library.consent.data.repository.RemoteConsentResponseToConsentModelConverter
import fr.galrotec.library.consent.data.repository.UserConsentsToRemoteUpdateRequestConverter
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertActivationUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertCompleteOnboardingUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertOnboardingConsultedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertOnboardingStartedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertRegisterPushUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCaseImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The smart alerts' onboarding: the welcome and legal information screens ask for the smart-alert consent when it is
 * missing and start the onboarding on "activate"; the activation screen registers the user with the SDK (anonymously
 * when signed out), then shows the FAQ, or a failure whose "try again" starts over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartAlertOnboardingTest {

    /**
     * registerFails is a var so the test can let the retry succeed. isRegistered always answers
     * false, and anonymous registration returns "vid-1" once it no longer fails.
     */
    private class Sdk(var registerFails: Boolean) : SmartAlertRepository by unused() {
        val tokens = mutableListOf<String>()
        var active = false
        override fun isInitialized() = true
        override suspend fun isRegistered() = Result.success(false)
        override suspend fun anonymousRegister() =
            if (registerFails) Result.failure(IllegalStateException("offline")) else Result.success("vid-1")
        override suspend fun isActivated() = Result.success(active)
        /**
         * Marks the fake SDK active, which the second test reads as proof that activation resumed
         * it.
         */
        override suspend fun resume() = Result.success(Unit).also { active = true }
        /**
         * Keeps every push token handed to the SDK.
         */
        override fun updatePushToken(token: String) { tokens += token }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("smart-alert-onboarding", Context.MODE_PRIVATE)
    /**
     * Preferences with their defaults; the "onboarding" int defaults to 0, which is the version
     * read before activation succeeds.
     */
    private val prefsRepository = SharedPrefsRepositoryImpl(
        IntPreference(prefs, "cmp_hold_back", 0), BooleanPreference(prefs, "cmp", true),
        IntPreference(prefs, "suspended_hold_back", 0), BooleanPreference(prefs, "suspended", true),
        StringPreference(prefs, "last_reward", null), StringPreference(prefs, "first_reward", null),
        BooleanPreference(prefs, "started", false), LongPreference(prefs, "tooltip", 0), BooleanPreference(prefs, "consulted", false),
        StringPreference(prefs, "pause_resume", null), StringPreference(prefs, "terms_version", null),
        LongPreference(prefs, "terms_date", 0), IntPreference(prefs, "onboarding", 0),
    )
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * Backed by the same preferences, seeded with a terms config whose url and versionName ("2.0")
     * the tests later find in the welcome state and in the saved terms version.
     */
    private val remoteConfig = SmartAlertRemoteConfigRepositoryImpl(
        RemoteFeatureConfigProvider(prefs).apply {
            setString(RemoteFeatureConfig.SMART_ALERT_TERMS_CONFIG, """{"url": "https://cgu.example/cgu", "versionName": "2.0", "validFrom": "2026-01-01T00:00:00Z"}""")
        },
        Json,
    )
    // The user has not given the smart-alert consent.
    private val consent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(fr.galrotec.library.privacy.data.repository.UserConsentRepository::class.java)) { _, method, _ ->
        if (method.name == "hasAcceptedSmartAlert") false else error("not used: ${method.name}")
    } as fr.galrotec.library.privacy.data.repository.UserConsentRepository

    @Test
    fun `the welcome and legal information screens ask for the missing consent and start the onboarding`() = runBlocking {
        val welcome = SmartAlertWelcomeViewModel(
            ConsentRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)), consent,
            SmartAlertTermsAndConditionsUrlUseCaseImpl(remoteConfig), unused(),
            SmartAlertOnboardingConsultedUseCaseImpl(prefsRepository), SmartAlertOnboardingStartedUseCaseImpl(prefsRepository),
        )
        assertTrue(prefsRepository.isConsultedOnboarding())
        // Waits up to 5 s for a state with the consent prompt shown, then checks that the terms
        // URL is the configured one with a locale parameter added.
        assertTrue(withTimeout(5_000) { welcome.uiState.first { it.isShowCMP } }.termsAndConditionUrl.startsWith("https://cgu.example/cgu?locale="))
        welcome.sendAction(SmartAlertWelcomeViewModel.UiAction.ActivateClick)
        assertTrue(prefsRepository.isStartedOnboarding())

        // Resets the started flag so the legal screen's own effect can be seen.
        prefsRepository.setStartedOnBoarding(false)
        val legal = SmartAlertLegalInformationViewModel(SmartAlertOnboardingStartedUseCaseImpl(prefsRepository), consent, unused())
        assertTrue(withTimeout(5_000) { legal.uiState.first { it.isShowCMP } }.isShowCMP)
        legal.sendAction(SmartAlertLegalInformationViewModel.UiAction.LaterClick)
        // "Later" leaves the onboarding not started.
        assertEquals(false, prefsRepository.isStartedOnboarding())
        legal.sendAction(SmartAlertLegalInformationViewModel.UiAction.ActivateClick)
        assertTrue(prefsRepository.isStartedOnboarding())
    }

    @Test
    fun `a signed-out user is registered anonymously, and a failed registration can be tried again`() {
        val sdk = Sdk(registerFails = true)
        val model = activation(sdk)

        model.sendAction(ActivationViewModel.UiAction.OnDisplay)
        // One second of main looper time lets the activation attempt end in its Failure state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val failure = model.uiState.value as ActivationViewModel.ActivationState.Failure
        // A failed registration leaves the onboarding version at its default 0.
        assertEquals(0, prefsRepository.getOnboardingVersion())

        sdk.registerFails = false
        // Retries the activation from the Failure state.
        failure.tryAgainAction()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val activated = model.uiState.value as ActivationViewModel.ActivationState.Activated
        assertTrue(activated.faqUrl!!.startsWith("https://faq.example/aide?locale="))
        assertTrue(sdk.active)
        // Exactly one token across both attempts: the failed attempt registered none.
        assertEquals(listOf("push-token"), sdk.tokens)
        assertEquals(1, prefsRepository.getOnboardingVersion())
        // The activation saves the terms versionName from remote config.
        assertEquals("2.0", prefsRepository.getAcceptTermsVersion())
    }

    private fun activation(sdk: Sdk): ActivationViewModel {
        val push = object : PushRepository {
            override suspend fun retrievePushToken() = Result.success("push-token")
        }
        // Real converters and preferences; every other collaborator is an unused() proxy.
        val connectedConsent = ConnectedUserConsentRepository(
            unused(), unused(), BatchUserWrapper(app), RemoteConsentResponseToConsentModelConverter(),
            UserConsentsToRemoteUpdateRequestConverter(), GuidProvider(StringPreference(prefs, "guid", null)),
            StringPreference(prefs, "push", null), unused(), unused(), contexts,
        )
        val signedOut = object : IsLoggedUseCase {
            override suspend fun invoke() = Result.success(false)
        }
        return ActivationViewModel(
            object : NonSuspendUseCaseWithParams<RemoteConfigStringType, String> {
                override fun invoke(p: RemoteConfigStringType) = Result.success("https://faq.example/aide")
            },
            SmartAlertActivationUseCaseImpl(
                sdk, connectedConsent, contexts, TimeRepository(), prefsRepository, remoteConfig,
                SmartAlertCompleteOnboardingUseCaseImpl(prefsRepository), unused(), signedOut,
                SmartAlertRegisterPushUseCaseImpl(contexts, sdk, push),
            ),
            unused(),
        )
    }

    private companion object {
        /**
         * Proxy for interface T: void calls do nothing, any other call throws "not used: <name>".
         */
        inline fun <reified T> unused(): T = Proxy.newProxyInstance(
            T::class.java.classLoader,
            arrayOf(T::class.java),
        ) { _, method, _ -> if (method.returnType == Void.TYPE) null else error("not used: ${method.name}") } as T
    }
}
