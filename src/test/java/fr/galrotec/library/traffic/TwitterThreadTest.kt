/*
 * Runs the Twitter-thread use case with its real repository and converter against a MockWebServer.
 * The context provider gives Unconfined dispatchers, so everything runs on the runBlocking thread.
 * The use case returns a Kotlin Result, which getOrThrow and isFailure read. The first test queues
 * one thread with two tweets, one holding video media and one with none; the second test queues a
 * 500.
 */
package fr.galrotec.library.traffic

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.traffic.data.repository.RemoteTwitterThreadToTwitterThreadConverter
import fr.galrotec.library.traffic.data.repository.TwitterThreadRepositoryImpl
import fr.galrotec.library.traffic.domain.usecase.impl.GetTwitterThreadUseCaseImpl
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
 * A line's Twitter thread read from the BFF: tweets carry the line's name and the account id,
 * and a video shows its preview image; a server error gives a failure.
 */
class TwitterThreadTest {

    private val server = MockWebServer()

    private val getTwitterThread = GetTwitterThreadUseCaseImpl(
        object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        },
        TwitterThreadRepositoryImpl(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .build()
                .create(),
            RemoteTwitterThreadToTwitterThreadConverter(),
        ),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a line's thread comes back with the line name and the preview of a video`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"line": {"id": "L1", "name": "Ligne 1", "displayCode": "1", "businessMode": "METRO"},
                    "twitterAccountInfos": {"isThreadActive": true, "twitterId": "Ligne1_X", "twitterUrl": "https://x.test/Ligne1_X"},
                    "tweets": [
                      {"date": "2026-12-14T08:00:00Z", "text": "Trafic perturbé", "tweetUrl": "https://x.test/1",
                       "media": {"type": "VIDEO", "url": "https://x.test/v.mp4", "previewUrl": "https://x.test/v.jpg", "ratio": 1.5}},
                      {"date": "2026-12-14T09:00:00Z", "text": "Trafic rétabli", "tweetUrl": "https://x.test/2"}
                    ]}""",
            ),
        )

        // getOrThrow rethrows the failure, so a failed call ends the test with that exception.
        val thread = getTwitterThread("L1").getOrThrow()

        // The line id given to the use case becomes a segment of the request path.
        assertEquals("/lines/L1/twitter-thread", server.takeRequest().path)
        // The alias comes from twitterAccountInfos.twitterId, not from the account URL.
        assertEquals("Ligne1_X", thread.twitterAlias)
        // Tweet order is kept. The video tweet shows its previewUrl rather than the video's url,
        // and the tweet with no media gives null.
        assertEquals(listOf("https://x.test/v.jpg", null), thread.trafficLineTweets.map { it.imageUrl })
        // Every tweet takes its user name from the line's name; the set collapses the two tweets
        // to one value.
        assertEquals(setOf("Ligne 1"), thread.trafficLineTweets.map { it.userName }.toSet())
    }

    @Test
    fun `a server error gives a failure`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        // The 500 reaches the caller as a failed Result rather than as a thrown exception.
        assertTrue(getTwitterThread("L1").isFailure)
    }
}
