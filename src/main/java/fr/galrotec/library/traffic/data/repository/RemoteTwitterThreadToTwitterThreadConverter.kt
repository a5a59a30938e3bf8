/*
 * Maps a backend line Twitter thread to the domain TwitterThread. Each tweet becomes a
 * TrafficLineTweet, and its media is reduced to at most one image URL.
 */
package fr.galrotec.library.traffic.data.repository

import fr.galrotec.library.api.bff.generated.models.RemoteLineTwitterThreadV1
import fr.galrotec.library.api.bff.generated.models.RemoteTweetMediaV1
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.traffic.domain.model.TrafficLineTweet
import fr.galrotec.library.traffic.domain.model.TwitterThread
import javax.inject.Inject

internal class RemoteTwitterThreadToTwitterThreadConverter @Inject constructor() :
    BaseConverter<RemoteLineTwitterThreadV1, TwitterThread>() {

    override fun doConversion(source: RemoteLineTwitterThreadV1): TwitterThread =
        TwitterThread(
            buildTweets(source),
            source.twitterAccountInfos.twitterId,
            source.twitterAccountInfos.twitterUrl
        )

    private fun buildTweets(thread: RemoteLineTwitterThreadV1): List<TrafficLineTweet> {
        // Author fields come from the thread, not the tweet, so every tweet in a thread shares the
        // line's name and the account id as alias.
        return thread.tweets.map { tweet ->
            TrafficLineTweet(
                url = tweet.tweetUrl,
                fullText = tweet.text,
                imageUrl = tweet.media?.selectMediaUrl(),
                createdAtTime = tweet.date,
                userName = thread.line.name,
                userAlias = thread.twitterAccountInfos.twitterId
            )
        }
    }

    /**
     * An image gives its own URL, while a video gives its preview URL, so a still picture is shown
     * either way.
     */
    private fun RemoteTweetMediaV1.selectMediaUrl(): String? {
        return when (this.type) {
            RemoteTweetMediaV1.RemoteType.IMAGE -> this.url
            RemoteTweetMediaV1.RemoteType.VIDEO -> this.previewUrl
        }
    }
}
