/*
 * Converts tweets whose creation time is a set number of minutes before now and checks the UI
 * model's author, alias, text, line image and age text. The age cases trace the units: 30 minutes
 * gives "30 min", 300 gives "5 h", 1440 still gives "24 h", and 3000 minutes, that is 50 hours,
 * gives "2 j".
 */
package fr.galrotec.feature.twitter

import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.twitter.repository.TrafficLineTweetToTwitterUiModelConverter
import fr.galrotec.library.traffic.domain.model.TrafficLineTweet
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A line's tweet shows its author, text and an age in minutes under an hour, in hours up to a
 * day, then in days.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrafficLineTweetConverterTest {

    private val converter = TrafficLineTweetToTwitterUiModelConverter(ApplicationProvider.getApplicationContext())

    /**
     * The creation instant is the current time minus minutes × 60 000 ms; the converter runs a
     * moment later, so the age it sees is slightly above the whole number of minutes asked for.
     */
    private fun tweetPostedMinutesAgo(minutes: Long) = TrafficLineTweet(
        url = "https://social.example/ligne1/1",
        fullText = "Trafic perturbé",
        imageUrl = null,
        createdAtTime = Instant.fromEpochMilliseconds(System.currentTimeMillis() - minutes * 60_000),
        userName = "Ligne 1",
        userAlias = "Ligne1",
    )

    @Test
    fun tweetShowsItsAuthorTextAndAge() {
        val tweet = converter.convert(tweetPostedMinutesAgo(30), "line:1", "1", "METRO")

        assertEquals("Ligne 1", tweet.twitterName)
        assertEquals("Ligne1", tweet.twitterAlias)
        assertEquals("Trafic perturbé", tweet.displayText)
        // The first string argument comes back unchanged as lineImageRes.
        assertEquals("line:1", tweet.lineImageRes)
        assertEquals("30 min", tweet.createdAt)
    }

    @Test
    fun ageSwitchesToHoursThenToDaysPastTwentyFourHours() {
        assertEquals("5 h", converter.convert(tweetPostedMinutesAgo(5 * 60), "line:1", "1", "METRO").createdAt)
        assertEquals("24 h", converter.convert(tweetPostedMinutesAgo(24 * 60), "line:1", "1", "METRO").createdAt)
        // 50 hours is 2 days and 2 hours; the expected text counts whole days only.
        assertEquals("2 j", converter.convert(tweetPostedMinutesAgo(50 * 60), "line:1", "1", "METRO").createdAt)
    }
}
