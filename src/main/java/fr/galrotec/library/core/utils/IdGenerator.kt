package fr.galrotec.library.core.utils

import androidx.annotation.GuardedBy

/**
 * Class generating integers in an incremental way, one per distinct key.
 */
class IdGenerator {
    private val idByKey = mutableMapOf<String, Int>()
    @GuardedBy("map") /* Used in [getIdFor] which is synchronized */
    private var nextId = 1

    /**
     * Locking on idByKey keeps nextId and the map consistent across threads.
     */
    fun getIdFor(key: String): Int = synchronized(idByKey) {
        // A known key gets back its first id.
        idByKey[key] ?: (++nextId).also { idByKey[key] = it }
    }
}
