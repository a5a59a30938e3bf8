/*
 * Holds whether a tweet thread is active, along with an account alias and URL.
 */
package fr.galrotec.library.traffic.domain.model

data class TwitterDetails(val isThreadActive: Boolean, val twitterAlias: String, val twitterUrl: String)
