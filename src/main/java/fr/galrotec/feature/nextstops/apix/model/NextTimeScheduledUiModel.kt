/*
 * Display values for a scheduled next stop time, held as ready-to-show text plus a flag, a note
 * and an optional icon.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.graphics.drawable.Drawable

data class NextTimeScheduledUiModel(
    val destinationName: String,
    val nextStopTime: String,
    val mission: String? = null,
    val replacementLineIcon: Drawable?,
    val isFirstOrLast: Boolean,
    val additionalNote: String?
)
