/*
 * Banner campaign window read from Firestore begin_date and end_date as java.util.Date, each null
 * when absent.
 */
package fr.galrotec.domain.homebanner.model

import com.google.firebase.firestore.PropertyName
import java.util.Date

data class RemoteHomeBannerCampaignDate(
    @PropertyName("begin_date")
    @JvmField
    val startDate: Date? = null,
    @PropertyName("end_date")
    @JvmField
    val endDate: Date? = null,
)
