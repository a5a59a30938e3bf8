/*
 * Holds one write-contract screen state: a required title plus optional description, Lottie
 * animation with its repeat count, image, two buttons and the names of loaded contracts, with
 * absent parts left null or empty.
 */
package fr.galrotec.feature.tickets.writecontract.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
internal data class TicketsWriteContractUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int? = null,
    @RawRes val lottieAnimationRes: Int? = null,
    val lottieRepeatCount: Int = -1,
    @DrawableRes val imageRes: Int? = null,
    @StringRes val primaryButtonRes: Int? = null,
    @StringRes val secondaryButtonRes: Int? = null,
    val loadedContractNames: List<String> = emptyList(),
)
