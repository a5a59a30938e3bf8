/*
 * Display values for a waiting-time row, with text already formatted and a nullable color resource
 * for a perturbation.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes

data class NextTimeUiModel(
        val destinationName: String,
        val waitingText: String,
        val mission: String? = null,
        @ColorRes val perturbationColor: Int?,
        val replacementLineIcon: Drawable?,
        val isFirstOrLast: Boolean,
        val additionalNote: String?
)
