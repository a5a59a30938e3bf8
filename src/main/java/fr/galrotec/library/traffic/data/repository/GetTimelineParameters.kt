/*
 * Builds the query parameters for fetching an account's timeline. The screen name and the two
 * flags come from the instance, while the count and tweet mode are fixed.
 */
package fr.galrotec.library.traffic.data.repository

import fr.galrotec.library.core.api.call.AbstractHttpParametersMap

data class GetTimelineParameters(
    val screenName: String,
    val shouldIncludeRetweets: Boolean,
    val shouldExcludeReplies: Boolean
) : AbstractHttpParametersMap() {

    override fun addParameters() {
        addParameter(SCREEN_NAME_PARAM, screenName)
        // The flag is sent as a Boolean under a name that excludes, so passing true removes
        // replies.
        addParameter(EXCLUDE_REPLIES_PARAM, shouldExcludeReplies)
        addParameter(COUNT_PARAM, MAX_COUNT)
        addParameter(INCLUDE_RTS_PARAM, shouldIncludeRetweets)
        addParameter(TWEET_MODE_PARAM, EXTENDED_MODE)
    }

    companion object {
        private const val SCREEN_NAME_PARAM = "screen_name"
        private const val EXCLUDE_REPLIES_PARAM = "exclude_replies"
        private const val COUNT_PARAM = "count"
        private const val INCLUDE_RTS_PARAM = "include_rts"
        private const val TWEET_MODE_PARAM = "tweet_mode"
        /**
         * The same page size is requested on every call and cannot be set per instance.
         */
        private const val MAX_COUNT = 200
        private const val EXTENDED_MODE = "extended"
    }
}
