package fr.galrotec.feature.tickets.nlplus.model.management

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Arguments for the verification destination.
 *
 * @property contractId The ID of the contract to verify, or null.
 */
@Serializable
@Parcelize
data class NlpManagementVerificationArgs(
    val contractId: String? = null,
) : Parcelable
