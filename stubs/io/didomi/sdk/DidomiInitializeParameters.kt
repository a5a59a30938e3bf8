// Stand-in for the Didomi consent SDK (not served by the registry): the initialize parameters.

package io.didomi.sdk

data class DidomiInitializeParameters(
    val apiKey: String,
    val noticeId: String? = null,
)
