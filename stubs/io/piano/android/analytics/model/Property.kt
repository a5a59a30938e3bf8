// Stand-in for Piano Analytics (not served by the registry): events are dropped.

package io.piano.android.analytics.model

data class Property(val name: PropertyName, val value: Any)
