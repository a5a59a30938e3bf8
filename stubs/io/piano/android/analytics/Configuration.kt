// Stand-in for Piano Analytics (not served by the registry): events are dropped.

package io.piano.android.analytics

class Configuration private constructor(val collectDomain: String, val site: Int) {
    class Builder(private val collectDomain: String, private val site: Int) {
        fun build() = Configuration(collectDomain, site)
    }
}
