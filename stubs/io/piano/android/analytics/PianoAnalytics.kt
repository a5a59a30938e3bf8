// Stand-in for Piano Analytics (not served by the registry): events are dropped.

package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event
import io.piano.android.consents.PianoConsents

class PianoAnalytics private constructor(val configuration: Configuration) {
    private var screenName: String? = null

    fun screenName(name: String) {
        screenName = name
    }

    fun sendEvents(vararg events: Event) {}

    companion object {
        private var instance: PianoAnalytics? = null

        /**
         * Ignores context and pianoConsents; in Piano Analytics, the modes set in pianoConsents
         * filter what gets sent.
         */
        @JvmStatic
        fun init(context: Context, configuration: Configuration, pianoConsents: PianoConsents? = null): PianoAnalytics =
            PianoAnalytics(configuration).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics = checkNotNull(instance) { "PianoAnalytics.init must be called first" }
    }
}
