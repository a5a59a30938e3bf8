/*
 * Firestore maps the stored "begin_date" and "end_date" fields onto two nullable timestamps, and
 * the all-default parameters give it a no-argument constructor.
 */
package fr.galrotec.app.android.home.card.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class RemoteHomeCardCampaign(
    @PropertyName("begin_date")
    @JvmField
    val startDate: Timestamp? = null,
    @PropertyName("end_date")
    @JvmField
    val endDate: Timestamp? = null
)
