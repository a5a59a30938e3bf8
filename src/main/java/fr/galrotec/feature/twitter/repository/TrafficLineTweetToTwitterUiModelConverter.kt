/*
 * Builds the tweet row model for the timeline from a domain tweet and the caller's line id, line
 * code and business mode. The only computed field is a localized relative publish age. Every other
 * field is copied across unchanged.
 */
package fr.galrotec.feature.twitter.repository

import android.content.Context
import fr.galrotec.feature.twitter.R
import fr.galrotec.feature.twitter.model.TwitterUiModel
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.traffic.domain.model.TrafficLineTweet
import javax.inject.Inject
import kotlinx.datetime.toStdlibInstant

internal class TrafficLineTweetToTwitterUiModelConverter @Inject constructor(
    private val context: Context,
) {
    fun convert(source: TrafficLineTweet, lineId: String, lineCode: String, businessMode: String): TwitterUiModel.TweetUiModel {
        // Subtracting the creation instant from the current time gives a Duration. A creation time
        // in the future gives a negative value, which falls into the under-one-hour branch.
        val publishingDate = with(TimeRepository.now().toKInstant() - source.createdAtTime.toStdlibInstant()) {
            when {
                inWholeHours < 1 -> context.getString(R.string.tweet_publish_date_less_than_1_hour, inWholeMinutes)
                // Examples: 30 minutes shows 30 with the minutes string, and 5 h 40 shows 5 with
                // the hours string. 24 h 59 still shows 24 hours, because only values above 24
                // switch to days. 50 hours shows 2 days.
                inWholeHours > maxHoursBeforeDays -> context.getString(R.string.tweet_publish_date_more_than_24_hours, inWholeDays)
                else -> context.getString(R.string.tweet_publish_date_less_than_24_hours, inWholeHours)
            }
        }

        return TwitterUiModel.TweetUiModel(
            tweetUrl = source.url,
            lineImageRes = lineId,
            lineImagePlaceHolder = lineCode,
            businessMode = businessMode,
            twitterName = source.userName,
            twitterAlias = source.userAlias,
            createdAt = publishingDate,
            displayText = source.fullText,
            tweetImageUrl = source.imageUrl,
        )
    }

    private companion object {
        const val maxHoursBeforeDays = 24
    }
}
