/*
 * Pairs a file name with its text body as an immutable value.
 */
package com.elrotor.domain.debug.model

data class FileDomain(
    val name: String,
    val body: String
)
