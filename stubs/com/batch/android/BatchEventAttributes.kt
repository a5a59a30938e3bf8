// Stand-in for the Batch SDK (not served by the registry): profile, user, messaging and push calls do nothing.

package com.batch.android

import java.util.Date

class BatchEventAttributes {
    private val attributes = mutableMapOf<String, Any>()

    fun put(key: String, value: String) = apply { attributes[key] = value }

    fun put(key: String, value: Int) = apply { attributes[key] = value }

    fun put(key: String, value: Long) = apply { attributes[key] = value }

    fun put(key: String, value: Float) = apply { attributes[key] = value }

    fun put(key: String, value: Double) = apply { attributes[key] = value }

    fun put(key: String, value: Boolean) = apply { attributes[key] = value }

    fun put(key: String, value: Date) = apply { attributes[key] = value }
}
