package com.cysafen.sdk.ugap.common.entrypoint

/**
 * Wrapper class to pass an entry point status and Cause
 */
class StatusAndCause(
    var status: Status,
    var cause: Cause
) {
    /**
     * Both fields are mutable, so this shows their values at call time.
     */
    override fun toString(): String {
        return "StatusAndCause{" +
                "status=" + status +
                ", cause=" + cause + '}'
    }
}
