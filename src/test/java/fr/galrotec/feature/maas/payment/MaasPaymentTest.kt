/*
 * Tests the MaaS payment view models under Robolectric against a local mock HTTP server, with the
 * real payment repository built on generated Retrofit APIs. Each network test queues canned
 * responses first, then calls the view model. It records every LiveData emission with
 * observeForever and waits in awaitOutcomes until the expected count arrives. It then checks the
 * recorded requests. The card-choice and redirect-URL tests queue no responses and check only the
 * view models' own state and return values.
 */
package fr.galrotec.feature.maas.payment

import arrow.core.Either
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentRedirectionUiModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import fr.galrotec.feature.maas.payment.viewmodel.MaasConfirmPaymentViewModel
import fr.galrotec.feature.maas.payment.viewmodel.MaasInitPaymentViewModel
import fr.galrotec.feature.maas.payment.viewmodel.MaasPaymentMethodsViewModel
import fr.galrotec.library.api.bff.generated.apis.OrdersConfirmPaymentApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitPaymentApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.utils.PhoneNumberHelper
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.payment.domain.MaasPaymentConstantKt
import fr.galrotec.library.maas.data.payment.domain.usecase.WaitForPaymentEventUseCase
import fr.galrotec.library.maas.data.payment.repository.MaasPaymentRepositoryImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * MaaS payment: choosing the card (expired cards stay blocked), the payment page's return and
 * cancel pages, and the server's confirmation with its errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaasPaymentTest {

    /**
     * Replies with queued responses in the order they were enqueued and records each request it
     * receives. JUnit builds a new test instance per method, so each test gets a fresh server, and
     * tearDown shuts it down afterwards.
     */
    private val server = MockWebServer()

    /**
     * Points the generated APIs at the mock server root, so paths such as /orders/confirm-payment
     * hit it. With ignoreUnknownKeys, response bodies can carry fields that the models lack
     * without failing to parse.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * Every context is Unconfined, so launched coroutines start in the calling thread. After a
     * suspension they resume on whichever thread resumes them, which is why results can arrive off
     * the main thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Signed-in rider whose phone number is "0600000000". The init-payment test expects this
     * number in the request body.
     */
    private val signedIn = object : AppAuthGetUserUseCase {
        override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
            Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", null, "0600000000"))
    }

    /**
     * Any call throws IllegalStateException through error() rather than returning a failed Result.
     * The tests here must not reach a payment-event wait.
     */
    private val noEventExpected = object : WaitForPaymentEventUseCase {
        override suspend fun invoke(param: String): Result<String> = error("no payment event expected")
    }

    /**
     * Builds a fresh repository on each call, with its own local store, so view models built in
     * one test share no local state.
     */
    private fun repository() =
        MaasPaymentRepositoryImpl(retrofit.create<OrdersInitPaymentApi>(), retrofit.create<OrdersConfirmPaymentApi>(), MaasDataLocalRepositoryImpl())

    private fun confirmViewModel() = MaasConfirmPaymentViewModel(
        contexts,
        repository(),
        noEventExpected,
        signedIn,
    )

    /**
     * Runs after each test, including failing ones, so the server's port is released.
     */
    @After
    fun tearDown() = server.shutdown()

    // The call answers on OkHttp's thread and posts to the main looper: idle it until the outcome lands.
    private fun awaitOutcomes(outcomes: List<*>, count: Int) {
        // The wait is capped at 5 seconds and returns silently on timeout. The assertions that
        // follow then report the missing outcome.
        val deadline = System.currentTimeMillis() + 5_000
        while (outcomes.size < count && System.currentTimeMillis() < deadline) {
            // Sleeps 20 ms, then runs every task posted to the main looper. For example, with
            // count 2 the loop continues until a second outcome has been recorded.
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun `the payment page's return page gives the token, the cancel page cancels, other pages decide nothing`() {
        // No responses are queued, because verifyTransactionStatus only inspects the URL it is
        // given.
        val model = confirmViewModel()
        val returnUrl = MaasPaymentConstantKt.getRETURN_URL()

        // On the return URL, the paylinetoken query parameter becomes the token. Without it the
        // result is TokenNotFound, and the cancel URL gives Cancelled. A page on another address
        // gives null even with a paylinetoken, so a token is read only from the return URL.
        assertEquals(MaasPaymentRedirectionUiModel.Success("tok1"), model.verifyTransactionStatus("$returnUrl?paylinetoken=tok1"))
        assertEquals(MaasPaymentRedirectionUiModel.TokenNotFound, model.verifyTransactionStatus(returnUrl))
        assertEquals(MaasPaymentRedirectionUiModel.Cancelled, model.verifyTransactionStatus(MaasPaymentConstantKt.getCANCEL_URL()))
        assertNull(model.verifyTransactionStatus("https://payment.example/form?paylinetoken=tok1"))
    }

    @Test
    fun `the server's confirmation refuses a vehicle taken meanwhile and reports other failures as errors`() {
        // The first confirm call gets 409 and the second gets 500, because the server answers in
        // queue order.
        server.enqueue(MockResponse().setResponseCode(409))
        server.enqueue(MockResponse().setResponseCode(500))
        val model = confirmViewModel()
        val outcomes = mutableListOf<MaasConfirmPaymentUiModel>()
        // observeForever needs no lifecycle owner and records every emission in order.
        model.confirmPaymentLive.observeForever { outcomes += it }

        model.confirmPaymentSuccess("tok1")
        // Waiting for the first outcome before the second call keeps each call paired with its own
        // queued response.
        awaitOutcomes(outcomes, 1)
        model.confirmPaymentSuccess("tok2")
        awaitOutcomes(outcomes, 2)

        // takeRequest returns the earliest recorded request, the one carrying "tok1".
        val request = server.takeRequest()
        assertEquals("/orders/confirm-payment", request.path)
        assertTrue(request.body.readUtf8().contains("tok1"))
        // The 409 conflict maps to VehicleNotAvailableError, and the 500 maps to the generic
        // Error.
        assertEquals(listOf(MaasConfirmPaymentUiModel.VehicleNotAvailableError, MaasConfirmPaymentUiModel.Error), outcomes)
    }

    @Test
    fun `an expired card can't be chosen to pay, a valid one can`() {
        val model = MaasPaymentMethodsViewModel(contexts)
        // The card list is present right after construction, with no request. It must hold at
        // least one expired card and one valid card, or first throws NoSuchElementException.
        val cards = model.uiModelLive.value!!.listItems.filterIsInstance<MaasPaymentMethodsItemUiModel.Card>()

        model.setPaymentMethod(cards.first { it.isExpired })
        assertFalse(model.isDoneButtonEnabled())
        // Choosing an expired card disables both the done button and the continue button.
        assertFalse(model.uiModelLive.value!!.isContinueButtonEnabled)

        model.setPaymentMethod(cards.first { !it.isExpired })
        assertTrue(model.isDoneButtonEnabled())
        assertTrue(model.uiModelLive.value!!.isContinueButtonEnabled)
        // After switching to the valid card, exactly one card is marked selected, so choosing a
        // card clears the previous choice.
        assertEquals(1, model.uiModelLive.value!!.listItems.count { it is MaasPaymentMethodsItemUiModel.Card && it.isSelected })
    }

    @Test
    fun `the order's payment refused by the billing service ends on the payment error, and a rider without a phone is not sent`() {
        // Only one response is queued: a 402 refusal from the billing service, with an UNPAID
        // body.
        server.enqueue(MockResponse().setResponseCode(402).setBody("""{"status":"UNPAID","paid":false}"""))
        val noPhone = object : AppAuthGetUserUseCase {
            override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", null, null))
        }
        val urls = mutableListOf<String>()
        val errors = mutableListOf<Unit>()
        // The signed-in rider's init gets the 402 and ends on the error. The rider without a phone
        // also ends on the error, without sending a request.
        for (user in listOf(signedIn, noPhone)) {
            val model = MaasInitPaymentViewModel(contexts, repository(), PhoneNumberHelper(PhoneNumberUtil.getInstance()), user)
            model.confirmOrderLive.observeForever { urls += it }
            model.confirmOrderErrorLive.observeForever { errors += it }
            model.initPayment()
            // The target is computed before each call, so it is 1 on the first pass and 2 on the
            // second.
            awaitOutcomes(errors, errors.size + 1)
        }

        val request = server.takeRequest()
        assertEquals("/orders/init-payment", request.path)
        val body = request.body.readUtf8()
        // The init body carries the rider's phone number and the return URL that
        // verifyTransactionStatus later recognizes.
        assertTrue(body.contains("0600000000") && body.contains(MaasPaymentConstantKt.getRETURN_URL()))
        // A single recorded request shows that the phoneless rider's attempt never reached the
        // server.
        assertEquals(1, server.requestCount)
        assertEquals(2, errors.size)
        // Neither failure produced a payment-page URL.
        assertTrue(urls.isEmpty())
    }
}
