/*
 * Builds the basket view model from real local storage and use cases, fake sign-in state and
 * null-returning proxies, then checks what it shows and which events it emits. basket stores the
 * product selection in a fresh local repository before building the view model, which reads it
 * back through that same repository. A background collector gathers events from uiEvent. The
 * payment data is read afterwards from the shared paymentHelper the view model was given. All
 * coroutine contexts are Unconfined and Main is the test dispatcher, so state is ready without
 * advancing time.
 */
package fr.galrotec.feature.tickets.catalog

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import arrow.core.Either
import com.calvevel.account.utils.customtab.CustomTabIntentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.FileHelper
import fr.galrotec.feature.tickets.account.manager.PictureHelper
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.catalog.usecase.CheckAccountCompletionToBuyUseCaseImpl
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel.UiAction
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel.UiEvent
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.navigation.extras.TicketAuthRedirectionCause
import fr.galrotec.library.navigation.extras.TicketsAuthOrigin
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.catalog.usecases.GetUserProductSelectionUseCaseImpl
import fr.galrotec.library.tickets.data.catalog.usecases.SetUserProductSelectionUseCaseImpl
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The basket, last step of the catalogue before payment: it shows the chosen product and its total,
 * sends a signed-out buyer on the phone to sign in first, and hands the payment the basket and the
 * receipt email only once the sales terms are accepted.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsBasketTest {

    /**
     * This one dispatcher serves as Main and as runTest's dispatcher, so both share one scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Stands in for an interface with every method returning null; a method with a primitive
     * return type throws when called.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * A getter, so the application is fetched from Robolectric on each use rather than once at
     * construction.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so the assertions can read tmpPaymentData and tmpPurchaseData after the view
     * model writes them.
     */
    private val paymentHelper = TicketsPaymentHelper()

    /** Four t+ tickets at 2.50 each, chosen on the product detail screen and kept locally. */
    private val selection = UserProductSelection(
        articleCodeId = "TPLUS",
        productTitle = "Ticket t+",
        quantity = 4,
        offerZone = null,
        selectedDate = null,
        totalPrice = 1000,
        requireAuth = true,
        productId = ContractTariff.TICKET_T_PLUS.productId.toString(),
        networkId = "1",
        paymentInfoItemCategory = null,
        paymentInfoProductCategory = null,
    )

    /**
     * isDemat goes into the SavedStateHandle; logged decides both the user use case's answer and
     * isLogged.
     */
    private fun basket(isDemat: Boolean, logged: Boolean): TicketsBasketViewModel {
        val repository = TicketsLocalRepositoryImpl()
        // runBlocking stores the selection before the view model exists, so the selection is
        // already in the repository when the view model is built.
        runBlocking { SetUserProductSelectionUseCaseImpl(contexts, repository).invoke(selection) }
        // Only returned when logged; otherwise the use case answers Left(Retry).
        val user = UserDomain("u1", "ana@example.org", "Ana", "B", Instant.fromEpochSeconds(0), null)
        // Passed twice to the view model constructor, in two different parameters.
        val getUser = object : AppAuthGetUserUseCase {
            override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                if (logged) Either.Right(user) else Either.Left(AppAuthGetUserUseCase.Error.Retry)
        }
        val isLogged = object : IsLoggedUseCase {
            override suspend fun invoke(): Result<Boolean> = Result.success(logged)
        }
        val noCache = object : IdfmInvalidateUserCacheUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit)
        }
        // All five dependencies are null-returning proxies, as is the custom tab provider given to
        // TicketsIntents below.
        val remoteConfig = TicketsRemoteConfigHelper(unused(), unused(), unused(), unused(), unused())
        val pictures = TicketsPictureManager(getUser, remoteConfig, contexts, FileHelper(app), PictureHelper(app), unused<AppConfig>())
        // Real shared preferences back the source type preference, read under demat with HCE as
        // its default.
        val preferences = app.getSharedPreferences("tickets", Context.MODE_PRIVATE)
        // Analytics and the Piano manager are built over the Robolectric app; the Piano manager
        // gets null-returning consent and visitor use cases.
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val piano = PianoAnalyticsManager(
            app,
            unused<GetPrivacyConsentsUseCase>(),
            unused<GetAudienceMeasureVisitorUseCase>(),
            PianoStatusMapper(),
            "collect.example",
            1,
        )
        // The SavedStateHandle carries isDemat and the article code TPLUS, the same code as the
        // stored selection.
        return TicketsBasketViewModel(
            SavedStateHandle(mapOf("isDemat" to isDemat, "articleCodeId" to "TPLUS")),
            app,
            getUser,
            getUser,
            unused<AppAuthLoginUseCase>(),
            TicketsCatalogTracker(TicketsEcommerceFactory(), analytics, piano, BatchEventWrapper()),
            paymentHelper,
            TicketsEcommerceFactory(),
            CheckAccountCompletionToBuyUseCaseImpl(pictures, getUser, isLogged, contexts),
            GetCurrentSourceTypeUseCaseImpl(StringPreference(preferences, "demat", "HCE")),
            noCache,
            isLogged,
            GetUserProductSelectionUseCaseImpl(contexts, repository),
            remoteConfig,
            TicketsIntents(unused<CustomTabIntentProvider>()),
        )
    }

    @Test
    fun `on the phone a signed-out buyer sees the product and is sent to sign in before any payment`() = runTest(dispatcher) {
        val viewModel = basket(isDemat = true, logged = false)
        val events = mutableListOf<UiEvent>()
        // Both collectors run in backgroundScope, which runTest cancels at the end, so the endless
        // collect calls do not keep the test running.
        backgroundScope.launch { viewModel.uiEvent.collect { events += it } }
        backgroundScope.launch { viewModel.uiState.collect {} }

        // totalPrice is the stored 1000 (4 × 250) formatted with toPriceFormat, and the
        // description formats the quantity 4 as a string.
        val product = viewModel.uiState.value.productBasketUiModel!!
        assertEquals("Ticket t+", product.title)
        assertEquals(app.getString(R.string.tickets_recap_item_quantity, "4"), product.description)
        assertEquals(1000.toPriceFormat().toString(), product.totalPrice)
        // single fails unless exactly one event was emitted, so the signed-out buyer gets the
        // onboarding redirect and nothing else.
        val onboarding = events.single() as UiEvent.NavigateToAccountOnboarding
        assertEquals(TicketAuthRedirectionCause.LOGIN, onboarding.ticketRedirectionExtras.cause)
        assertTrue(onboarding.ticketRedirectionExtras.origin is TicketsAuthOrigin.BASKET)
        // Signed out, no user part of the basket is built.
        assertNull(viewModel.uiState.value.userBasketUiModel)
    }

    @Test
    fun `a pass basket is paid only once the sales terms are accepted, and the payment gets the basket and the email`() = runTest(dispatcher) {
        val viewModel = basket(isDemat = false, logged = true)
        val events = mutableListOf<UiEvent>()
        backgroundScope.launch { viewModel.uiEvent.collect { events += it } }
        backgroundScope.launch { viewModel.uiState.collect {} }

        // Signed in, the user part is built at once, with the buy button disabled until the terms
        // are ticked.
        val confirmation = viewModel.uiState.value.userBasketUiModel!!
        assertEquals("ana@example.org", confirmation.userEmail)
        assertEquals(false, confirmation.buyBtnEnable)
        // Paying before the terms are accepted must emit no event.
        viewModel.sendIntent(UiAction.OnPayClicked)
        assertTrue(events.isEmpty())

        // Ticking the terms enables the button; the second tap must emit NavigateToPayment and
        // nothing else.
        viewModel.sendIntent(UiAction.CguCheckChanged(true))
        assertEquals(true, viewModel.uiState.value.userBasketUiModel!!.buyBtnEnable)
        viewModel.sendIntent(UiAction.OnPayClicked)

        assertEquals(listOf<UiEvent>(UiEvent.NavigateToPayment), events)
        // The view model filled the shared paymentHelper with isDemat false from the
        // SavedStateHandle, the signed-in user's email, and the stored selection's code, total and
        // quantity.
        val payment = paymentHelper.tmpPaymentData
        assertEquals(false, payment.isDemat)
        assertEquals("ana@example.org", payment.localEmail)
        assertEquals("TPLUS", payment.localBasket.articleCode)
        assertEquals(1000, payment.localBasket.totalAmount)
        assertEquals(4, payment.localBasket.quantity)
        assertEquals(4, paymentHelper.tmpPurchaseData.qty)
    }
}
