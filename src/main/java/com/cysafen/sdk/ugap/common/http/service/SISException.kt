/*
 * An exception whose message getFailureSIS searches for known error codes.
 */
package com.cysafen.sdk.ugap.common.http.service

internal class SISException(message: String) : Exception(message)
