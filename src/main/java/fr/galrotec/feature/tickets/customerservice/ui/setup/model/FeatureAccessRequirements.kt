/*
 * Bundles a theme and steps as a Parcelable value, defaulting to the IDFM theme and no steps.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup.model

import android.os.Parcelable
import fr.galrotec.designcompose.theme.Theme
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureAccessRequirements(
    val theme: Theme = Theme.IDFM,
    val steps: List<FeatureAccessRequirementsSteps> = emptyList()
): Parcelable
