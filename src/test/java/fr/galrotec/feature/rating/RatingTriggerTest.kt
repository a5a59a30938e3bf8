/*
 * Covers the rating prompt path. TriggerRatingUseCaseImpl emits a trigger into a shared
 * TriggerRatingRepository, ShouldTriggerRatingEventUseCaseImpl reads it back, and
 * RatingTriggerManager decides the response. The manager weighs the remote config defaults set in
 * init, a launch count and a last rate kept in a preferences file, and an app version code from a
 * proxied AppConfig. The tests change those preferences and appVersionCode between checkTrigger
 * calls to walk through each case.
 */
package fr.galrotec.feature.rating

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.manager.TriggerResponse
import fr.galrotec.feature.rating.model.LastRate
import fr.galrotec.feature.rating.repository.RatingRemoteConfigRepository
import fr.galrotec.feature.rating.repository.TriggerRatingRepository
import fr.galrotec.feature.rating.usecase.impl.ShouldTriggerRatingEventUseCaseImpl
import fr.galrotec.feature.rating.usecase.impl.TriggerRatingUseCaseImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.repository.CorePrefRepository
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rating prompt after an itinerary search: the search emits its trigger, and the trigger
 * manager decides from the remote configuration, the launch count and the last rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingTriggerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("rating_test", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The launch count, starting from 0. It is shared by the manager's CorePrefRepository and by
     * launches.
     */
    private val launchCount = LongPreference(prefs, "launch_count", 0L)
    /**
     * The last rate, stored as JSON. The second test writes it directly to move its timestamp or
     * replace it.
     */
    private val lastRate = JsonPreference(prefs, "rating_last_rate", json, LastRate.serializer())
    /**
     * The proxy reads this on every call, so changing it changes the version that later checks
     * see.
     */
    private var appVersionCode = 10

    /**
     * Every Int method of AppConfig answers appVersionCode and every Boolean method answers false.
     * Any other method answers an empty string.
     */
    private val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        when (method.returnType) {
            Int::class.javaPrimitiveType -> appVersionCode
            Boolean::class.javaPrimitiveType -> false
            else -> ""
        }
    } as AppConfig

    /**
     * FakeReviewManager stands in for the Play in-app review, so no store service is involved.
     */
    private val manager = RatingTriggerManager(
        RatingRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), json)),
        appConfig,
        lastRate,
        LongPreference(prefs, "rating_later_timestamp", 0L),
        CorePrefRepository(launchCount),
        FakeReviewManager(context),
        TimeRepository(),
    )

    init {
        // No fetch is made in these tests, so the manager works from these defaults: at least 2
        // launches, 7 days of grace, a score of at least 9 to rate, configuration version 3, and
        // only the route-search trigger enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "rating_pop_up_configuration" to
                    """{"min_launch": 2, "grace_time_in_days": 7, "min_score_to_rate": 9, "version": 3,
                       "triggers_enabled": ["ROUTE_SEARCH_COMPLETED"]}""",
            ),
        )
    }

    /**
     * Each increment goes through a new CorePrefRepository over the same preference, so the counts
     * add up across calls.
     */
    private fun launches(count: Int) = repeat(count) { CorePrefRepository(launchCount).incrementLaunchCount() }

    @Test
    fun `an itinerary search prompts once the app was launched often enough`() = runBlocking {
        val repository = TriggerRatingRepository()
        // Unconfined dispatchers run the emit in the caller. The trigger is therefore in the
        // repository before first() reads it.
        val unconfined = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        TriggerRatingUseCaseImpl(unconfined, repository)(Trigger.RouteSearchCompleted)
        // first() suspends until a trigger is available and returns that one.
        val trigger = ShouldTriggerRatingEventUseCaseImpl(repository)().first()
        assertEquals(Trigger.RouteSearchCompleted, trigger)

        // Two launches are not enough against min_launch 2, while a third one prompts.
        launches(2)
        assertEquals(TriggerResponse.DontTrigger, manager.checkTrigger(trigger))
        launches(1)
        assertEquals(TriggerResponse.DoTrigger, manager.checkTrigger(trigger))
        // A trigger the configuration does not enable never prompts.
        assertEquals(TriggerResponse.DontTrigger, manager.checkTrigger(Trigger.SavePlaceBookmark))
    }

    @Test
    fun `after a rate the prompt waits for the grace period, then depends on the rate and versions`() {
        // Five launches, well past the minimum, so only the last rate can hold the prompt back.
        launches(5)
        // A score of 10 is at least min_score_to_rate 9. Right after rating, the 7-day grace
        // period blocks the prompt.
        manager.saveLastRate(10)
        assertEquals(TriggerResponse.DontTrigger, manager.checkTrigger(Trigger.RouteSearchCompleted))

        // Eight days back, one day past the 7-day grace period.
        val longAgo = TimeRepository.now().apply { add(java.util.Calendar.DAY_OF_YEAR, -8) }.timeInMillis
        // copy keeps the saved score and versions and only moves the timestamp.
        lastRate.set(lastRate.get()!!.copy(timestamp = longAgo))
        // A promoter on the same configuration version is sent to the store's in-app review.
        assertEquals(TriggerResponse.TriggerReviewApi, manager.checkTrigger(Trigger.RouteSearchCompleted))

        // A detractor is asked again, with the detractor screen, once the app was updated.
        lastRate.set(LastRate(isPositiveRate = false, lastRateScore = 4, appVersionCode = 10, version = 3, timestamp = longAgo))
        // The detractor rated on app version 10, the one still installed, so there is no prompt.
        assertEquals(TriggerResponse.DontTrigger, manager.checkTrigger(Trigger.RouteSearchCompleted))
        // With the proxy now answering 11, the app counts as updated since the detractor's rate.
        appVersionCode = 11
        assertEquals(TriggerResponse.TriggerDetractor, manager.checkTrigger(Trigger.RouteSearchCompleted))
    }
}
