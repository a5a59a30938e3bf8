/*
 * Sends a reward's details view model two action links and records the UiEvents it emits. It
 * expects only a ShowStores event for the merchant of the list_shops link and none for the https
 * link. The collector is launched on Main.immediate before the actions so it receives every event.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A reward's details hand their actions to the app: the stores link (list_shops with the offer's
 * merchant) opens the stores of that merchant; any other link opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardDetailsStoresLinkTest {

    @Test
    fun `the stores link of a reward opens the stores of its merchant and other links open nothing`() {
        // A tracker proxy that answers every call with null, since tracking is not checked here.
        val tracker = Proxy.newProxyInstance(
            SmartAlertConfigurationTracker::class.java.classLoader,
            arrayOf(SmartAlertConfigurationTracker::class.java),
        ) { _, _, _ -> null } as SmartAlertConfigurationTracker
        // The saved state gives the reward's "nudge_id".
        val model = SmartAlertRewardDetailsViewModel(
            SavedStateHandle(mapOf("nudge_id" to "offer-poi-2")),
            SmartAlertSetLastRewardConsultedUseCase { },
            tracker,
        )
        val events = mutableListOf<SmartAlertRewardDetailsViewModel.UiEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { model.uiEvent.collect { events += it } }

        // The merchant is read from the "merchant" query parameter, "poi-2".
        model.sendAction(SmartAlertRewardDetailsViewModel.UiAction.OnRewardDetailsAction(Uri.parse("transit://app/list_shops?merchant=poi-2")))
        model.sendAction(SmartAlertRewardDetailsViewModel.UiAction.OnRewardDetailsAction(Uri.parse("https://example.org/conditions")))
        // Drains the main looper so events from both actions are collected before the scope is
        // cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        // Exactly one event: the https link added nothing.
        assertEquals(listOf(SmartAlertRewardDetailsViewModel.UiEvent.ShowStores("poi-2")), events)
    }
}
