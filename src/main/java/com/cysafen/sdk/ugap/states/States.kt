package com.cysafen.sdk.ugap.states

/**
 * Stored readiness of a source (HCE, ESE, SIM, EC) under SDK_STATES.
 */
enum class States {
    READY,
    NOT_READY
}
