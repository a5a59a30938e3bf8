// Stand-in for Piano Analytics (not served by the registry): events are dropped.

package io.piano.android.analytics.model

class Event private constructor(val name: String, val properties: Set<Property>) {
    class Builder(private val name: String) {
        private val properties = mutableSetOf<Property>()

        fun properties(properties: Set<Property>) = apply { this.properties += properties }

        fun build() = Event(name, properties.toSet())
    }
}
