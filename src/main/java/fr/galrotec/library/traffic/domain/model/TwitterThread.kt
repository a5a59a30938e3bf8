/*
 * A list of tweets grouped with an account alias and URL.
 */
package fr.galrotec.library.traffic.domain.model

data class TwitterThread(val trafficLineTweets: List<TrafficLineTweet>, val twitterAlias: String, val twitterUrl: String)
