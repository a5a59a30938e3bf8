/*
 * Holds an optional message and a progress annotated as 0 to 100; the annotation is a lint hint
 * and is not checked at runtime.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

import androidx.annotation.IntRange

data class ControlZone(
    val message: String?,
    @IntRange(from = 0, to = 100) val progress: Int,
)
