/*
 * Maps issuer strings to AuthenticationService instances, trimming trailing slashes on both
 * register and resolve so keys match.
 */
package com.calvevel.account.service

import android.util.Log

object AuthServiceHolder {
    private const val logTag = "[AuthResultReceiver]"

    private val services = mutableMapOf<String, AuthenticationService>()

    val allServices get() = services.values.toList()

    fun register(issuer: String, service: AuthenticationService) {
        val key = issuer.trimEnd('/')
        Log.d(logTag, "Register an AuthenticationService $service with issuer=$issuer key=$key")
        // Registering an existing key replaces its earlier service.
        services[key] = service
    }

    fun resolve(issuer: String): AuthenticationService? = services[issuer.trimEnd('/')]
}
