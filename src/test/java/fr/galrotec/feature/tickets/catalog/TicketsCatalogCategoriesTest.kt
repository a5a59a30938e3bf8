/*
 * Runs the catalogue categories view model end to end under Robolectric, with the real use case,
 * repository and data source wired to two test doubles. One is a reflective proxy for the SDK data
 * source, which reports HCE ready and returns the offers a case passes in. The other is a
 * MockWebServer that serves one queued BFF catalogue through Retrofit. Each case builds the view
 * model with viewModel(), keeps uiState collected in the background, and then calls shown().
 * shown() sends a Refresh intent and waits for the first state that is no longer loading. The
 * assertions then read the ordered list of category, title and product items from that state.
 */
package fr.galrotec.feature.tickets.catalog

import android.app.Application
import android.content.Context
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Labels
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogNoticeUseCase
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.CatalogItemUiModel
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogCategoriesViewModel
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.catalog.usecases.GetCatalogCategoriesUseCaseImpl
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepositoryImpl
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl
import fr.galrotec.library.tickets.datasource.catalog.CatalogDataSource
import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The catalogue's first screen on a set-up phone: the SDK's offer for the phone, merged with the
 * BFF catalogue, grouped into categories; a category without products is not shown, and the
 * anti-pollution pass is promoted below the categories.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsCatalogCategoriesTest {

    /**
     * Installed as Main in setUp and also passed to runTest, so coroutines the view model starts
     * on the main dispatcher run eagerly inside the test.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Each viewModel() call queues exactly one response on this server, which serves the catalogue
     * request of that view model; tearDown shuts it down.
     */
    private val server = MockWebServer()

    /**
     * Every context the use cases ask for is Dispatchers.Unconfined, so their work starts at once
     * in the calling thread instead of on a pool.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Must run before any view model is built, because work started on Dispatchers.Main would
     * otherwise not use the test dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        // Restores Main so later test classes do not inherit this dispatcher, then frees the mock
        // server.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * A JDK dynamic proxy for interface T in which every method returns null; it only suits
     * dependencies the exercised path never calls, because a method with a primitive return type
     * would throw NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Read through a getter each time, so it always gives the application Robolectric set up for
     * the current case.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Every offer has unit price 215, and its French and English labels are the same text, so the
     * asserted label does not depend on the device language.
     */
    private fun offer(productId: Int, marketingType: String, articleCode: String, label: String) = ProductOffer().apply {
        this.productId = productId
        this.marketingType = marketingType
        this.articleCode = articleCode
        this.unitPrice = 215
        this.labels = mapOf("fr" to Labels(label, label, label), "en" to Labels(label, label, label))
    }

    /** The SDK of a phone whose HCE service is ready, offering [offers]. */
    private fun sdk(offers: List<ProductOffer>): SdkDataSourceInterface {
        // Eligible and HCE initialised with no cause: the status of a phone whose HCE source is
        // ready.
        val ready = StatusReport(Status.ELIGIBLE, Status.INITIALIZED_HCE, Cause.NO_CAUSE)
        // Answers by method name only: the status and remote-offer calls succeed, and any other
        // SDK call returns null; the offers are copied into a new ArrayList on each call.
        return Proxy.newProxyInstance(SdkDataSourceInterface::class.java.classLoader, arrayOf(SdkDataSourceInterface::class.java)) { _, method, _ ->
            when (method.name) {
                "executeGetStatus" -> OperationResult.Success(UgapGetStatusResult.StatusReceived(null, mapOf(SourceType.HCE to ready)))
                "executeRetrieveRemoteOffer" ->
                    OperationResult.Success(RetrieveRemoteOfferResult.ContractReceived(RemoteOffers().apply { products = ArrayList(offers) }))
                else -> null
            }
        } as SdkDataSourceInterface
    }

    /**
     * Queues the BFF body first, then builds the view model with real use cases, analytics and
     * preferences around the two test doubles.
     */
    private fun viewModel(offers: List<ProductOffer>, bffCatalogue: String): TicketsCatalogCategoriesViewModel {
        // Queued before the view model exists, so the catalogue request triggered by Refresh
        // receives this body.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(bffCatalogue))
        // Retrofit points at the mock server's root, decodes with kotlinx JSON that ignores
        // unknown keys, and wraps calls with the project's ApiResult adapter to produce the
        // generated catalogue API.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<TicketsGetTicketsCatalogApi>()
        // Remote config reports both notice fields as null for any category, so the asserted lists
        // carry no notice.
        val noNotice = object : CheckRemoteConfigTicketsCatalogNoticeUseCase {
            override operator fun invoke(param: RemoteConfigObjectType<TicketsCatalogCategoryNoticesDomain>): Result<TicketsCatalogCategoryNoticesDomain> =
                Result.success(TicketsCatalogCategoryNoticesDomain(null, null))
        }
        // Real Firebase and user wrappers built on the Robolectric application.
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        // The two consent sources are null-returning proxies.
        val piano = PianoAnalyticsManager(app, unused<GetPrivacyConsentsUseCase>(), unused<GetAudienceMeasureVisitorUseCase>(), PianoStatusMapper(), "collect.example", 1)
        // With key "demat" and default "HCE", the current source type reads as HCE unless a value
        // is stored under that key in these preferences.
        val preferences = app.getSharedPreferences("tickets", Context.MODE_PRIVATE)
        return TicketsCatalogCategoriesViewModel(
            app,
            GetCurrentSourceTypeUseCaseImpl(StringPreference(preferences, "demat", "HCE")),
            GetCatalogCategoriesUseCaseImpl(contexts, CatalogRepositoryImpl(sdk(offers), CatalogDataSource(api))),
            TicketsCatalogTracker(TicketsEcommerceFactory(), analytics, piano, BatchEventWrapper()),
            TicketsRemoteConfigHelper(unused(), unused(), unused(), noNotice, unused()),
        )
    }

    /**
     * A BFF catalogue entry as JSON, with a fixed provider, price 2.15 EUR and product type; only
     * productId, category, title and article code vary between calls.
     */
    private fun bffProduct(productId: Int, category: String, title: String, articleCode: String) =
        """{"productId": $productId, "provider": {"id": "IDFM", "displayName": "Réseau"}, "price": {"amount": 2.15, "currency": "EUR"},
            "category": "$category", "title": "$title", "productDescription": "", "fareProfile": "NORMAL", "productType": "TICKET",
            "articleCode": "$articleCode"}"""

    /**
     * Sends Refresh as a demat purchase, waits for the first non-loading state and returns its
     * category items; the !! fails the case if that state has no categories.
     */
    private suspend fun TicketsCatalogCategoriesViewModel.shown(): List<CatalogItemUiModel> {
        sendIntent(TicketsCatalogCategoriesViewModel.UiAction.Refresh(argsIsDemat = true))
        return uiState.first { !it.isLoading }.categories!!.data
    }

    @Test
    fun `the phone's offer is grouped into categories, with BFF-only products and the anti-pollution pass promoted`() = runTest(dispatcher) {
        // The SDK offers the unit ticket and the anti-pollution pass, while the BFF lists the unit
        // ticket plus a product that the SDK does not offer.
        val viewModel = viewModel(
            listOf(
                offer(0x101, "2", "T-UNIT", "Ticket à l'unité"),
                offer(ContractTariff.ANTI_POLLUTION.productId, "1", "P-AP", "Forfait antipollution"),
            ),
            "[" + bffProduct(0x101, "unit", "Ticket", "T-UNIT") + "," + bffProduct(0x301, "paris_visit", "Paris Visite", "PV") + "]",
        )
        // Keeps uiState subscribed for the whole case; backgroundScope cancels this collector when
        // runTest ends.
        backgroundScope.launch { viewModel.uiState.collect {} }

        val items = viewModel.shown()

        // The three category labels, in this order, resolved from string resources.
        assertEquals(
            listOf(
                app.getString(R.string.tickets_catalog_category_tickets_title),
                app.getString(R.string.tickets_catalog_category_pass_title),
                app.getString(R.string.tickets_catalog_category_awaiting_activation_title),
            ),
            items.filterIsInstance<CatalogItemUiModel.Category>().map { it.label },
        )
        // Index 3 is the promoted section title, so it comes directly after the three categories.
        assertEquals(CatalogItemUiModel.Title(R.string.tickets_catalog_category_promoted_section_title), items[3])
        // The only Product item is the anti-pollution pass, shown with the label from the SDK
        // offer.
        assertEquals(listOf("Forfait antipollution"), items.filterIsInstance<CatalogItemUiModel.Product>().map { it.label })
    }

    @Test
    fun `a category that the offer leaves empty is not shown, and nothing is promoted without a special product`() = runTest(dispatcher) {
        // Only the unit ticket, in both the SDK offer and the BFF catalogue.
        val viewModel = viewModel(listOf(offer(0x101, "2", "T-UNIT", "Ticket à l'unité")), "[" + bffProduct(0x101, "unit", "Ticket", "T-UNIT") + "]")
        // Same background subscription as in the first case.
        backgroundScope.launch { viewModel.uiState.collect {} }

        val items = viewModel.shown()

        // Casting every item to Category throws on any title or product item, so this also checks
        // that no promoted section appears.
        assertEquals(listOf(app.getString(R.string.tickets_catalog_category_tickets_title)), items.map { (it as CatalogItemUiModel.Category).label })
    }
}
