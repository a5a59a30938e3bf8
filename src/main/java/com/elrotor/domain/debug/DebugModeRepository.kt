/*
 * Contract for debug support: a mutable debugMode switch, leveled logging with an optional
 * throwable, and suspending retrieval of collected logs.
 */
package com.elrotor.domain.debug

import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.debug.model.LogsDomain

interface DebugModeRepository {

    var debugMode: Boolean

    fun log(
        type: LogTypeDomain,
        tag: String,
        message: String,
        throwable: Throwable? = null
    )

    suspend fun getLogs(): LogsDomain
}
