/*
 * Builds ConfigurationViewModel around the real SmartAlertFetchRewardsUseCaseImpl, fed by a fake
 * repository with one reward valid for 30 more days and one that expired 2 days ago. It sends
 * OnDisplay, runs the main looper and checks that only the valid reward reaches the rewards state.
 * Every other collaborator is a one-line lambda or an unused() proxy, so any value-returning call
 * that display makes on those proxies fails the test.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchRewardsUseCaseImpl
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDateTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The smart-alert configuration screen asks for the rewards when it shows: the offers still valid
 * fill its 'Mes récompenses' section (it stayed loading, as nothing asked for them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationRewardsTest {

    /**
     * Delegates all of SmartAlertRepository to a proxy that throws on value-returning calls; only
     * these two members answer, and forceRefresh is ignored.
     */
    private class Sdk(private val rewards: List<Reward>) : SmartAlertRepository by unused() {
        override fun isInitialized() = true
        override suspend fun fetchRewards(forceRefresh: Boolean) = Result.success(rewards)
    }

    /**
     * Unconfined on every context makes the use case's coroutines run at once on the calling
     * thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @Test
    fun `the configuration screen shows the rewards still valid when it displays`() {
        // Both end dates are relative to the current clock, so the +30 days reward stays valid and
        // the -2 days one stays expired on any run date.
        val now = LocalDateTime.now()
        val valid = Reward("offer-louvre", "louvre", null, "Musée du Louvre", "Une offre", Uri.EMPTY, now.plusDays(30))
        val expired = Reward("offer-orsay", "orsay", null, "Musée d'Orsay", "Une offre", Uri.EMPTY, now.minusDays(2))
        val model = ConfigurationViewModel(
            object : NonSuspendUseCaseWithParams<RemoteConfigStringType, String> {
                // Remote config strings and the terms URL are empty, which is enough for this
                // test.
                override fun invoke(p: RemoteConfigStringType) = Result.success("")
            },
            object : SmartAlertTermsAndConditionsUrlUseCase {
                override fun invoke() = Result.success("")
            },
            unused(),
            SmartAlertFetchRewardsUseCaseImpl(contexts, Sdk(listOf(valid, expired)), TimeRepository()),
            unused(), unused(), unused(), unused(), unused(),
            SmartAlertHasAcceptedAllConsentsUseCase { true },
            SmartAlertSetFirstRewardConsultedUseCase { },
            unused(),
            SmartAlertGetNecessaryPermissionsUseCase { emptyList() },
            ApplicationProvider.getApplicationContext(),
        )

        model.sendAction(ConfigurationViewModel.UiAction.OnDisplay)
        // One second of main looper time lets work posted by the display action finish before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The cast throws if the rewards are still loading or in any other state.
        val state = model.uiState.value.rewardsState as RewardUiState.Rewards
        // "offer-orsay" is filtered out as expired.
        assertEquals(listOf("offer-louvre"), state.availableRewards?.map { it.rewardId })
    }

    private companion object {
        /**
         * Builds a dynamic proxy for interface T: void methods do nothing and return null, and any
         * other method throws "not used: <name>". reified lets T's class be read at run time.
         */
        inline fun <reified T> unused(): T = Proxy.newProxyInstance(
            T::class.java.classLoader,
            arrayOf(T::class.java),
        ) { _, method, _ -> if (method.returnType == Void.TYPE) null else error("not used: ${method.name}") } as T
    }
}
