package fr.galrotec.feature.twitter.ui

/**
 * Callbacks fire only while a listener is set on the adapter.
 */
interface OnTweetClickListener {
    /**
     * Appelée lors d'un clic sur un tweet, avec l'url du tweet en paramètre.
     */
    fun onItemClick(tweetUrl: String)

    /**
     * Appelée lors d'un clic sur le lien du compte Twitter, avec l'url du compte en paramètre.
     */
    fun onAliasClick(twitterUrl: String)
}
