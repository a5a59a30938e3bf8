/*
 * Closed set of row models for a line's tweet list: a line header, tweets and a footer.
 */
package fr.galrotec.feature.twitter.model

/**
 * Being sealed, a when over these three subclasses can be exhaustive without an else branch.
 */
sealed class TwitterUiModel {

    data class FooterUiModel(

        val twitterAlias: String,

        val twitterUrl: String
    ) : TwitterUiModel()

    data class LineHeaderUiModel(

        val businessMode: String,

        val lineIcon: String,

        val lineCode: String,

        val displayName: String?

    ) : TwitterUiModel()

    /**
     * displayText takes a CharSequence, so either a String or styled text fits; tweetImageUrl may
     * be null.
     */
    data class TweetUiModel(

        val tweetUrl: String,

        val lineImageRes: String,

        val lineImagePlaceHolder: String,

        val businessMode: String,

        val twitterName: String,

        val twitterAlias: String,

        val createdAt: String,

        val displayText: CharSequence,

        val tweetImageUrl: String?
    ) : TwitterUiModel()
}
