/*
 * Carries the navigation arguments for a summary screen: which summary variant to show, plus an
 * optional source type and description text.
 */
package fr.galrotec.feature.tickets.customerservice.model

import android.os.Parcelable

import fr.galrotec.domain.tickets.models.SourceTypeDomain

import kotlinx.parcelize.Parcelize

@Parcelize
data class CsMissingContractSummaryArgs(
    val type: CsMissingContractSummaryType,
    val sourceTypeDomain: SourceTypeDomain? = null,
    val descriptionArgs: String? = null
) : Parcelable
