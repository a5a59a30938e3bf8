package com.cysafen.sdk.ugap.configure.exception

/**
 * A field needed from the stored configuration is absent.
 */
class MissingConfigurationFieldException(message: String? = null) : Exception(message)
