/*
 * Payment account identity with optional names and phone; Parcelize generates its Parcelable
 * implementation so it can be passed in a Bundle.
 */
package fr.galrotec.domain.account.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentAccountInfo(
    val userId: String,
    val login: String,
    val lastName: String?,
    val firstName: String?,
    val cellPhoneNumber: String?
) : Parcelable
