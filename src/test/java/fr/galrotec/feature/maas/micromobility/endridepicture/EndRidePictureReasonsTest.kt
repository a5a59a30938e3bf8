/*
 * Exercises EndRidePictureReasonsViewModel. Init loads the reason list, then SelectReason followed
 * by SendReason posts the skip for the order reference kept in MaasDataLocalRepositoryImpl, and
 * the first UI event must be Exit. The real use cases and repository reach a MockWebServer through
 * one Retrofit client, with every coroutine context Unconfined. Order matters: the async collector
 * starts before any intent so that Exit cannot go unobserved, and a reason is selected before it
 * is sent.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.EndRidePictureReasonsViewModel
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.MicromobilityEndRidePictureReasonUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.generated.apis.OrdersSkipParkingPhotoMicromobilityOrderApi
import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.localdata.interactor.impl.GetLocalOrderDataUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndReasonPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository.MicromobilityEndPictureRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetEndPictureReasonsUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.SendEndPictureReasonUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * Parking photo at the end of a ride: a rider who can't take it picks a reason instead, which is
 * sent for the order; the flow then ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndRidePictureReasonsTest {

    private val server = MockWebServer()

    /**
     * One client builds both the picture API and the skip API, so both share the server's base
     * URL.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the chosen reason is sent for the ride's order and the flow ends`() {
        // The skip call is answered with 204, which has no body.
        server.enqueue(MockResponse().setResponseCode(204))
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The reference "o1" is the one the skip path must contain.
        val local = MaasDataLocalRepositoryImpl().apply { setOrderReference("o1") }
        val repository = MicromobilityEndPictureRepositoryImpl(
            context,
            MicromobilityEndPictureDataSource(retrofit.create<MicromobilityEndPictureApi>()),
            MicromobilityEndReasonPictureDataSource(retrofit.create<OrdersSkipParkingPhotoMicromobilityOrderApi>()),
        )
        val model = EndRidePictureReasonsViewModel(
            GetEndPictureReasonsUseCaseImpl(contexts),
            SendEndPictureReasonUseCaseImpl(local, repository, contexts),
            GetLocalOrderDataUseCaseImpl(local),
            MicromobilityEndRidePictureTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
        )
        // async with Unconfined subscribes right away. first() completes the Deferred with the
        // first event and then stops collecting.
        val exit = GlobalScope.async(Dispatchers.Unconfined) { model.uiEvent.first() }

        model.sendIntent(EndRidePictureReasonsViewModel.UiAction.Init)
        // Runs the main-looper tasks posted by Init before the state is read.
        ShadowLooper.idleMainLooper()
        // The reasons must be every enum entry, in declaration order.
        assertEquals(MicromobilityEndRidePictureReasonUiModel.entries.toList(), model.uiState.value.reasons)

        model.sendIntent(EndRidePictureReasonsViewModel.UiAction.SelectReason(MicromobilityEndRidePictureReasonUiModel.CAMERA_NOT_WORKING))
        // SendReason sends the reason selected just before it, so the two intents must come in
        // this order.
        model.sendIntent(EndRidePictureReasonsViewModel.UiAction.SendReason)
        // Polls for up to 5 seconds in 20 ms steps, idling the looper, until the Deferred
        // completes. At the deadline the loop just ends, and the assertions below report the
        // failure.
        val deadline = System.currentTimeMillis() + 5_000
        while (!exit.isCompleted && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        // Waits for the recorded skip request.
        val request = server.takeRequest()
        assertEquals("/orders/micromobility/o1/skip-parking-photo", request.path)
        assertTrue(exit.isCompleted)
        // getCompleted is valid only once the Deferred has completed, which the line above
        // asserts.
        assertEquals(EndRidePictureReasonsViewModel.UiEvent.Exit, exit.getCompleted())
    }
}
