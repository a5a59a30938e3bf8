/*
 * Holds the begin_date and end_date Firestore timestamps as startDate and endDate; either stays
 * null when missing.
 */
package fr.galrotec.data.home.models

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class RemoteHomeCardCampaign(
    @field:PropertyName("begin_date")
    @JvmField
    val startDate: Timestamp? = null,
    @field:PropertyName("end_date")
    @JvmField
    val endDate: Timestamp? = null,
)
