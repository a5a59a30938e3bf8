package com.cysafen.sdk.ugap.common.entrypoint

/**
 * Wrapper class to pass all possible SDK states
 */
class StatusReport internal constructor(
    var eli: Status,
    var status: Status,
    var cause: Cause
) {

    /**
     * Each field is rendered through its own toString when this is called.
     */
    override fun toString(): String {
        return "StatusReport{" +
                "eli=" + eli +
                "status=" + status +
                ", cause=" + cause +
                '}'
    }
}
