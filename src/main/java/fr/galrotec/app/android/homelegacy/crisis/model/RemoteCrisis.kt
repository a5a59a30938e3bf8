/*
 * Mirrors the Firestore crisis document. Every field is a nullable var with a default, so a field
 * the document lacks stays null.
 */
package fr.galrotec.app.android.homelegacy.crisis.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class RemoteCrisis(
        var enabled: Boolean? = null,
        var blocking: Boolean? = null,
        var level: Int? = null,
        @get:PropertyName("body_url") @set:PropertyName("body_url")
        var bodyUrl: String? = null,
        var timestamp: Timestamp? = null
)
