/*
 * Wires the discounts use case to its real repository, data source and a Retrofit service aimed at
 * a MockWebServer, so each use-case call makes one HTTP request that consumes the next queued
 * response, in order. The converter ignores unknown JSON keys and ApiResultCallAdapterFactory
 * wraps each call's outcome. The context provider hands out Dispatchers.Unconfined, so the use
 * case runs on the runBlocking thread without switching.
 */
package fr.galrotec.library.tickets.data.nlp

import arrow.core.Either
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.nlp.NlpProductDiscountDomain
import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpProductDiscountsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.nlp.repository.NlpGetProductsDiscountRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpProductDiscountsUseCaseImpl
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpProductDiscountsDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * The Navigo Liberté+ price list shown before subscribing, read from the BFF: prices in whole
 * units with the daily cap; an empty list or a server error gives an error with its reason.
 */
class NlpProductDiscountsTest {

    private val server = MockWebServer()

    private val productDiscounts = NlpProductDiscountsUseCaseImpl(
        NlpGetProductsDiscountRepositoryImpl(
            NlpProductDiscountsDataSource(
                Retrofit.Builder()
                    .baseUrl(server.url("/"))
                    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                    .addCallAdapterFactory(ApiResultCallAdapterFactory())
                    .build()
                    .create(),
            ),
        ),
        object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        },
    )

    /**
     * JUnit builds a new instance per test, so each test gets its own server, which is shut down
     * here.
     */
    @After
    fun tearDown() = server.shutdown()

    /**
     * The Double is interpolated with its toString, so price(8.65) writes an amount of 8.65 in
     * EUR.
     */
    private fun price(amount: Double) = """{"amount": $amount, "currency": "EUR"}"""

    @Test
    fun `the discounted prices come with the daily cap`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"productsDiscount": [{"displayName": "Ticket t+", "standardPrice": ${price(2.5)}, "discountPrice": ${price(2.0)}}],
                    "dailyCap": ${price(8.65)}}""",
            ),
        )

        // The expected values show amounts losing their fraction rather than being rounded to
        // nearest: 2.5 and 2.0 both give 2, and the cap of 8.65 gives 8.
        assertEquals(
            Either.Right(NlpProductsDiscountDomain(listOf(NlpProductDiscountDomain("Ticket t+", 2, 2)), 8)),
            productDiscounts(),
        )
        assertEquals("/tickets/navigo-liberty-plus/details", server.takeRequest().path)
    }

    @Test
    fun `an empty price list or a server error is an error`() = runBlocking {
        // The two responses are served in queue order: the first call reads the empty list and the
        // second gets the 500.
        server.enqueue(MockResponse().setBody("""{"productsDiscount": [], "dailyCap": ${price(8.65)}}"""))
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(Either.Left(NlpProductDiscountsUseCase.Cause.Error("nlp product discounts are empty")), productDiscounts())
        // A 500 reaches the use case as this error message, which differs from the one for an
        // empty list.
        assertEquals(Either.Left(NlpProductDiscountsUseCase.Cause.Error("Empty BFF nlp product discounts")), productDiscounts())
    }
}
