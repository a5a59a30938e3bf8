package com.cysafen.sdk.ugap.common.util.jwt

/**
 * The token is not a readable JWT (wrong number of parts, bad base64 or bad JSON).
 */
class DecodeException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
