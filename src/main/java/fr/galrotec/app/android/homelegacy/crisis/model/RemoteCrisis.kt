package fr.galrotec.app.android.homelegacy.crisis.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * Defaults give Firestore its no-arg constructor; fields absent from the document stay null.
 */
data class RemoteCrisis(
        val enabled: Boolean? = null,
        val blocking: Boolean? = null,
        val level: Int? = null,
        @get:PropertyName("body_url")
        val bodyUrl: String? = null,
        var timestamp: Timestamp? = null
)
