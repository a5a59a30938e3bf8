/*
 * Flattens an app's contact details (phone number and text, website, email) out of a
 * CommunicationJson into one flat record, which kotlinx.serialization can serialize and Android
 * can pass between components as a Parcelable.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.webservices.resource.json.location.CommunicationJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelContact(
    val phoneNumber:String?,  // communicationJson.phone.number
    val webSite:String?,      // communicationJson.website
    val optionalMessage:String?,  // communicationJson.phone.text
    val addressMail:String?,   // communicationJson.email
    val appId:String?,
): Parcelable{
    /**
     * The phone fields are read with safe calls, so when the phone is null, phoneNumber and
     * optionalMessage become null while the website and email are still kept.
     */
    constructor(appId: String?,communicationJson: CommunicationJson,) : this(
        phoneNumber = communicationJson.phone?.number,
        webSite = communicationJson.website,
        addressMail = communicationJson.email,
        optionalMessage = communicationJson.phone?.text,
        appId=appId
    )
}
