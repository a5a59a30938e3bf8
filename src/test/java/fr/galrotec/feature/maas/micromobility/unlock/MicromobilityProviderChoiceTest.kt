/*
 * Tests the operator-choice view model, built over the real provider repository and use cases with
 * a MockWebServer answering as the BFF. fetchProviders makes one request and posts a
 * ProviderChoiceUiModel to micromobilityProvidersLive. setChosenProvider posts a new Success with
 * the chosen row marked and records the choice in the shared selection repository. awaitState
 * polls that LiveData until it holds an object other than the one passed in, so each step waits
 * for the next posted state.
 */
package fr.galrotec.feature.maas.micromobility.unlock

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityProviderChoiceViewModel
import fr.galrotec.library.api.bff.generated.apis.OffersGetMicromobilityProvidersApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProviderSelectionRepository
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProvidersLocalRepository
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProvidersRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetMicromobilityProvidersUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.SelectMicromobilityProviderUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * Choosing the operator of the vehicle to unlock by its code: the operators come from the BFF,
 * the chosen one is marked, and a failing BFF closes the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicromobilityProviderChoiceTest {

    private val server = MockWebServer()
    private val json = Json { ignoreUnknownKeys = true }

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Shared by every view model built in one test instance, so the test can read which provider
     * the select use case stored.
     */
    private val selection = MicromobilityProviderSelectionRepository()

    /**
     * Each call builds its own Retrofit, repository and local provider repository. Two view models
     * in one test share only the server and the selection.
     */
    private fun viewModel(): MicromobilityProviderChoiceViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val repository = MicromobilityProvidersRepositoryImpl(
            ApplicationProvider.getApplicationContext(),
            ColorProviderImpl(),
            retrofit.create<OffersGetMicromobilityProvidersApi>(),
            MicromobilityProvidersLocalRepository(),
        )
        return MicromobilityProviderChoiceViewModel(
            GetMicromobilityProvidersUseCaseImpl(contexts, repository),
            SelectMicromobilityProviderUseCaseImpl(selection),
        )
    }

    /**
     * Returns one operator's JSON. The color hex string ends up as a color int, which the first
     * test compares with Color.parseColor.
     */
    private fun provider(name: String, type: String, color: String): String {
        val asset = """{"svg": "https://cdn.example/$name.png", "png": "https://cdn.example/$name.png", "name": "$name"}"""
        return """{"providerName": "$name", "vehicleType": "$type", "color": "$color",
            "vehicleTypeAssets": {"icon": $asset}, "assets": {"logo": $asset, "icon": $asset}}"""
    }

    /**
     * Compares by identity, so any newly posted object ends the wait, even one equal in content to
     * previous. Idling the main looper every 20 ms runs work posted to the main thread. After 5
     * seconds the loop gives up and returns the current value, and the !! throws if nothing was
     * ever posted.
     */
    private fun MicromobilityProviderChoiceViewModel.awaitState(previous: ProviderChoiceUiModel?): ProviderChoiceUiModel {
        val deadline = System.currentTimeMillis() + 5_000
        while (micromobilityProvidersLive.value === previous && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return micromobilityProvidersLive.value!!
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the operators of the BFF are listed and the chosen one is marked`() {
        server.enqueue(MockResponse().setBody("[${provider("Trottinea", "KICKSCOOTER", "#1FAD5A")}, ${provider("Cyclane", "BICYCLE", "#D9381E")}]"))
        val model = viewModel()

        model.fetchProviders()
        // Passing null as previous means the first posted state ends the wait.
        val listed = model.awaitState(null) as ProviderChoiceUiModel.Success
        assertEquals(listOf("Trottinea", "Cyclane"), listed.providerUiModels.map { it.provider.name })
        assertEquals(listOf(VehicleTypeDomain.KICKSCOOTER, VehicleTypeDomain.BICYCLE), listed.providerUiModels.map { it.provider.vehicleType })
        assertEquals(Color.parseColor("#D9381E"), listed.providerUiModels[1].provider.color)
        // No operator starts selected, and with two operators the teaser stays hidden.
        assertEquals(listOf(false, false), listed.providerUiModels.map { it.isSelected })
        assertEquals(false, listed.shouldShowTeaser)

        model.setChosenProvider(listed.providerUiModels[1])
        // Passing listed makes the wait end only once a new object replaces it.
        val chosen = model.awaitState(listed) as ProviderChoiceUiModel.Success
        assertEquals(listOf(false, true), chosen.providerUiModels.map { it.isSelected })
        assertEquals("Cyclane", selection.micromobilityProvider?.providerName)
        // the list is kept: choosing asks the BFF nothing more
        assertEquals(1, server.requestCount)
        // takeRequest consumes the only recorded request, which is the providers fetch.
        assertEquals("/offers/micromobility/providers", server.takeRequest().path)
    }

    @Test
    fun `one operator shows the teaser and a failing BFF gives the error`() {
        server.enqueue(MockResponse().setBody("[${provider("Trottinea", "KICKSCOOTER", "#1FAD5A")}]"))
        // With a single operator in the list, shouldShowTeaser is on.
        val single = viewModel().apply { fetchProviders() }.awaitState(null) as ProviderChoiceUiModel.Success
        assertEquals(true, single.shouldShowTeaser)

        // A 500 response with no body makes the fetch post Error instead of Success.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(ProviderChoiceUiModel.Error, viewModel().apply { fetchProviders() }.awaitState(null))
    }
}
