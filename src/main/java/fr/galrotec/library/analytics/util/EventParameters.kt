package fr.galrotec.library.analytics.util

import android.os.Bundle
import androidx.annotation.VisibleForTesting

/**
 * Collection of parameters attached to an analytics event.
 *
 * @constructor Instantiate an EventParameters with few initial values.
 */
data class EventParameters(
    private val setUp: (EventParameters) -> Unit
) {
    /**
     * Every added parameter.
     */
    @VisibleForTesting
    val parameters: MutableMap<String, Any> = mutableMapOf()

    /**
     * Runs after the parameters map is initialised because that property is declared above this
     * block, so setUp may call setParam. Moving this block above the declaration would hand setUp
     * a null map.
     */
    init {
        setUp(this)
    }

    /**
     * Add a [String] parameter to this collection.
     */
    fun setParam(key: String, value: String?) {
        // A null value is stored as an empty string. Other values are trimmed, then cut to their
        // first 100 characters, e.g. "  abc  " becomes "abc". The same key set twice keeps the
        // last value.
        val truncatedValue = value?.trim()?.take(100)
        parameters[key] = truncatedValue ?: ""
    }

    /**
     * Add a [Int] parameter to this collection.
     */
    fun setParam(key: String, value: Int) {
        parameters[key] = value
    }

    /**
     * Add a [Long] parameter to this collection.
     */
    fun setParam(key: String, value: Long) {
        parameters[key] = value
    }

    /**
     * Add a [Double] parameter to this collection.
     */
    fun setParam(key: String, value: Double) {
        parameters[key] = value
    }

    /**
     * Add a [Boolean] parameter to this collection.
     */
    fun setParam(key: String, value: Boolean) {
        parameters[key] = value
    }

    /**
     * Add a [List] of [Bundle] parameter to this collection.
     */
    fun setParam(key: String, value: List<Bundle>) {
        parameters[key] = value
    }

    /**
     *  Add internal parameters of another [EventParameters].
     */
    fun setParams(params: EventParameters) {
        // Keys already present are overwritten by the values from params.
        this.parameters.putAll(params.parameters)
    }

    override fun toString(): String = parameters.entries.joinToString(", ", "{", "}")
}
