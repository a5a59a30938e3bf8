/*
 * Builds NlpCheckEligibilityUseCaseImpl over a real Retrofit stack pointed at MockWebServer. Each
 * test queues raw HTTP responses and can inspect the request the use case sent. Results come back
 * as Either: Right with NlpEligibilityDomain when the user is eligible, Left with a NotEligible or
 * Error cause otherwise. The current source type is fixed to HCE.
 */
package fr.galrotec.library.tickets.data.nlp

import arrow.core.Either
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpEligibilityDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.nlp.repository.NlpCheckEligibilityRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpCheckEligibilityUseCaseImpl
import fr.galrotec.library.tickets.datasource.nlp.datasource.CheckEligibilityDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * The direct-debit subscription's eligibility check (after sign-in and card association): the
 * tickets server answers for the NL+ offer and the subscription being resumed; an ineligible user
 * gets the server's reason and code, a failed call an error.
 */
class NlpCheckEligibilityTest {

    /**
     * Queued responses are served in the order they were enqueued.
     */
    private val server = MockWebServer()

    private val phoneTickets = object : GetCurrentSourceTypeUseCase {
        // Answers HCE whatever param says.
        override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE)
    }

    /**
     * server.url starts the server on first use and gives the base URL. ignoreUnknownKeys lets
     * decoding skip fields the models do not declare.
     */
    private val eligibility = NlpCheckEligibilityUseCaseImpl(
        phoneTickets,
        NlpCheckEligibilityRepositoryImpl(
            CheckEligibilityDataSource(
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

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an eligible user may subscribe, the subscription being resumed is named`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"eligible": true, "reason": null, "ineligibilityCode": null}"""))

        // A null reason from the server becomes an empty string in the domain result.
        assertEquals(Either.Right(NlpEligibilityDomain(true, "")), eligibility("378164998"))
        val request = server.takeRequest()
        assertEquals("/me/subscriptions/check-eligibility", request.path)
        val body = request.body.readUtf8()
        // The id passed as the string "378164998" goes out as the number 378164998, next to the
        // NLplus offer. If the check fails, the body itself is the assertion message.
        assertTrue(body, body.contains("\"offer\":\"NLplus\"") && body.contains("\"subscriptionId\":378164998"))
    }

    @Test
    fun `an ineligible user gets the reason, a failed call an error`() = runBlocking {
        server.enqueue(
            MockResponse().setBody("""{"eligible": false, "reason": "subscription already started", "ineligibilityCode": "ALREADY_SUBSCRIBED"}"""),
        )
        // Queued second, so the second call gets the 500.
        server.enqueue(MockResponse().setResponseCode(500))

        // The server's reason and code are carried into NotEligible, and a null subscription id
        // still makes the call.
        assertEquals(
            Either.Left(NlpCheckEligibilityUseCase.Cause.NotEligible("subscription already started", "ALREADY_SUBSCRIBED")),
            eligibility(null),
        )
        // A non-2xx answer comes back as an Error cause with this message rather than as a thrown
        // exception.
        assertEquals(Either.Left(NlpCheckEligibilityUseCase.Cause.Error("Response is not successful")), eligibility(null))
    }
}
