// Stand-in for Piano Analytics (not served by the registry): events are dropped.

package io.piano.android.analytics.model

class PrivacyMode(val visitorMode: String) {
    val allowedEventNames: MutableSet<String> = mutableSetOf()
    val allowedPropertyKeys: MutableMap<String, MutableSet<PropertyName>> = mutableMapOf("*" to mutableSetOf())

    companion object {
        @JvmField
        val EXEMPT = PrivacyMode("exempt")
    }
}
