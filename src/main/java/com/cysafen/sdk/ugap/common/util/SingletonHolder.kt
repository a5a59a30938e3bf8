/*
 * Lazily creates one instance from the first argument given to getInstance, using double-checked
 * locking on a volatile field; later arguments are ignored.
 */
package com.cysafen.sdk.ugap.common.util

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val isByPass = instance
        if (isByPass != null) {
            return isByPass
        }
        return synchronized(this) {
            val checkSynchronized = instance
            if (checkSynchronized != null) {
                checkSynchronized
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is never needed again, so releasing it frees whatever it captured.
                creator = null
                created
            }
        }
    }
}
