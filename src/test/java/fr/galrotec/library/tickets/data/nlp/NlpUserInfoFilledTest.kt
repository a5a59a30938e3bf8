/*
 * Runs the personal-information use case over its real subscriptions repository, with one
 * in-memory local repository passed to both, so the subscription the test stores is the one the
 * use case reads. Account data comes from /me on a MockWebServer that every Retrofit service here
 * shares, and Robolectric supplies the application context the repository takes. When the stored
 * holder is empty, the use case answers NotFilled without calling /me, as the request count in the
 * second test shows.
 */
package fr.galrotec.library.tickets.data.nlp

import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsAddressDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserInfoFilledUseCaseImpl
import fr.galrotec.library.tickets.datasource.nlp.datasource.GetUserInfoDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpContractManagementDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserConsentDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import retrofit2.create

/**
 * The NL+ stepper's personal information step: it passes once the subscription holds the holder's
 * name and address (confirmed on the connect site) and the account (/me) its address, mobile number
 * and birth date; the first missing group is named, and an empty subscription asks for the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NlpUserInfoFilledTest {

    private val server = MockWebServer()
    /**
     * This single instance is shared: it is given to the use case and to the repository, and
     * subscription() writes into it.
     */
    private val local = TicketsLocalRepositoryImpl()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * Answers HCE for any argument, so whichever source type the use case asks about, it gets this
     * one.
     */
    private val phoneTickets = object : GetCurrentSourceTypeUseCase {
        override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE)
    }
    /**
     * Fixed configuration; the SIS base URL points at the mock server too, so any request built
     * from it also lands there and counts in requestCount.
     */
    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        override fun getCustomerServiceEndPoint() = "endpoint"
        override fun getSisApiKey() = "sis"
        override fun getSisBaseUrl() = server.url("/").toString()
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }
    private val filled = NlpGetUserInfoFilledUseCaseImpl(
        phoneTickets,
        local,
        NlpUserSubscriptionsRepositoryImpl(
            NlpUserContractsDataSource(retrofit.create()),
            NlpContractManagementDataSource(retrofit.create()),
            GetUserInfoDataSource(retrofit.create()),
            NlpUserConsentDataSource(retrofit.create()),
            local,
            envConfig,
            ApplicationProvider.getApplicationContext(),
        ),
        contexts,
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * A null address also blanks the first and last name, giving a subscription with no holder; a
     * non-null address gives a named holder living at that address.
     */
    private fun subscription(address: NlpUserContractsAddressDomain?) = runBlocking {
        local.setNlpUserCurrentSubscription(
            NlpCurrentUserContractDomain(
                "387582905", null, null,
                NlpUserContractDomain(
                    type = "NLplus", contractId = "387582905", scheduledActivationDate = Instant.fromEpochSeconds(1_797_379_200),
                    firstName = if (address == null) "" else "Camille", lastName = if (address == null) "" else "Martin", address = address,
                    lastSubscriptionStepReached = NlpUserContractsLastSubscriptionStepReachedDomain.ELIGIBILITY_TEST,
                    subscriptionInitializedDate = Instant.fromEpochSeconds(1_797_379_200),
                ),
            ),
        )
    }

    /**
     * The /me body. A null phone interpolates as the JSON literal null, because phone?.let gives
     * null, while a number is wrapped in quotes. Its postal code and city match the subscription
     * address.
     */
    private fun me(phone: String?) = MockResponse().setBody(
        """{"id": "user-1", "isDead": false, "deathDeclarationDate": null, "identityDataVerified": true, "accountReference": 1,
            "navigoConnectId": "user-1", "title": null, "lastName": "Martin", "firstName": "Camille", "birthDate": "1990-06-15",
            "emailAddress": "rider@example.com", "emailAddressVerified": true, "mobileNumber": ${phone?.let { "\"$it\"" }},
            "address": {"street": "12 rue des Lilas", "complement": null, "complement2": null, "complement3": null, "city": "Paris",
                        "postalCode": "75019", "country": "FR"}, "lastModificationDate": null, "sigReference": null, "consents": []}""",
    )

    @Test
    fun `a confirmed holder and a complete account pass the step`() = runBlocking {
        subscription(NlpUserContractsAddressDomain(street = "12 rue des Lilas", city = "Paris", postalCode = "75019", country = "FR"))
        server.enqueue(me("+33612345678"))

        // The cast throws if the result is a Left, which fails the test with a ClassCastException
        // rather than an assertion message.
        val info = (filled() as Either.Right).value
        // The account comes from /me; takeRequest returns the first request the server recorded.
        assertEquals("/me", server.takeRequest().path)
        // The full name is the first and last name joined by one space (the subscription and /me
        // hold the same ones here), and the mobile number comes through unchanged.
        assertEquals("Camille Martin" to "+33612345678", info.fullName to info.mobilePhoneNumber)
        // The postal code comes first, then the city, separated by one space.
        assertEquals("75019 Paris", info.addressPostalCodeWithCity)
    }

    @Test
    fun `an account without a mobile number names it, a subscription without holder asks for the form`() = runBlocking {
        subscription(NlpUserContractsAddressDomain(street = "12 rue des Lilas", city = "Paris", postalCode = "75019", country = "FR"))
        server.enqueue(me(null))
        // A named holder with an account that lacks a mobile number gives ErrorMissingField naming
        // PhoneNumber, not NotFilled.
        assertEquals(
            Either.Left(NlpGetUserInfoFilledUseCase.Cause.ErrorMissingField(NlpGetUserInfoFilledUseCase.MissingFieldType.PhoneNumber)),
            filled(),
        )

        // Replaces the stored subscription in the shared local repository with one that has no
        // holder and no address; no mock response is queued for this call.
        subscription(null)
        assertEquals(Either.Left(NlpGetUserInfoFilledUseCase.Cause.NotFilled), filled())
        // Only the first call reached the server: the empty holder ended the second call before
        // any /me request.
        assertEquals(1, server.requestCount)
    }
}
